/*
 * Shows one event's details and lets the user act on it according to two server status codes: the
 * event's state and the user's own status. Each onResume asks the view model for the event detail
 * and the member list. The IEventDetail callbacks store the results in fields (state, userStatus,
 * numSize, ownerNo, coordinates, group id, red bag flags) and redraw the screen. Click handlers
 * read those fields when tapped, so several of them return early until the first load has arrived.
 * Every dialog is built lazily on first use and reused after that, and onDestroy dismisses and
 * drops them all.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.EventMemberAdapter;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.databinding.ActivityEventDetailBinding;
import mega.sdbean.com.assembleinningsim.interf.IEventDetail;
import mega.sdbean.com.assembleinningsim.model.EventDetailBean;
import mega.sdbean.com.assembleinningsim.model.EventDisbandStatusBean;
import mega.sdbean.com.assembleinningsim.model.EventMemberBean;
import mega.sdbean.com.assembleinningsim.model.EventMemberListBean;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.sdk.NIM.contact.activity.LLUserProfileActivity;
import mega.sdbean.com.assembleinningsim.sdk.NIM.session.SessionHelper;
import mega.sdbean.com.assembleinningsim.util.BaiduLocationUtil;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.ShareUtils;
import mega.sdbean.com.assembleinningsim.util.Tools;
import mega.sdbean.com.assembleinningsim.viewholder.ClockSuccessDialog;
import mega.sdbean.com.assembleinningsim.viewholder.CustomDialog;
import mega.sdbean.com.assembleinningsim.viewholder.CustomPopWindow;
import mega.sdbean.com.assembleinningsim.viewholder.EditDialog;
import mega.sdbean.com.assembleinningsim.viewholder.GlideImageLoader;
import mega.sdbean.com.assembleinningsim.viewholder.GridItemDecoration;
import mega.sdbean.com.assembleinningsim.viewholder.ImageBindingUtils;
import mega.sdbean.com.assembleinningsim.viewholder.MemberListDialog;
import mega.sdbean.com.assembleinningsim.viewholder.PublishSuccessDialog;
import mega.sdbean.com.assembleinningsim.viewholder.RedBagOpenedDialog;
import mega.sdbean.com.assembleinningsim.viewholder.RedBagUnopenDialog;
import mega.sdbean.com.assembleinningsim.viewholder.ReportEventDialog;
import mega.sdbean.com.assembleinningsim.viewholder.ReportMemberDialog;
import mega.sdbean.com.assembleinningsim.viewholder.ShareSelectDialog;
import mega.sdbean.com.assembleinningsim.viewholder.ShareWxSelectDialog;
import mega.sdbean.com.assembleinningsim.viewmodel.EventDetailVM;

/**
 * 活动详情
 */
public class EventDetailActivity extends BaseUI implements IEventDetail {
    /**
     * Set by DataBindingUtil.setContentView in onCreate; every view reference in this class goes
     * through it, so nothing may touch it before onCreate runs.
     */
    private ActivityEventDetailBinding mDataBinding;
    /**
     * Built with this activity as its IEventDetail, so the results of its requests come back
     * through the refreshView overloads and the success callbacks below.
     */
    private EventDetailVM mViewModel;
    /**
     * Group id from the detail. The member contact button opens a team session only when it is
     * neither null nor "0".
     */
    private String mGroupId;
    /**
     * Read once from the KEY_EVENT_ID extra, then passed to every view model call, share and
     * invite in this screen.
     */
    private String mEventId;
    /**
     * Split on "/": index 0 is compared with 1 to detect an event with no other members, and index
     * 1 is the limit a new value in the edit dialog must exceed.
     */
    private String numSize;//活动参加人数,如7/50
    //存放悬浮菜单
    private CustomPopWindow mMenuPopupWindow;
    /**
     * Event coordinates kept as the server's strings and parsed to double only at check-in. A
     * negative value in either one makes check-in skip the distance test.
     */
    private String mDetailLatitude;
    private String mDetailLongitude;
    /**
     * Account number of the event's organizer. It drives the contact and avatar taps and is
     * compared with the signed-in user to show the organizer-only controls.
     */
    private String ownerNo;
    /**
     * Popup offsets in pixels, computed once from dp when the popup is first built: -70dp and 4dp,
     * so on a density of 3 they are -210 and 12.
     */
    private int xOff;
    private int yOff;
    /**
     * Holds the member list that drives the grid. The contact and report-member flows also read it
     * to find other members.
     */
    private EventMemberAdapter mMemberAdapter;

    /**
     * Dialogs are created on first use and reused; releaseDialog dismisses any that are showing
     * and clears all of them when the activity is destroyed.
     */
    private CustomDialog mExitDialog;
    private CustomDialog mExitSuccessDialog;
    private CustomDialog mDissolveDialog;
    private CustomDialog mDissolveHelpDialog;
    private EditDialog mEditDialog;
    private ReportEventDialog mReportEventDialog;
    private ReportMemberDialog mReportMemberDialog;
    private MemberListDialog mMemberListDialog;
    private CustomDialog mStartEventDialog;
    private CustomDialog mTipDissolveDialog;
    private CustomDialog mDissolveVoteDialog;
    private CustomDialog mOpenLocalDialog;
    private ClockSuccessDialog mClockSuccessDialog;
    private PublishSuccessDialog mPublishSuccessDialog;
    private RedBagUnopenDialog mRedBagUnopenDialog;
    private RedBagOpenedDialog mRedBagOpenedDialog;
    private ShareWxSelectDialog mInviteHelpDialog;
    private ShareSelectDialog mShareSelectDialog;


    /**
     * Event state code from the last detail load, such as "0" to "5"; null until that load
     * arrives.
     */
    private String state;
    /**
     * The signed-in user's status code for this event from the last detail load; it picks the
     * button label, the menu entries and the tap action.
     */
    private String userStatus;
    /**
     * Last device position, used for check-in. Null makes the next check-in tap request a new fix
     * instead of measuring.
     */
    private LatLng mLocalLatLng;
    /**
     * Whether the red bag is already opened; it picks the icon and whether a tap shows the amount
     * or the open dialog.
     */
    private boolean mIsOpen;
    private String mOpenMoney;

    /**
     * One-shot listener: the check-in tap registers it only when no position is cached. The first
     * fix runs clock() and then unregisters it.
     */
    BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // The cached position is reused by later check-in taps; clock() clears it when the
            // user is out of range, so the next tap measures from a fresh fix.
            mLocalLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            clock();
            // Unregistering here means each registration leads to at most one distance check; a
            // later tap registers again if the cache was cleared.
            BaiduLocationUtil.getInstance().unregister(locationListener);
        }
    };

    /**
     * Unregistering here as well stops a fix that arrives after destruction from running clock()
     * on a finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseDialog();
        BaiduLocationUtil.getInstance().unregister(locationListener);
    }

    /**
     * Only builds the view and wires handlers; the data is requested in onResume, which runs after
     * this and on every return to the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_event_detail);
        // Resets the scroll position to the top; initView and each detail refresh repeat this so
        // new content is always shown from the start.
        mDataBinding.svContent.scrollTo(0, 0);
        mViewModel = new EventDetailVM(this);
        initView();
    }

    /**
     * Called once from onCreate. It configures the banner, reads the launch extras, attaches every
     * tap handler and sets up the member grid.
     */
    private void initView() {
        //轮播图
        mDataBinding.banner.isAutoPlay(false).setImageLoader(new GlideImageLoader());

        mDataBinding.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int childCount = mDataBinding.llBannerIndicator.getChildCount();
                if (childCount <= position) {
                    return;
                }
                for (int i = 0; i < childCount; i++) {
                    mDataBinding.llBannerIndicator.getChildAt(i).setBackgroundResource(R.drawable.shape_indicator_unselect);
                }
                View view = mDataBinding.llBannerIndicator.getChildAt(position);
                view.setBackgroundResource(R.drawable.shape_indicator_select);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The extras are read here, before any load, so mEventId is set when onResume requests the
        // data.
        Intent intent = getIntent();
        mEventId = intent.getStringExtra("KEY_EVENT_ID");
        // When opened right after publishing, the success dialog is shown at once; its share
        // actions use this event id and need no loaded detail.
        if (intent.getBooleanExtra("FROM_PUBLISH", false)) {
            showPublishSuccess(mEventId);
        }
        mDataBinding.svContent.scrollTo(0, 0);
        // This button is shown only for user status 0, 1 or 4. A friend of the organizer gets a
        // direct chat, anyone else gets the organizer's profile.
        RxUtils.setOnClick(mDataBinding.tvContactOwner, this, v -> {
            if (!TextUtils.isEmpty(ownerNo)) {
                //是好友则直接聊天,否则打开用户资料页
                if (NIMClient.getService(FriendService.class).isMyFriend(ownerNo)) {
                    SessionHelper.startP2PSession(this, ownerNo, null);
                } else {
                    LLUserProfileActivity.start(EventDetailActivity.this, ownerNo);
                }
            }
        });
        // The member-contact target comes from numSize. "1/50" shows the no-members toast. With a
        // limit of 2, such as "2/2", a direct chat opens with another member. Any other limit,
        // such as "5/20", opens the event's group chat if a group id is set.
        RxUtils.setOnClick(mDataBinding.ivContactMember, this, v -> {
            if (numSize == null) {
                return;
            }
            String[] ss = numSize.split("/");
            if (Integer.parseInt(ss[0]) == 1) {
                Toast.makeText(AIIMApplication.getInstance(), "暂无成员", Toast.LENGTH_SHORT).show();
                return;
            }
            if (Integer.parseInt(ss[1]) == 2) {
                String toContactMemberNo = null;
                // Scans the adapter's members and keeps the last one whose number differs from the
                // signed-in user's; if none differs, no chat is opened.
                for (EventMemberBean bean : mMemberAdapter.getData()) {
                    String userNo = bean.getUserNo();
                    if (!userNo.equals(Preferences.getUserUserNo())) {
                        toContactMemberNo = userNo;
                    }
                }
                if (!TextUtils.isEmpty(toContactMemberNo)) {
                    SessionHelper.startP2PSession(this, toContactMemberNo, null);
                }
            } else {
                if (mGroupId != null && !"0".equals(mGroupId)) {
                    //有群ID则打开群聊
                    SessionHelper.startTeamSession(this, mGroupId, null);
                }
            }
        });
        // The organizer's avatar opens the profile page directly, with no friend check.
        RxUtils.setOnClick(mDataBinding.ivUserImg, this, v -> {
            if (!TextUtils.isEmpty(ownerNo)) {
                LLUserProfileActivity.start(EventDetailActivity.this, ownerNo);
            }
        });
        RxUtils.setOnClick(mDataBinding.tvConfirm, this, v -> {
            // state and userStatus are the server's string codes. Both are null until the detail
            // loads, and switching on a null String throws, so a tap before the detail has
            // arrived does nothing.
            if (state == null || userStatus == null) {
                return;
            }
            // Only event states "0" and "2" lead to an action; the other states fall through,
            // since setBtn has already labelled the button for them.
            switch (state) {
                case "0":
                    //待报名
                    switch (userStatus) {
                        // Codes "0" and "4" send the same join request.
                        case "0":
                            //申请报名
                            mViewModel.joinActivity(mEventId);
                            break;
                        case "4":
                            //申请报名
                            mViewModel.joinActivity(mEventId);
                            break;
                        // Code 13 asks for confirmation before the sign-up is stopped; see
                        // startEvent.
                        case "13":
                            //待开始
                            startEvent();
                            break;
                        default:
                            break;
                    }
                    break;
                case "2":
                    //活动已开始
                    switch (userStatus) {
                        // Check-in flow: with a negative event coordinate it signs at once using
                        // the event's own coordinates. Otherwise, with location services off it
                        // prompts to enable them. With no cached fix it registers the listener,
                        // which later calls clock(); with a cached fix it calls clock() now.
                        case "8":
                            //打卡
                            double detailLatitude = Double.parseDouble(mDetailLatitude);
                            double detailLongitude = Double.parseDouble(mDetailLongitude);
                            // For example, an event longitude of "-1" sends the event's own
                            // strings to activitySign without reading the device position.
                            if (detailLatitude < 0 || detailLongitude < 0) {
                                mViewModel.activitySign(mEventId, mDetailLatitude, mDetailLongitude);
                            } else {
                                if (!Tools.isLocServiceEnable(this)) {
                                    openLocal();
                                } else {
                                    if (mLocalLatLng == null) {
                                        // clock() runs from the listener when the fix arrives, not
                                        // here, so this tap returns at once.
                                        BaiduLocationUtil.getInstance().register(locationListener);
                                    } else {
                                        //获取定位成功进行距离判断
                                        clock();
                                    }
                                }
                            }
                            break;
                        case "10":
                            break;
                        default:
                            break;
                    }
                    break;
                case "3":
                    //finished
                    break;
                case "4":
                    //等待报名
                    break;
                case "5":
                    //suspend 已解散
                    break;
                default:
                    break;
            }
        });

        // mIsOpen and mOpenMoney come from the last detail load. An opened bag shows the amount;
        // an unopened one shows a dialog whose open button dismisses it and asks the view model to
        // open the bag.
        RxUtils.setOnClick(mDataBinding.ivRedBag, this, v -> {
            if (mIsOpen) {
                //跳至成功提示页
                showRedBag(mOpenMoney);
            } else {
                //show红包未开 拆红包
                if (mRedBagUnopenDialog == null) {
                    mRedBagUnopenDialog = new RedBagUnopenDialog(EventDetailActivity.this).setOnOpenClickListener(dialog -> {
                        dialog.dismiss();
                        //open红包
                        mViewModel.openHelpBag(mEventId);
                    });
                }
                mRedBagUnopenDialog.show(EventDetailActivity.this);
            }
        });
        // The request list screen gets only the event id; the badge on this button is set in
        // refreshView(EventMemberListBean).
        RxUtils.setOnClick(mDataBinding.tvRequestList, this, v -> {
            Intent toRequestListIntent = new Intent(EventDetailActivity.this, RequestListActivity.class);
            toRequestListIntent.putExtra("KEY_EVENT_ID", mEventId);
            startActivity(toRequestListIntent);
        });
        // Shown only to the organizer while the event state is "0".
        RxUtils.setOnClick(mDataBinding.ivEditNum, this, v -> {
            if (numSize == null) {
                return;
            }
            // num[1] is the participant limit. The tip reads it from the split made on this click,
            // and the check below splits the current numSize on confirm, since numSize changes
            // between refreshes.
            String[] num = numSize.split("/");
            if (mEditDialog == null) {
                // The listener is created once, so its limit check reads the current numSize on
                // each confirm rather than the limit seen on the first click.
                mEditDialog = new EditDialog(this).setTitle("请修改参加活动的人数").setOnBtnClickListener(new EditDialog.OnBtnClickListener() {
                    @Override
                    public void onPositiveClick(EditDialog dialog, String value) {
                        // The entered text must be an integer; empty or non-numeric input is
                        // ignored.
                        int number;
                        try {
                            number = Integer.parseInt(value);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        String number2Send = "";
                        // Worked example with numSize "7/50": entering 50 or less shows the toast
                        // and nothing is sent, 120 sends "100", and 60 sends the text exactly as
                        // typed.
                        if (number <= Integer.parseInt(numSize.split("/")[1])) {
                            Toast.makeText(AIIMApplication.getInstance(), "只能增加活动人数", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (number > 100) {
                            number2Send = "100";
                        } else {
                            number2Send = value;
                        }
                        mViewModel.updateActivityNum(mEventId, number2Send);
                        hideSoftInput(dialog);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(EditDialog dialog) {
                        hideSoftInput(dialog);
                        dialog.dismiss();
                    }
                });
            }
            // The tip is reset on every open from the split made on this click, so it shows the
            // limit from the latest member load.
            mEditDialog.setTip("当前参加人数  " + num[1]);
            mEditDialog.show();
        });
        RxUtils.setOnClick(mDataBinding.ivBack, this, v -> {
            finish();
        });
        // Does nothing until both codes are loaded, because handlerView and its tap handlers
        // switch on them.
        RxUtils.setOnClick(mDataBinding.ivMore, this, v -> {
            if (userStatus == null || state == null) {
                return;
            }
            if (mMenuPopupWindow == null) {
                // The popup content is inflated here, and handlerView sets the exit entry from the
                // userStatus at that moment. Each detail refresh drops the popup so the next open
                // rebuilds it with the current status.
                View contentView = LayoutInflater.from(this).inflate(R.layout.pop_event_detail_more, null);
                handlerView(contentView);
                mMenuPopupWindow = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(contentView)
                        .create();
                // Offsets are computed along with the popup, so they exist whenever showAsDropDown
                // runs.
                xOff = Tools.dp2px(this, 70) * (-1);
                yOff = Tools.dp2px(this, 4);
            }
            mMenuPopupWindow.showAsDropDown(mDataBinding.ivMore, xOff, yOff);

        });

        // Six columns, with vertical scrolling turned off so the grid lays out all members and
        // svContent does the scrolling.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Spacing comes from the dp_15 dimension with white dividers, and no line after the last
        // row.
        GridItemDecoration itemDecoration = new GridItemDecoration.Builder(this)
                .setVerticalSpan(R.dimen.dp_15)
                .setColorResource(R.color.white)
                .setShowLastLine(false)
                .build();
        mDataBinding.rvMember.addItemDecoration(itemDecoration);
        mDataBinding.rvMember.setLayoutManager(layoutManager);
        mMemberAdapter = new EventMemberAdapter();
        mDataBinding.rvMember.setAdapter(mMemberAdapter);
        // Tapping any member opens that member's profile, whether or not they are a friend.
        mMemberAdapter.setOnItemClickListener((position, bean) -> {
            //跳转用户详情页
            LLUserProfileActivity.start(EventDetailActivity.this, bean.getUserNo());
        });
    }

    /**
     * Precondition: mLocalLatLng is set and both event coordinates parse as numbers. A negative
     * distance prompts for location services. Over 500 clears the cached fix and shows the
     * out-of-range toast. Anything else signs with the device's own coordinates. For example, 320
     * signs, while 800 shows the toast and makes the next tap fetch a new fix.
     */
    private void clock() {
        //根据距离判断是否打卡成功
        double detailLatitude = Double.parseDouble(mDetailLatitude);
        double detailLongitude = Double.parseDouble(mDetailLongitude);
        LatLng detailLatLng = new LatLng(detailLatitude, detailLongitude);
        // DistanceUtil measures the straight-line distance in metres between the two points.
        double distance = DistanceUtil.getDistance(detailLatLng, mLocalLatLng);

        Log.e("DISTANCE", "DISTANCE = " + distance);
        if (distance < 0) {
            openLocal();
        } else if (distance > 500) {
            mLocalLatLng = null;
            Toast.makeText(AIIMApplication.getInstance(), "不在打卡范围内", Toast.LENGTH_SHORT).show();
        } else {
            mViewModel.activitySign(mEventId, String.valueOf(mLocalLatLng.latitude), String.valueOf(mLocalLatLng.longitude));
        }
    }

    /**
     * The positive button opens the system location settings; on returning, onResume reloads the
     * detail.
     */
    private void openLocal() {
        if (mOpenLocalDialog == null) {
            mOpenLocalDialog = new CustomDialog.DialogBuilder(this)
                    .setTitle("请开启位置服务")
                    .setBtn("确定", "取消", new CustomDialog.OnBtnClickListener() {
                        @Override
                        public void onPositiveClick(CustomDialog dialog) {
                            dialog.dismiss();
                            //跳转至定位
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }

                        @Override
                        public void onNegativeClick(CustomDialog dialog) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        mOpenLocalDialog.show();
    }

    /**
     * The eventId argument comes from the launch intent. Each share option dismisses both the
     * chooser and this success dialog before sharing.
     */
    private void showPublishSuccess(String eventId) {
        if (mPublishSuccessDialog == null) {
            mPublishSuccessDialog = new PublishSuccessDialog(this)
                    .setOnClickListener(new PublishSuccessDialog.OnClickListener() {
                        @Override
                        public void onShareClick(Dialog dialog) {
                            // mShareSelectDialog is also used by shareEvent. Whichever method
                            // builds it first fixes its listener, and later opens from either
                            // method reuse that listener.
                            if (mShareSelectDialog == null) {
                                mShareSelectDialog = new ShareSelectDialog(EventDetailActivity.this)
                                        .setOnBtnClickListener(new ShareSelectDialog.OnBtnClickListener() {
                                            @Override
                                            public void share2InFriend(ShareSelectDialog dialog) {
                                                dialog.dismiss();
                                                mPublishSuccessDialog.dismiss();
                                                ShareUtils.shareEventToFriend(EventDetailActivity.this);
                                            }

                                            @Override
                                            public void share2InCircle(ShareSelectDialog dialog) {
                                                dialog.dismiss();
                                                mPublishSuccessDialog.dismiss();
                                                ShareUtils.shareEventToCircle(eventId);
                                            }

                                            @Override
                                            public void share2Friend(ShareSelectDialog dialog) {
                                                dialog.dismiss();
                                                mPublishSuccessDialog.dismiss();
                                                ShareUtils.shareEventToWxFriend(eventId);
                                            }

                                            @Override
                                            public void share2Circle(ShareSelectDialog dialog) {
                                                dialog.dismiss();
                                                mPublishSuccessDialog.dismiss();
                                                ShareUtils.shareEventToWxCircle(eventId);

                                            }
                                        });
                            }
                            mShareSelectDialog.show();
                        }

                        @Override
                        public void onCancelClick(Dialog dialog) {
                            dialog.dismiss();

                        }
                    });
        }
        mPublishSuccessDialog.show();
    }

    /**
     * Confirming sends updateActivityStatus for this event; the new state shows up on the next
     * detail load.
     */
    private void startEvent() {
        if (mStartEventDialog == null) {
            mStartEventDialog = new CustomDialog.DialogBuilder(this)
                    .setTitle("是否停止报名\n并将活动状态变更为待开始？")
                    .setBtn("确定", "取消", new CustomDialog.OnBtnClickListener() {
                        @Override
                        public void onPositiveClick(CustomDialog dialog) {
                            mViewModel.updateActivityStatus(mEventId);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegativeClick(CustomDialog dialog) {
                            dialog.dismiss();

                        }
                    }).create();
        }
        mStartEventDialog.show();
    }

    /**
     * Reloads every time the screen becomes visible, so returning from settings, the request list,
     * a profile or a share shows fresh data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }

    /**
     * Fills the more-menu content once per popup build. The exit entry's visibility and label come
     * from userStatus at build time, while the three tap handlers read state and userStatus when
     * tapped.
     */
    private void handlerView(View contentView) {
        View share = contentView.findViewById(R.id.tv_share);
        TextView exit = contentView.findViewById(R.id.tv_exit);
        View report = contentView.findViewById(R.id.tv_report);
        View v_line = contentView.findViewById(R.id.v_line);
        // Codes 2 and 3 label the entry as exit, 12 and 13 label it as dissolve, and any other
        // code hides both the entry and its divider.
        switch (userStatus) {
            case "2":
            case "3":
                //2 已报名 3则是被拒绝
                exit.setVisibility(View.VISIBLE);
                exit.setText("退出");
                break;
            case "12":
            case "13":
                exit.setVisibility(View.VISIBLE);
                exit.setText("解散");
                break;
            default:
                exit.setVisibility(View.GONE);
                v_line.setVisibility(View.GONE);
                break;
        }
        // States 0, 1 and 4 always share. States 2 and 3 share for user codes 0 and 8, and call
        // inviteHelp with no background dialog for code 9. State 5 shows the disbanded toast.
        RxUtils.setOnClick(share, this, v -> {
            mMenuPopupWindow.dismiss();
            switch (state) {
                case "0":
                    //待报名
                case "1":
                    //待开始
                case "4":
                    shareEvent();
                    break;
                case "2":
                case "3":
                    switch (userStatus) {
                        case "0":
                            //待报名
                        case "8":
                            shareEvent();
                            break;
                        case "9":
                            inviteHelp(null);
                            break;
                        default:
                            break;
                    }
                    break;
                case "5":
                    Toast.makeText(AIIMApplication.getInstance(), "活动已解散", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        });
        // The exit entry is visible only for codes 2, 3, 12 and 13, which are exactly the cases
        // handled here.
        RxUtils.setOnClick(exit, this, v -> {
            mMenuPopupWindow.dismiss();
            switch (userStatus) {
                case "12":
                    //组织者解散
                case "13":
                    //待开始前解散
                    startDissolve();
                    break;
                case "2":
                case "3":
                    exitEvent();
                    break;
                default:
                    break;
            }
        });
        // In state "3" the report names specific members. In any other state it reports the event
        // as a whole.
        RxUtils.setOnClick(report, this, v -> {
            mMenuPopupWindow.dismiss();
            switch (state) {
                case "3":
                    if (mReportMemberDialog == null) {
                        mReportMemberDialog = new ReportMemberDialog(EventDetailActivity.this).setOnBtnClickListener(new ReportMemberDialog.OnBtnClickListener() {
                            @Override
                            public void onPositiveClick(ReportMemberDialog dialog, String content, String memberUserNos) {
                                mViewModel.reportMember(mEventId, content, memberUserNos);
                                // resetData runs on both buttons, so the next open starts empty.
                                dialog.resetData();
                                hideSoftInput(dialog);
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick(ReportMemberDialog dialog) {
                                dialog.resetData();
                                hideSoftInput(dialog);
                                dialog.dismiss();
                            }

                            @Override
                            public void onSelectClick() {
                                // The member picker is built once and given the adapter's data as
                                // it is at that moment.
                                if (mMemberListDialog == null) {
                                    mMemberListDialog = new MemberListDialog(getActivity()).setOnBtnClickListener(new MemberListDialog.OnBtnClickListener() {
                                        @Override
                                        public void onPositiveClick(MemberListDialog dialog, List<EventMemberBean> data) {
                                            // The members picked in the list become the report
                                            // dialog's data, and the report's positive button
                                            // sends them to reportMember.
                                            mReportMemberDialog.setData(data);
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onNegativeClick(MemberListDialog dialog) {
                                            dialog.resetData();
                                            dialog.dismiss();
                                        }
                                    }).setData(mMemberAdapter.getData());
                                }
                                mMemberListDialog.show();
                            }
                        });
                    }
                    mReportMemberDialog.show();
                    break;
                default:
                    if (mReportEventDialog == null) {
                        mReportEventDialog = new ReportEventDialog(EventDetailActivity.this).setOnBtnClickListener(new ReportEventDialog.OnBtnClickListener() {
                            @Override
                            public void onPositiveClick(ReportEventDialog dialog, String content) {
                                mViewModel.reportEvent(mEventId, content);
                                hideSoftInput(dialog);
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick(ReportEventDialog dialog) {
                                hideSoftInput(dialog);
                                dialog.dismiss();
                            }
                        });
                    }
                    mReportEventDialog.show();
                    break;
            }

        });

    }


    /**
     * Public through IEventDetail. The dialog it builds shares the field used by the
     * publish-success flow, so only the first builder's listener stays attached.
     */
    @Override
    public void shareEvent() {
        if (mShareSelectDialog == null) {
            mShareSelectDialog = new ShareSelectDialog(EventDetailActivity.this)
                    .setOnBtnClickListener(new ShareSelectDialog.OnBtnClickListener() {
                        @Override
                        public void share2InFriend(ShareSelectDialog dialog) {
                            dialog.dismiss();
                            ShareUtils.shareEventToFriend(EventDetailActivity.this);
                        }

                        @Override
                        public void share2InCircle(ShareSelectDialog dialog) {
                            dialog.dismiss();
                            ShareUtils.shareEventToCircle(mEventId);
                        }

                        @Override
                        public void share2Friend(ShareSelectDialog dialog) {
                            dialog.dismiss();
                            ShareUtils.shareEventToWxFriend(mEventId);
                        }

                        @Override
                        public void share2Circle(ShareSelectDialog dialog) {
                            dialog.dismiss();
                            ShareUtils.shareEventToWxCircle(mEventId);
                        }
                    });
        }
        mShareSelectDialog.show();
    }

    /**
     * Hides the keyboard using the focused view inside the dialog. If nothing in the dialog has
     * focus, or the service is missing, nothing happens.
     */
    private void hideSoftInput(Dialog dialog) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = dialog.getCurrentFocus();
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The help icon opens a second dialog explaining the vote. Sending starts the disband request
     * with "0" and "0"; the vote dialog in refreshView(EventDisbandStatusBean, String) sends "1"
     * with "0" for agree and "1" with "1" for oppose.
     */
    private void startDissolve() {
        if (mDissolveDialog == null) {
            mDissolveDialog = new CustomDialog.DialogBuilder(this)
                    .setTitle("解散活动")
                    .setOnHelpClickListener(v -> {
                        if (mDissolveHelpDialog == null) {
                            mDissolveHelpDialog = new CustomDialog.DialogBuilder(getActivity())
                                    .setTitle("解散活动")
                                    .setMsg(new CustomDialog.MsgBean("选择解散将对全员发起活动的解散请求\n三分之二以上的成员同意即成功解散活动"))
                                    .setConfirmBtn("确定", d -> {
                                        d.dismiss();
                                    }).create();
                        }
                        mDissolveHelpDialog.show();
                    })
                    .setMsg(new CustomDialog.MsgBean("组局不易，是否选择解散该活动？"))
                    .setBtn("发起解散", "取消", new CustomDialog.OnBtnClickListener() {
                        @Override
                        public void onPositiveClick(CustomDialog dialog) {
                            mViewModel.disbandActivity(mEventId, "0", "0");
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegativeClick(CustomDialog dialog) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        mDissolveDialog.show();
    }

    /**
     * Confirming sends the exit request; exitSuccess shows the follow-up dialog when the view
     * model reports success.
     */
    private void exitEvent() {
        if (mExitDialog == null) {
            mExitDialog = new CustomDialog.DialogBuilder(this)
                    .setBtn("确定", "取消", new CustomDialog.OnBtnClickListener() {
                        @Override
                        public void onPositiveClick(CustomDialog dialog) {
                            //请求退出
                            mViewModel.exitActivity(mEventId);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegativeClick(CustomDialog dialog) {
                            dialog.dismiss();
                        }
                    }).setTitle("确定要退出活动?").create();
        }
        mExitDialog.show();
    }

    /**
     * Rebuilds the page dots from scratch. For example, 3 images give three 5dp dots with the
     * first one selected. With 0 or 1 images the row is hidden and left empty.
     */
    public void setIndicator(int size) {
        mDataBinding.llBannerIndicator.removeAllViews();
        if (size <= 1) {
            mDataBinding.llBannerIndicator.setVisibility(View.GONE);
            return;
        }
        int px = Tools.dp2px(this, 5);

        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(px, px);
        LayoutInflater inflater = LayoutInflater.from(this);

        for (int i = 0; i < size; i++) {
            View inflate = inflater.inflate(R.layout.item_banner_indicator, null);
            inflate.setBackgroundResource(R.drawable.shape_indicator_unselect);
            inflate.setLayoutParams(parms);
            mDataBinding.llBannerIndicator.addView(inflate);
        }
        // The first dot is selected to match the banner's starting page, since onPageSelected
        // changes it only after a swipe.
        mDataBinding.llBannerIndicator.getChildAt(0).setBackgroundResource(R.drawable.shape_indicator_select);
    }

    /**
     * Each label gets a weight of 1 and a width of 0, so the tags share the row equally; for
     * example, "a,b" gives two tags of half width each.
     */
    public void addTag(String[] labels) {
        mDataBinding.llTag.removeAllViews();
        TextView tag;
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        for (String l : labels) {
            tag = (TextView) inflater.inflate(R.layout.item_event_detail_tag, null);
            tag.setText(l);
            tag.setLayoutParams(parms);
            mDataBinding.llTag.addView(tag);
        }
    }


    /**
     * Forwards every result to ShareUtils along with the event id, so results from the share flows
     * reach it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareUtils.toFriendResult(this, requestCode, resultCode, data, mEventId);
    }

    @Override
    public void refreshView(EventDetailBean bean) {
        mIsOpen = bean.isOpen();
        if (mIsOpen) {
            ImageBindingUtils.loadResImg(mDataBinding.ivRedBag, R.drawable.icon_red_bag_opened);
        } else {
            ImageBindingUtils.loadResImg(mDataBinding.ivRedBag, R.drawable.icon_red_bag_unopen);
        }
        mOpenMoney = bean.getOpenMoney();

        EventDetailBean.EventDetail eventDetail = bean.getActivityInfo().get(0);
        mGroupId = eventDetail.getGroupId();
        mDetailLatitude = eventDetail.getLatitude();
        mDetailLongitude = eventDetail.getLongitude();
        state = eventDetail.getState();
        userStatus = eventDetail.getUserStatus();
        // Dropping the popup makes the next tap rebuild it through handlerView, so the exit entry
        // follows the new userStatus.
        if (mMenuPopupWindow != null) {
            mMenuPopupWindow.dismiss();
            mMenuPopupWindow = null;
        }
        // User codes 0, 1 and 4 show the contact-organizer button. Every other code shows the
        // member chat button instead.
        if ("0".equals(userStatus) || "1".equals(userStatus) || "4".equals(userStatus)) {
            mDataBinding.tvContactOwner.setVisibility(View.VISIBLE);
            mDataBinding.ivContactMember.setVisibility(View.GONE);
        } else {
            mDataBinding.tvContactOwner.setVisibility(View.GONE);
            mDataBinding.ivContactMember.setVisibility(View.VISIBLE);
        }
        // Applied after the check above, so a disbanded event hides both contact buttons whatever
        // the user code.
        if ("5".equals(state)) {
            //活动已解散
            mDataBinding.ivContactMember.setVisibility(View.GONE);
            mDataBinding.tvContactOwner.setVisibility(View.GONE);
        }

        ownerNo = eventDetail.getOwnerNo();
        // Organizer controls: the request list button is always shown to the organizer, and the
        // edit-limit button only while the state is "0".
        if (Preferences.getUserUserNo().equals(ownerNo)) {
            //当前用户是活动组织者
            mDataBinding.tvRequestList.setVisibility(View.VISIBLE);
            if ("0".equals(state)) {
                mDataBinding.ivEditNum.setVisibility(View.VISIBLE);
            } else {
                mDataBinding.ivEditNum.setVisibility(View.GONE);
            }

        } else {
            mDataBinding.tvRequestList.setVisibility(View.GONE);
            mDataBinding.ivEditNum.setVisibility(View.GONE);
        }
        mDataBinding.svContent.scrollTo(0, 0);
        mDataBinding.tvEventTitle.setText(eventDetail.getTitle());
        mDataBinding.tvTimeRange.setText(eventDetail.getTime());
        mDataBinding.tvLocal.setText(eventDetail.getAddress());
        mDataBinding.tvPersonNum.setText(eventDetail.getNumState());
        mDataBinding.tvEventDetail.setText(eventDetail.getContent());
        mDataBinding.tvUserName.setText(eventDetail.getNickName());
        ImageBindingUtils.loadHeadImg(mDataBinding.ivUserImg, eventDetail.getHeadImgUrl());
        // Labels arrive as one comma-separated string; for example, "a,b,c" gives three tags.
        addTag(eventDetail.getLables().split(","));
        setBtn(state, userStatus);
        List<String> urlImgs = eventDetail.getCoverImgUrls();
        // The dots are built before the images are set and the banner started, so onPageSelected
        // finds a dot for each page.
        setIndicator(urlImgs.size());
        mDataBinding.banner.setImages(urlImgs);
        mDataBinding.banner.start();
    }

    @Override
    public void refreshView(EventMemberListBean bean) {
        //小红点
        String applyNum = bean.getApplyNum();
        int applyCount = Integer.parseInt(applyNum);
        if (applyCount > 0) {
            mDataBinding.tvApplyNum.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.tvApplyNum.setVisibility(View.GONE);
        }
        //成员列表
        List<EventMemberBean> memberList = bean.getMemberList();
        numSize = bean.getNumSize();
        mMemberAdapter.setData(memberList);
        mDataBinding.tvMember.setText("参与者 (" + numSize + ")");
        String s = "";
        if (Integer.parseInt(applyNum) > 99) {
            s = "99";
        } else {
            s = applyNum;
        }
        mDataBinding.tvApplyNum.setText(s);
    }

    @Override
    public void refreshView() {
        mViewModel.getEventInfo(mEventId);
        mViewModel.getEventMember(mEventId);
    }

    @Override
    public void exitSuccess() {
        if (mExitSuccessDialog == null) {
            mExitSuccessDialog = new CustomDialog.DialogBuilder(this)
                    .setTitle("退出活动申请已提交")
                    .setMsg(new CustomDialog.MsgBean("等待活动发起者同意您的退出申请"))
                    .setConfirmBtn("确定", d -> d.dismiss())
                    .create();
        }
        mExitSuccessDialog.show();
    }

    @Override
    public void clockSuccess() {
        //打卡成功
        if (mClockSuccessDialog == null) {
            mClockSuccessDialog = new ClockSuccessDialog(this)
                    .setOnClickListener(new ClockSuccessDialog.OnClickListener() {
                        @Override
                        public void onShareClick(Dialog dialog) {
                            inviteHelp(mClockSuccessDialog);
                        }

                        @Override
                        public void onCancelClick(Dialog dialog) {
                            dialog.dismiss();
                            refreshView();
                        }
                    });
        }
        mClockSuccessDialog.show();
    }

    @Override
    public void refreshView(EventDisbandStatusBean bean, String userStatus) {
        //status 6 被邀请对象 status 7 主动发起对象
        switch (userStatus) {
            case "7":
            case "6":
                if (mTipDissolveDialog == null) {
                    mTipDissolveDialog = new CustomDialog.DialogBuilder(this)
                            .setConfirmBtn("确定", d -> {
                                d.dismiss();
                            })
                            .setTitle("解散活动")
                            .setMsg(new CustomDialog.MsgBean("当前同意解散人数 (" + bean.getNumSize() + ")", R.color.color_purple_98),
                                    new CustomDialog.MsgBean("距离投票结束还有" + bean.getTimeString()))
                            .create();
                }
                mTipDissolveDialog.show();
                break;
            case "2":
                //显示是否同意解散活动
                if (mDissolveVoteDialog == null) {
                    mDissolveVoteDialog = new CustomDialog.DialogBuilder(this).setTitle("解散活动")
                            .setConfirmBtn("取消", d -> d.dismiss())
                            .setBtn("同意", "反对", new CustomDialog.OnBtnClickListener() {
                                @Override
                                public void onPositiveClick(CustomDialog dialog) {
                                    //同意
                                    mViewModel.disbandActivity(mEventId, "1", "0");
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegativeClick(CustomDialog dialog) {
                                    //反对
                                    mViewModel.disbandActivity(mEventId, "1", "1");
                                    dialog.dismiss();
                                }
                            }).setMsg(new CustomDialog.MsgBean("该活动的组织者发起了解散投票\n是否同意解散此次活动？"),
                                    new CustomDialog.MsgBean("当前同意解散人数 (" + bean.getNumSize() + ")", R.color.color_purple_98)).create();
                }
                mDissolveVoteDialog.show();
                break;
        }
    }

    @Override
    public void showRedBag(String openMoney) {
        if (mRedBagOpenedDialog == null) {
            mRedBagOpenedDialog = new RedBagOpenedDialog(EventDetailActivity.this);
        }
        mRedBagOpenedDialog.setMoney(openMoney);
        mRedBagOpenedDialog.show(EventDetailActivity.this);
    }

    @Override
    public void inviteHelp(Dialog bgDialog) {
        if (mInviteHelpDialog == null) {
            mInviteHelpDialog = new ShareWxSelectDialog(getActivity())
                    .setOnBtnClickListener(new ShareWxSelectDialog.OnBtnClickListener() {
                        @Override
                        public void share2Friend(ShareWxSelectDialog dialog) {
                            dialog.dismiss();
                            if (bgDialog != null) {
                                bgDialog.dismiss();
                            }
                            refreshView();
                            ShareUtils.inviteHelpFromWxFriend(mEventId);
                        }

                        @Override
                        public void share2Circle(ShareWxSelectDialog dialog) {
                            dialog.dismiss();
                            if (bgDialog != null) {
                                bgDialog.dismiss();
                            }
                            refreshView();
                            ShareUtils.inviteHelpFromWxCircle(mEventId);
                        }
                    });
        }
        mInviteHelpDialog.show();
    }

    /**
     * 设置按钮状态
     *
     * @param state 整体活动状态
     */
    private void setBtn(String state, String userStatus) {
        switch (state) {
            case "0":
                //等待报名
                ImageBindingUtils.loadImg(mDataBinding.ivEventState, R.drawable.event_state_sign_up);
                switch (userStatus) {
                    case "0":
                        mDataBinding.tvConfirm.setText("申请报名");
                        btnEnable(1);
                        break;
                    case "1":
                        mDataBinding.tvConfirm.setText("等待审核");
                        btnEnable(0);
                        break;
                    case "2":
                        //已经参加者刷新当前列表
                    case "3":
                        //被拒绝者刷新当前列表
                        mDataBinding.tvConfirm.setText("已报名");
                        btnEnable(0);
                        break;
                    case "4":
                        //未参加被邀请者
                        mDataBinding.tvConfirm.setText("申请报名");
                        btnEnable(1);
                        break;
                    case "12":
                        mDataBinding.tvConfirm.setText("等待报名");
                        btnEnable(0);
                        break;
                    case "13":
                        //组织者
                        mDataBinding.tvConfirm.setText("停止报名");
                        btnEnable(2);
                        break;
                    default:
                        break;
                }
                break;
            case "1":
                //等待开始
                ImageBindingUtils.loadImg(mDataBinding.ivEventState, R.drawable.event_state_wait_start);
                switch (userStatus) {
                    // Every user code in state "1" gets the same waiting label and the disabled
                    // style.
                    case "5":
                    default:
                        mDataBinding.tvConfirm.setText("待开始");
                        btnEnable(0);
                        break;
                }
                break;
            case "2":
                //活动已开始
                ImageBindingUtils.loadImg(mDataBinding.ivEventState, R.drawable.event_state_finished);
                switch (userStatus) {
                    case "8":
                        //未签到显示-签到
                        mDataBinding.tvConfirm.setText("打卡");
                        btnEnable(1);
                        break;
                    case "9":
                        mDataBinding.tvConfirm.setText("已打卡");
                        btnEnable(0);
                        break;
                    case "10":
                        mDataBinding.tvConfirm.setText("活动已停止");
                        btnEnable(0);
                        break;
                    default:
                        mDataBinding.tvConfirm.setText("活动已开始");
                        btnEnable(0);
                        break;
                }
                break;
            case "3":
                ImageBindingUtils.loadImg(mDataBinding.ivEventState, R.drawable.event_state_finished);
                //已完结表明结束时间已超过
                switch (userStatus) {
                    case "8":
                        mDataBinding.tvConfirm.setText("活动完成(未打卡)");
                        btnEnable(0);
                        break;
                    case "9":
                        mDataBinding.tvConfirm.setText("活动完成");
                        btnEnable(0);
                        break;
                    default:
                        mDataBinding.tvConfirm.setText("活动已结束");
                        btnEnable(0);
                        break;
                }
                break;
            case "4":
                //等待报名
                ImageBindingUtils.loadImg(mDataBinding.ivEventState, R.drawable.event_state_sign_up);
                switch (userStatus) {
                    case "0":
                        //可申请报名
                    case "1":
                        mDataBinding.tvConfirm.setText("申请报名");
                        btnEnable(1);
                        break;
                    case "2":
                        //已报名
                        mDataBinding.tvConfirm.setText("已报名");
                        btnEnable(0);
                        break;
                    case "6":
                        mDataBinding.tvConfirm.setText("已报名");
                        btnEnable(0);
                        break;
                    case "7":
                        mDataBinding.tvConfirm.setText("已报名");
                        btnEnable(0);
                        break;
                    default:
                        mDataBinding.tvConfirm.setText("申请报名");
                        btnEnable(1);
                        break;
                }
                // This runs whatever the user code in state "4", so each detail refresh in that
                // state can pop the disband dialog again.
                mViewModel.getDisbandStatus(mEventId, userStatus);
                break;
            case "5":
                //已解散
                ImageBindingUtils.loadImg(mDataBinding.ivEventState, R.drawable.event_state_dismissed);
                mDataBinding.tvConfirm.setText("已解散");
                btnEnable(0);
                break;
            default:
                break;
        }
    }

    /**
     * Changes only colours: 0 is the disabled look, 1 the active look, and 2 the stop-sign-up
     * look. The button stays tappable, and its tap handler decides what to do from state and
     * userStatus.
     */
    private void btnEnable(int enableState) {
        switch (enableState) {
            case 0:
                //完全不可用
                mDataBinding.tvConfirm.setTextColor(Color.parseColor("#FF9873F4"));
                mDataBinding.tvConfirm.setBackgroundColor(Color.parseColor("#FFE4E4E4"));
                break;
            case 1:
                //完全可用
                mDataBinding.tvConfirm.setTextColor(Color.WHITE);
                mDataBinding.tvConfirm.setBackgroundColor(Color.parseColor("#FF9873F4"));
                break;
            case 2:
                //停止报名
                mDataBinding.tvConfirm.setTextColor(Color.parseColor("#FFFF1505"));
                mDataBinding.tvConfirm.setBackgroundColor(Color.parseColor("#FFE4E4E4"));
                break;
            default:
                break;
        }
    }

    /**
     * Returns this screen as the lifecycle-aware activity required by IEventDetail; some dialogs
     * are also built with it.
     */
    @Override
    public RxAppCompatActivity getActivity() {
        return this;
    }

    /**
     * Each dialog is dismissed if showing and then set to null. The two red bag dialogs also have
     * destroy called on them before being cleared.
     */
    private void releaseDialog() {
        if (mExitDialog != null) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }
        if (mExitSuccessDialog != null) {
            if (mExitSuccessDialog.isShowing()) {
                mExitSuccessDialog.dismiss();
            }
            mExitSuccessDialog = null;
        }
        if (mDissolveDialog != null) {
            if (mDissolveDialog.isShowing()) {
                mDissolveDialog.dismiss();
            }
            mDissolveDialog = null;
        }
        if (mDissolveHelpDialog != null) {
            if (mDissolveHelpDialog.isShowing()) {
                mDissolveHelpDialog.dismiss();
            }
            mDissolveHelpDialog = null;
        }
        if (mEditDialog != null) {
            if (mEditDialog.isShowing()) {
                mEditDialog.dismiss();
            }
            mEditDialog = null;
        }
        if (mReportEventDialog != null) {
            if (mReportEventDialog.isShowing()) {
                mReportEventDialog.dismiss();
            }
            mReportEventDialog = null;
        }
        if (mReportMemberDialog != null) {
            if (mReportMemberDialog.isShowing()) {
                mReportMemberDialog.dismiss();
            }
            mReportMemberDialog = null;
        }
        if (mMemberListDialog != null) {
            if (mMemberListDialog.isShowing()) {
                mMemberListDialog.dismiss();
            }
            mMemberListDialog = null;
        }
        if (mStartEventDialog != null) {
            if (mStartEventDialog.isShowing()) {
                mStartEventDialog.dismiss();
            }
            mStartEventDialog = null;
        }
        if (mTipDissolveDialog != null) {
            if (mTipDissolveDialog.isShowing()) {
                mTipDissolveDialog.dismiss();
            }
            mTipDissolveDialog = null;
        }
        if (mDissolveVoteDialog != null) {
            if (mDissolveVoteDialog.isShowing()) {
                mDissolveVoteDialog.dismiss();
            }
            mDissolveVoteDialog = null;
        }
        if (mClockSuccessDialog != null) {
            if (mClockSuccessDialog.isShowing()) {
                mClockSuccessDialog.dismiss();
            }
            mClockSuccessDialog = null;
        }
        if (mOpenLocalDialog != null) {
            if (mOpenLocalDialog.isShowing()) {
                mOpenLocalDialog.dismiss();
            }
            mOpenLocalDialog = null;
        }
        if (mRedBagUnopenDialog != null) {
            if (mRedBagUnopenDialog.isShowing()) {
                mRedBagUnopenDialog.dismiss();
            }
            mRedBagUnopenDialog.destroy();
            mRedBagUnopenDialog = null;
        }
        if (mRedBagOpenedDialog != null) {
            if (mRedBagOpenedDialog.isShowing()) {
                mRedBagOpenedDialog.dismiss();
            }
            mRedBagOpenedDialog.destroy();
            mRedBagOpenedDialog = null;
        }
        if (mInviteHelpDialog != null) {
            if (mInviteHelpDialog.isShowing()) {
                mInviteHelpDialog.dismiss();
            }
            mInviteHelpDialog = null;
        }
        if (mShareSelectDialog != null) {
            if (mShareSelectDialog.isShowing()) {
                mShareSelectDialog.dismiss();
            }
            mShareSelectDialog = null;
        }
        if (mPublishSuccessDialog != null) {
            if (mPublishSuccessDialog.isShowing()) {
                mPublishSuccessDialog.dismiss();
            }
            mPublishSuccessDialog = null;
        }
    }
}
