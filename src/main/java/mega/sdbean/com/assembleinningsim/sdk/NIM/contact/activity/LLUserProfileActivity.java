/*
 * Shows another user's profile and lets the current user act on the relationship. onCreate reads
 * the account from the Intent and wires every click, then calls refreshRelation, which picks the
 * visible buttons from the chat SDK's friend data, and loadInfo, which fetches the profile with
 * star and notes. The fields star and notes change only after a successful reply, and
 * showInfo(null) redraws the name, note and star from them without touching the other views. Note
 * and report texts come back through onActivityResult.
 */
package mega.sdbean.com.assembleinningsim.sdk.NIM.contact.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.common.manager.NetApiWrapper;
import mega.sdbean.com.assembleinningsim.model.BaseBean;
import mega.sdbean.com.assembleinningsim.model.BaseModel;
import mega.sdbean.com.assembleinningsim.model.UserFriendInfoBean;
import mega.sdbean.com.assembleinningsim.model.UserInfoBean;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.ImgUtils;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;
import mega.sdbean.com.assembleinningsim.view.BaseUI;
import mega.sdbean.com.assembleinningsim.view.CircleActivity;
import mega.sdbean.com.assembleinningsim.view.EditTextSendActivity;
import mega.sdbean.com.assembleinningsim.viewholder.CustomDialog;
import mega.sdbean.com.assembleinningsim.viewholder.ImageBindingUtils;

/**
 * 用户资料: another user's profile (getFriendInfoByUserNo) with the star mark and the note the current
 * user keeps on a friend (updateFriendStarNotes), the user's circle, and chat for a friend or the
 * friend request for anyone else. The menu deletes the friend (delUserFriends), blocks the user
 * (updateBlackList, type "1") or reports them (reportUser).
 */
public class LLUserProfileActivity extends BaseUI {

    /**
     * Intent key written by start and read back in onCreate.
     */
    private static final String EXTRA_ACCOUNT = "account";
    /**
     * Both texts come from EditTextSendActivity, so these codes tell onActivityResult whether the
     * text is a note or a report.
     */
    private static final int REQUEST_CODE_REMARK = 1;
    private static final int REQUEST_CODE_REPORT = 2;

    /**
     * Never empty after onCreate, because an empty account finishes the screen before anything
     * else runs.
     */
    private String account;
    /**
     * star is kept at "0" or "1" and notes at "" when absent, so the equality and emptiness tests
     * below need no null checks.
     */
    private String star = "0";
    private String notes = "";
    /**
     * Stays null until the profile loads; showInfo(null) reuses the last value.
     */
    private String nickName;

    private ImageView ivAvatar, ivSex, ivStar;
    private TextView tvName, tvAge, tvNickname, tvAccount, tvSign, tvRemark, tvMore, tvChat, tvAddFriend;
    private View llRemark, llStar;

    public static void start(Context context, String account) {
        Intent intent = new Intent(context, LLUserProfileActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        // Without an account there is nothing to load; return stops the rest of onCreate from
        // running with a null account and no layout.
        if (TextUtils.isEmpty(account)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_user_profile);
        initView();
        RxUtils.setOnClick(findViewById(R.id.left_icon), this, o -> finish());
        RxUtils.setOnClick(findViewById(R.id.ll_circle), this, o -> {
            Intent intent = new Intent(this, CircleActivity.class);
            intent.putExtra("showId", account);
            startActivity(intent);
        });
        RxUtils.setOnClick(llRemark, this, o -> {
            Intent intent = new Intent(this, EditTextSendActivity.class);
            intent.putExtra("title", "设置备注");
            // Prefills the current note and passes 20 as max; the result comes back under
            // REQUEST_CODE_REMARK.
            intent.putExtra("textShow", notes);
            intent.putExtra("max", 20);
            startActivityForResult(intent, REQUEST_CODE_REMARK);
        });
        // Flips the star, "1" sends "0" and anything else sends "1", keeping the current notes;
        // the switch only changes once the server agrees.
        RxUtils.setOnClick(llStar, this, o -> updateStarNotes("1".equals(star) ? "0" : "1", notes));
        RxUtils.setOnClick(tvChat, this, o -> NimUIKit.startP2PSession(this, account));
        // On success the buttons are recomputed through refreshRelation; the failure callback is
        // empty.
        RxUtils.setOnClick(tvAddFriend, this, o -> NetApiWrapper.onAddFriendByVerify(this, account,
                bean -> refreshRelation(), bean -> {
                }));
        RxUtils.setOnClick(tvMore, this, o -> showMenu());

        // refreshRelation needs no network, so the buttons are set before loadInfo's reply fills
        // the profile.
        refreshRelation();
        loadInfo();
    }

    private void initView() {
        ivAvatar = findViewById(R.id.iv_avatar);
        ivSex = findViewById(R.id.iv_sex);
        ivStar = findViewById(R.id.iv_star);
        tvName = findViewById(R.id.tv_name);
        tvAge = findViewById(R.id.tv_age);
        tvNickname = findViewById(R.id.tv_nickname);
        tvAccount = findViewById(R.id.tv_account);
        tvSign = findViewById(R.id.tv_sign);
        tvRemark = findViewById(R.id.tv_remark);
        tvMore = findViewById(R.id.tv_more);
        tvChat = findViewById(R.id.tv_chat);
        tvAddFriend = findViewById(R.id.tv_add_friend);
        llRemark = findViewById(R.id.ll_remark);
        llStar = findViewById(R.id.ll_star);
    }

    private boolean isSelf() {
        // account is non-null here, so a missing saved user number just gives false.
        return account.equals(Preferences.getUserUserNo());
    }

    private boolean isFriend() {
        // Asked again on every call, not kept in a field, so it picks up changes made while the
        // screen is open.
        return NIMClient.getService(FriendService.class).isMyFriend(account);
    }

    /**
     * Friends get chat, the note and the star; other users the friend request; the own profile
     * neither, nor the menu.
     */
    private void refreshRelation() {
        // Self is checked first, so the own profile never counts as a friend: chat, note, star,
        // add and menu are all hidden. A stranger gets only the add button and the menu.
        boolean friend = !isSelf() && isFriend();
        tvChat.setVisibility(friend ? View.VISIBLE : View.GONE);
        llRemark.setVisibility(friend ? View.VISIBLE : View.GONE);
        llStar.setVisibility(friend ? View.VISIBLE : View.GONE);
        tvAddFriend.setVisibility(!isSelf() && !friend ? View.VISIBLE : View.GONE);
        tvMore.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
    }

    private void loadInfo() {
        NetWorkManager.getInstance().getAIIMNetApi()
                .getFriendInfoByUserNo(Preferences.getUserUserNo(), account)
                .compose(this.<UserFriendInfoBean>bindToLifecycle())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserFriendInfoBean>() {
                    @Override
                    protected void onSuccess(UserFriendInfoBean bean) {
                        // Anything but "1", null included, becomes "0".
                        star = "1".equals(bean.getStar()) ? "1" : "0";
                        notes = bean.getNotes() == null ? "" : bean.getNotes();
                        // getInfo() may be null; showInfo then only redraws the name, note and
                        // star from the stored fields.
                        showInfo(bean.getInfo());
                    }

                    @Override
                    protected void onFail(UserFriendInfoBean bean) {
                    }

                    @Override
                    protected void onWrong() {
                    }
                });
    }

    private void showInfo(UserInfoBean.InfoBean info) {
        if (info != null) {
            nickName = info.getNickName();
            // An empty avatar is passed to loadHeadImg as "1".
            ImageBindingUtils.loadHeadImg(ivAvatar, TextUtils.isEmpty(info.getUserAvatar()) ? "1" : info.getUserAvatar());
            // Any sex other than "1", null included, shows the woman icon.
            ImgUtils.loadUrl(ivSex, "1".equals(info.getSex()) ? R.drawable.selected_man_icon : R.drawable.selected_woman_icon);
            // The age suffix is added only when an age is present; otherwise the view is blank.
            tvAge.setText(TextUtils.isEmpty(info.getAge()) ? "" : info.getAge() + "岁");
            // Shows the account number when no selectId is set.
            tvAccount.setText("了了号：" + (TextUtils.isEmpty(info.getSelectId()) ? account : info.getSelectId()));
            tvSign.setText(TextUtils.isEmpty(info.getNotes()) ? "这个人很懒，什么都没留下" : info.getNotes());
        }
        // With a note the note is the name and the nickname goes below it, as in the session list.
        if (!TextUtils.isEmpty(notes)) {
            tvName.setText(notes);
            tvNickname.setText("昵称：" + (nickName == null ? "" : nickName));
            tvNickname.setVisibility(View.VISIBLE);
        } else {
            // Before the profile loads, nickName is null, so the account number fills the name.
            tvName.setText(nickName == null ? account : nickName);
            tvNickname.setVisibility(View.GONE);
        }
        tvRemark.setText(notes);
        // Only "1" turns the star switch on.
        ImgUtils.loadUrl(ivStar, "1".equals(star) ? R.drawable.switch_open : R.drawable.switch_close);
    }

    private void updateStarNotes(String newStar, String newNotes) {
        // Star and notes always go together, so changing one resends the other as it is; on
        // failure both fields and the view stay as they were.
        NetWorkManager.getInstance().getAIIMNetApi()
                .updateFriendStarNotes(Preferences.getUserUserNo(), account, newStar, newNotes)
                .compose(this.<BaseModel>bindToLifecycle())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel bean) {
                        // The new values are stored only here, after success, then showInfo(null)
                        // redraws the name, note and star without reloading the profile.
                        star = newStar;
                        notes = newNotes;
                        showInfo(null);
                    }

                    @Override
                    protected void onFail(BaseModel bean) {
                    }

                    @Override
                    protected void onWrong() {
                    }
                });
    }

    private void showMenu() {
        // Friendship is read when the menu opens, so the delete item appears only for a current
        // friend and index 2 can only mean delete.
        final boolean friend = isFriend();
        String[] items = friend ? new String[]{"加入黑名单", "举报", "删除好友"} : new String[]{"加入黑名单", "举报"};
        new AlertDialog.Builder(this).setItems(items, (dialog, which) -> {
            dialog.dismiss();
            if (which == 0) {
                // Blocking and deleting ask for confirmation first; reporting opens the text
                // editor instead.
                confirm("加入黑名单", "加入黑名单后，你将不再收到对方的消息和好友请求", this::addToBlackList);
            } else if (which == 1) {
                Intent intent = new Intent(this, EditTextSendActivity.class);
                intent.putExtra("title", "举报");
                // Relabels the editor's button and passes 200 as max; the text returns under
                // REQUEST_CODE_REPORT.
                intent.putExtra("save", "提交");
                intent.putExtra("max", 200);
                startActivityForResult(intent, REQUEST_CODE_REPORT);
            } else {
                // tvName holds the note if one is set, else the nickname, and that text goes into
                // the warning.
                confirm("删除好友", "将联系人“" + tvName.getText() + "”删除，同时删除与该联系人的聊天记录", this::deleteFriend);
            }
        }).show();
    }

    private void confirm(String title, String msg, Runnable action) {
        new CustomDialog.DialogBuilder(this)
                .setTitle(title)
                .setMsg(new CustomDialog.MsgBean(msg))
                .setBtn("确定", "取消", new CustomDialog.OnBtnClickListener() {
                    @Override
                    public void onPositiveClick(CustomDialog dialog) {
                        // The dialog is dismissed before the action runs, so it is gone by the
                        // time any request starts.
                        dialog.dismiss();
                        action.run();
                    }

                    @Override
                    public void onNegativeClick(CustomDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private void deleteFriend() {
        // In the callback the friend is also removed through the chat SDK, and star and notes go
        // back to their defaults, so showInfo(null) shows the nickname rather than a leftover note
        // and refreshRelation redraws the buttons.
        NetApiWrapper.deleteFriend(this, account, o -> {
            NIMClient.getService(FriendService.class).deleteFriend(account);
            star = "0";
            notes = "";
            showInfo(null);
            refreshRelation();
        });
    }

    private void addToBlackList() {
        // The user number fills two parameters, once beside the cookie and device id and once
        // before the type "1" and the target account.
        String userNo = Preferences.getUserUserNo();
        NetWorkManager.getInstance().getAIIMNetApi()
                .updateBlackList(userNo, Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()), userNo, "1", account)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        // Prefers the server's message and falls back to a fixed text; a refusal's
                        // message is already shown by BaseObserver.
                        Toast.makeText(AIIMApplication.getInstance(),
                                TextUtils.isEmpty(bean.getMsg()) ? "已加入黑名单" : bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onFail(BaseBean bean) {
                    }

                    @Override
                    protected void onWrong() {
                    }
                });
    }

    private void report(String content) {
        // A null or empty report is refused locally with a prompt, so no request is sent.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请填写举报内容", Toast.LENGTH_SHORT).show();
            return;
        }
        NetWorkManager.getInstance().getAIIMNetApi()
                .reportUser(Preferences.getUserUserNo(), Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()),
                        account, content)
                .compose(this.<BaseModel>bindToLifecycle())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseModel>() {
                    @Override
                    protected void onSuccess(BaseModel bean) {
                        Toast.makeText(AIIMApplication.getInstance(),
                                TextUtils.isEmpty(bean.getMsg()) ? "举报成功" : bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onFail(BaseModel bean) {
                    }

                    @Override
                    protected void onWrong() {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EditTextSendActivity answers with result code 10 and the trimmed text.
        if (resultCode != 10 || data == null) {
            return;
        }
        // text may be null; a null note becomes "", which clears the note and keeps the star, and
        // a null report is rejected inside report.
        String text = data.getStringExtra("text");
        if (requestCode == REQUEST_CODE_REMARK) {
            updateStarNotes(star, text == null ? "" : text);
        } else if (requestCode == REQUEST_CODE_REPORT) {
            report(text);
        }
    }
}
