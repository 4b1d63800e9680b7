/*
 * Drives the moments feed tab: a header with the user's cover image, a paged list of moments, and
 * a bottom comment bar that floats above the soft keyboard. onInit wires the list, the
 * pull-to-refresh and load-more callbacks, the adapter's click callbacks, an RxBus subscription
 * and the cover-photo picker, then starts the first page and cover loads. Adapter position 0 is
 * the header, so list index equals adapter position minus one throughout. Tapping comment or reply
 * stores position, momentId and commentId, opens the popup and shows the keyboard. A decor-view
 * layout listener then scrolls the list, or appends padding rows, so the target row stays above
 * the bar, and undoes the padding when the keyboard hides.
 */
package mega.sdbean.com.assembleinningsim.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.CircleAdapter;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.common.manager.PhotoUtils;
import mega.sdbean.com.assembleinningsim.fragment.dialogFragment.MyCardSetFragment;
import mega.sdbean.com.assembleinningsim.interf.CircleVH;
import mega.sdbean.com.assembleinningsim.model.BaseModel;
import mega.sdbean.com.assembleinningsim.model.BaseBean;
import mega.sdbean.com.assembleinningsim.model.CircleBean;
import mega.sdbean.com.assembleinningsim.model.CircleCommentBean;
import mega.sdbean.com.assembleinningsim.model.HeadBean;
import mega.sdbean.com.assembleinningsim.model.RefreshBean;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.sdk.NIM.contact.activity.LLUserProfileActivity;
import mega.sdbean.com.assembleinningsim.util.OSSUpload;
import mega.sdbean.com.assembleinningsim.util.RxBus;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.ScreenUtils;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;
import mega.sdbean.com.assembleinningsim.view.CircleActivity;
import mega.sdbean.com.assembleinningsim.view.CircleEditActivity;
import mega.sdbean.com.assembleinningsim.view.CircleVPImgActivity;
import mega.sdbean.com.assembleinningsim.view.PlayEmptyControlActivity;
import mega.sdbean.com.assembleinningsim.viewholder.CustomDialog;

/**
 * Fragment for the moments tab; all network results are observed on the main thread, so fields
 * here are only touched from the UI thread.
 */
public class CircleFragment extends MainTabFragment {
    private RecyclerView rvCircle;
    private RelativeLayout rlTop;
    private LinearLayoutManager linearLayoutManager;
    private CircleAdapter circleAdapter;
    /**
     * True while the compact top bar rlTop is shown; it keeps onScrolled from toggling visibility
     * on every scroll event.
     */
    private boolean topState = false;
    /**
     * Start index of the next page request; onInit resets it to 0 before the first load, and each
     * successful page adds loadNumber.
     */
    private int location = 3;
    /**
     * Page size sent to the server and also the step added to location after each page.
     */
    private int loadNumber = 10;
    /**
     * True while two padding rows sit at the end of the moments list to let the last items scroll
     * above the keyboard; the keyboard-hidden branch removes exactly two rows when it is set.
     */
    private boolean addEmpty;
    /**
     * Set once the padded list has been scrolled to the end, so repeated layout passes during one
     * keyboard session do not scroll again.
     */
    private boolean isBottom;
    /**
     * Empty for a top-level comment, or the id of the comment being replied to; sent as-is to
     * sendComment.
     */
    private String commentId;
    private String momentId;
    private PopupWindow popComment;
    private View popCommentView;
    private EditText etComment;
    /**
     * Marks that the keyboard was seen open, so the hidden branch only cleans up once per keyboard
     * session rather than on every layout pass.
     */
    private boolean showPop;
    /**
     * Adapter position of the moment being commented on or liked; the matching list index is
     * position - 1.
     */
    private int position;
    /**
     * List height captured before the keyboard opens, used as the baseline for how much content
     * fits on screen.
     */
    private int rvCircleHeight;
    /**
     * Height of the tapped comment row, reported by the reply callback; only moveToPositionReply
     * uses it.
     */
    private int commentHeight;
    private int popCommentViewHeight;
    /**
     * Chooses between moveToPositionReply and moveToPosition when the keyboard appears.
     */
    private boolean isReply;
    /**
     * Ensures the height sum of rows below the target is measured only once per keyboard session;
     * layout passes after padding or scrolling would otherwise give different sums.
     */
    private boolean hasComputeBtmHeight;
    /**
     * Set after moveToPositionReply scrolls the list directly instead of padding it, so later
     * layout passes skip both paths.
     */
    private boolean bottomMove;
    private PhotoUtils mPhotoUtils;
    private MyCardSetFragment myCardSetFragment;
    /**
     * Last header info from loadCover; the cover upload edits its image and passes it back to the
     * adapter, creating one if the header never loaded.
     */
    private HeadBean headBean;
    private SmartRefreshLayout refreshLayout;
    private CustomDialog mDelMomentDialog;
    /**
     * Subscription to RefreshBean events; disposed in onDestroy.
     */
    private Disposable refreshDisposable;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onInit() {

        View view = getView();
        if (view == null) {
            return;
        }
        rvCircle = view.findViewById(R.id.rv_circle);
        rlTop = view.findViewById(R.id.rl_top);
        ImageView ivCamera = view.findViewById(R.id.iv_camera);
        linearLayoutManager = new LinearLayoutManager(getContext());
        rvCircle.setLayoutManager(linearLayoutManager);
        circleAdapter = new CircleAdapter();
        rvCircle.setAdapter(circleAdapter);

        location = 0;
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Load-more continues from the current location; refresh resets location to 0 so onNext
        // replaces the list instead of appending to it.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadCircleData(String.valueOf(location), String.valueOf(loadNumber), 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                location = 0;
                loadCircleData(String.valueOf(location), String.valueOf(loadNumber), 2);
            }
        });
        // First load uses type 3, which stops no refresh spinner when it finishes.
        loadCircleData(String.valueOf(location), String.valueOf(loadNumber), 3);
        loadCover();
        // Events from other screens: type 1 reloads the header and redraws every row, type 2
        // reloads the first page silently; errors are swallowed so the subscription needs no error
        // handling.
        refreshDisposable = RxBus.getRxBus()
                .toObservable(RefreshBean.class)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(refreshBean -> {
                    int type = refreshBean.getType();
                    if (type == 1) {
                        loadCover();
                        circleAdapter.notifyDataSetChanged();
                    } else if (type == 2) {
                        location = 0;
                        loadCircleData(String.valueOf(location), String.valueOf(loadNumber), 3);
                    }
                }, throwable -> {
                });


        // The popup's content view is inflated once and reused by each new PopupWindow that
        // showPopupComment builds, so etComment keeps the same instance.
        popCommentView = LayoutInflater.from(getContext()).inflate(R.layout.comment_popupwindow, null);
        etComment = popCommentView.findViewById(R.id.et_comment);
        popCommentViewHeight = ScreenUtils.dip2px(getContext(), 44);

        // Remaining height of the header in pixels, decreased by each scroll delta in onScrolled.
        headHeight = ScreenUtils.dip2px(getContext(), 230);

        // Top-level comment: commentId is cleared so the server receives an empty parent id, and
        // isReply makes the keyboard listener use moveToPosition.
        circleAdapter.setCommentClick((position, momentId) -> {
            CircleFragment.this.position = position;
            CircleFragment.this.momentId = momentId;
            commentId = "";
            isReply = false;
            showPopupComment();
        });

        // Tapping a liker's name opens that account's profile; SINGLE_TOP reuses an existing
        // profile activity already on top.
        circleAdapter.setPraiseInterf(account -> {
            Intent intent = new Intent(getActivity(), LLUserProfileActivity.class);
            intent.putExtra("account", account);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });

        // Reply to a comment: also records the tapped comment's height so moveToPositionReply can
        // keep that comment, not the whole moment, above the bar.
        circleAdapter.setCTClick((position, momentId, commentId, itemHeight) -> {
            CircleFragment.this.position = position;
            CircleFragment.this.momentId = momentId;
            CircleFragment.this.commentId = commentId;
            commentHeight = itemHeight;
            isReply = true;
            showPopupComment();
        });

        circleAdapter.setDeleteClick(this::loadDelete);

        // The tapped moment's isLike flag picks the call: a value of 1 routes to likeMoments, any
        // other value to unlikeMoments; both read position and momentId from the fields set here.
        circleAdapter.setPraiseClick((position, momentId) -> {
            CircleFragment.this.position = position;
            CircleFragment.this.momentId = momentId;
            if (circleAdapter.getMoments().get(CircleFragment.this.position - 1).getIsLike() == 1) {
                likeMoments();
            } else {
                unlikeMoments();
            }
        });

        // Type 1 opens the image viewer at the tapped index, 2 plays the first video URL, 3 opens
        // the editor, 4 opens the current user's own moments, 5 shows the cover picker sheet.
        circleAdapter.setPhotoClick((type, momentsBean, position) -> {
            if (type == 1) {
                if (momentsBean.getImg() != null && momentsBean.getImg().size() > 0) {
                    Intent intent = new Intent(getActivity(), CircleVPImgActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("momentsBean", momentsBean);
                    startActivity(intent);
                }
            } else if (type == 2) {
                if (momentsBean.getVideo() != null && momentsBean.getVideo().size() > 0) {
                    Intent intent = new Intent(getActivity(), PlayEmptyControlActivity.class);
                    String urlInfo = momentsBean.getVideo().get(0);
                    intent.putExtra("type", "1");
                    intent.putExtra("url", urlInfo);
                    startActivity(intent);
                }
            } else if (type == 3) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.startActivity(new Intent(activity, CircleEditActivity.class));
                }
            } else if (type == 4) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    Intent intent = new Intent(activity, CircleActivity.class);
                    intent.putExtra("showId", Preferences.getUserUserNo());
                    activity.startActivity(intent);
                }
            } else if (type == 5) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "photo");
                // myCardSetFragment is assigned later in onInit, but the lambda reads the field
                // only when tapped, so it is already set by then.
                myCardSetFragment.setArguments(bundle);
                myCardSetFragment.show(getActivity().getSupportFragmentManager(), "myCardSetFragment");
            }
        });

        // Registers the keyboard watcher that scrolls or pads the list; it stays attached to the
        // activity's decor view.
        addOnSoftKeyBoardVisibleListener(getActivity());
        myCardSetFragment = new MyCardSetFragment();
        rvCircle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                Log.e("logCircle", headHeight + "");
                headHeight = headHeight - dy;
                if (headHeight <= 120 && !topState) {
                    rlTop.setVisibility(View.VISIBLE);
                    topState = true;
                } else if (headHeight > 120 && topState) {
                    rlTop.setVisibility(View.GONE);
                    topState = false;
                }
            }
        });
        // Consumes every touch on the top bar so taps do not fall through to the list beneath it.
        rlTop.setOnTouchListener((v, event) -> true);

        RxUtils.setOnClick(ivCamera, o -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.startActivity(new Intent(activity, CircleEditActivity.class));
            }
        });

        // Option 1 from the sheet takes a photo with the camera; any other option picks from the
        // gallery.
        myCardSetFragment.setPhotoSetListener(type -> {
            myCardSetFragment.dismiss();
            if (type == 1) {
                mPhotoUtils.takePicture(getActivity());
            } else {
                mPhotoUtils.selectPicture(getActivity());
            }
        });
        //相册工具类
        mPhotoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener() {
            @Override
            public void onPhotoResult(File file) {
                // Integer division gives whole kilobytes; 20480 KB is 20 MB. Example: a
                // 21,000,000-byte file is 20507 KB and is rejected, while 20,972,543 bytes is
                // still 20480 KB and passes.
                if (file.length() / 1024 > 20480) {
                    Toast toast = Toast.makeText(AIIMApplication.getInstance(), "图片仅允许上传小于20M", Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
                ArrayList<String> urls = new ArrayList<>();
                final String path = Uri.fromFile(file).getPath();
                urls.add(path);
                OSSUpload.uploadCoverInfo(urls, new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean coverResult) {
                        String sign = coverResult.getSign();
                        // A sign of "0" marks a successful upload; the header then shows the local
                        // file path instead of waiting for a reload from the server.
                        if ("0".equals(sign)) {
                            if (headBean == null) {
                                headBean = new HeadBean();
                            }
                            headBean.setImg(path);
                            circleAdapter.setHeadMsg(headBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

            }

            @Override
            public void onPhotoCancel() {

            }
        });
        // Crop options for the cover: the two uCrop extras fix the aspect ratio at 414:267.
        mPhotoUtils.setCustomDio(true);
        Map<String, Integer> integerMap = new HashMap<>();
        integerMap.put("com.yalantis.ucrop.AspectRatioX", 414);
        integerMap.put("com.yalantis.ucrop.AspectRatioY", 267);
        mPhotoUtils.setMap(integerMap);
    }


    /**
     * Starts at the header height set in onInit and is updated by each scroll; at 120 or less the
     * compact top bar is shown.
     */
    private int headHeight;

    @SuppressLint({"ClickableViewAccessibility", "InflateParams"})
    private void showPopupComment() {
        // Read before the keyboard resizes the window, so it holds the full list height used by
        // the move calculations.
        rvCircleHeight = rvCircle.getHeight();
        TextView tvSubmit = popCommentView.findViewById(R.id.tv_submit);
        // A new window is built on every call around the same content view; the popup itself is
        // not focusable at creation, which is changed below.
        popComment = new PopupWindow(popCommentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popComment.setTouchable(true);
        // An outside touch dismisses the bar; returning false lets the touch continue to whatever
        // lies below.
        popComment.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                popComment.dismiss();
                return false;
            }
            return false;
        });
        popComment.setFocusable(true);
        popComment.setOutsideTouchable(true);
        // INPUT_METHOD_NEEDED with ADJUST_RESIZE lets the bar sit above the keyboard instead of
        // being covered by it.
        popComment.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popComment.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // An ARGB value of 0x000000 has zero alpha, so the background is fully transparent.
        popComment.setBackgroundDrawable(new ColorDrawable(0x000000));
        popComment.showAtLocation(popCommentView
                , Gravity.BOTTOM, 0, 0);
        popComment.update();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Showing the keyboard changes the visible frame, which fires the layout listener that
        // scrolls or pads the list.
        imm.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.HIDE_NOT_ALWAYS);
        tvSubmit.setOnClickListener(v -> {
            // Input is trimmed, so whitespace-only text counts as empty and is refused with a
            // prompt.
            String s = etComment.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                Toast.makeText(getContext(), "请输入评论内容", Toast.LENGTH_SHORT).show();
                return;
            }
            // The request is sent with the momentId and commentId stored when the bar was opened;
            // the text is cleared and the bar dismissed without waiting for the reply.
            sendReply(s);
            etComment.setText("");
            popComment.dismiss();
        });
    }

    public void addOnSoftKeyBoardVisibleListener(Activity activity) {
        final View decorView = activity.getWindow().getDecorView();
        // Fires on every global layout pass, so the flags addEmpty, isBottom, bottomMove and
        // hasComputeBtmHeight keep each adjustment to once per keyboard session.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            //判断窗口可见区域大小
            Log.e("logCircle", "logCircle");
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            //如果Window可见区域高度小于整个屏幕高度的80%，则表示键盘显示
            int visibleHeight = rect.bottom - rect.top;
            int screenHeight = decorView.getHeight();
            // Example: a 2000-pixel decor view with a visible frame from 0 to 1200 gives 0.6,
            // below 0.8, so the keyboard counts as visible and is treated as 800 pixels tall.
            double visibilityPercetage = (double) visibleHeight / screenHeight;
            boolean visible = visibilityPercetage < 0.8;
            if (visible) {
                showPop = true;
                if (isReply) {
                    moveToPositionReply(position, visibleHeight, screenHeight);
                } else {
                    moveToPosition(position, visibleHeight, screenHeight);
                }
            } else {
                // Keyboard closed after being open: dismiss the bar, drop the two padding rows if
                // they were added, and reset the per-session flags.
                if (showPop) {
                    showPop = false;
                    if (popComment != null) {
                        etComment.setText("");
                        popComment.dismiss();
                    }
                    if (addEmpty) {
                        List<CircleBean.MomentsBean> moments = circleAdapter.getMoments();
                        // Removes the two padding rows appended by the move methods; this relies
                        // on no other row having been appended after them.
                        moments.remove(moments.size() - 1);
                        moments.remove(moments.size() - 1);
                        circleAdapter.setMoments(moments);
                        circleAdapter.notifyDataSetChanged();
                        addEmpty = false;
                        isBottom = false;
                    }
                    bottomMove = false;
                    hasComputeBtmHeight = false;
                }
            }
        });
    }

    /**
     * Keeps the tapped comment above the bar for a reply. rectHeight is the visible frame height,
     * so heightDifference is roughly the keyboard plus anything else hidden. The method either
     * returns early, scrolls once, appends padding rows, or scrolls the target row into place.
     */
    private void moveToPositionReply(int position, int rectHeight, int screenHeight) {
        int heightDifference = screenHeight - rectHeight;
        boolean needAddItem = false;
        int lastItemViewHeight = 0;
        boolean lastItem = false;

        //判断是否是最后一个Item，如果是的话，就需要添加两个Item
        int visibleMomentsHeight = 0;
        // Adds up the heights of laid-out rows until they fill rvCircleHeight; if they never fill
        // it, the list is shorter than the screen and the padding rule below changes.
        for (int i = 0; i < circleAdapter.getItemCount(); i++) {
            View view = linearLayoutManager.findViewByPosition(i);
            if (view != null) {
                visibleMomentsHeight += view.getHeight();

                if (visibleMomentsHeight >= rvCircleHeight) {
                    break;
                }
            }
        }

        // The tapped row is the last adapter item, so nothing below it can scroll up; padding is
        // required unless already added or a direct scroll was done.
        if (position == circleAdapter.getItemCount() - 1 && !addEmpty && !bottomMove) {
            lastItem = true;
            needAddItem = true;
        } else if (!addEmpty && !bottomMove && !hasComputeBtmHeight) {
            // Sums heights of the rows after the target; any row that is not laid out sets
            // lastItem, meaning there is enough content below and no padding is needed.
            for (int i = circleAdapter.getItemCount() - 1; i > position; i--) {
                View view = linearLayoutManager.findViewByPosition(i);
                if (view != null) {
                    lastItemViewHeight += view.getHeight();
                } else {
                    lastItem = true;
                }
            }

            // Padding is needed when the rows below are shorter than the keyboard plus the bar.
            // Example: keyboard 800, bar 132 and rows below totalling 300 gives 300 < 932, so
            // padding is added.
            if (lastItemViewHeight < heightDifference + popCommentViewHeight && !lastItem) {
                needAddItem = true;
            }
            hasComputeBtmHeight = true;
        }
        //需要添加
        if (needAddItem) {
            if (visibleMomentsHeight < rvCircleHeight) {
                // Short list: if the comment is too tall to fit in the space above the bar, it
                // gives up rather than padding.
                if (commentHeight > visibleMomentsHeight + heightDifference - popCommentViewHeight - 20 - rvCircleHeight) {
                    return;
                }
            } else {
                // Full list with a tall comment: instead of padding, the list is scrolled once by
                // the shortfall; when the row's bottom extends past the list, the overhang is
                // added to the scroll.
                if (commentHeight > heightDifference - popCommentViewHeight - 20) {
                    int bottom = linearLayoutManager.findViewByPosition(position).getBottom();
                    if (bottom <= rvCircleHeight) {
                        rvCircle.scrollBy(0, heightDifference - popCommentViewHeight - 20 - commentHeight);
                        bottomMove = true;
                        return;
                    } else {
                        rvCircle.scrollBy(0, heightDifference - popCommentViewHeight - 20 - commentHeight + bottom - rvCircleHeight);
                        bottomMove = true;
                        return;
                    }
                }
            }
            List<CircleBean.MomentsBean> moments = circleAdapter.getMoments();
            int size = moments.size();
            CircleBean.MomentsBean momentsBean = new CircleBean.MomentsBean();
            // Padding height leaves room for the keyboard minus the bar, the comment, a 20-pixel
            // margin and the rows already below. Example: 800 - 132 - 90 - 20 - 300 = 258 pixels.
            momentsBean.setHeightSize(heightDifference - popCommentViewHeight - commentHeight - 20 - lastItemViewHeight);
            // The same bean is added twice, giving two padding rows; the keyboard-hidden branch
            // removes the last two entries.
            moments.add(momentsBean);
            moments.add(momentsBean);
            // With the header at position 0, the new rows occupy adapter positions size + 1 and
            // size + 2.
            circleAdapter.notifyItemRangeInserted(size + 1, 2);
            addEmpty = true;
        } else if (!addEmpty) {
            //如果不用添加Item后，但是第一项不能完全显示，排除前几项
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastCompletelyVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            //判断评论位于评论popupWindow显示的上面还是下面
            if (position > lastCompletelyVisiblePosition && lastCompletelyVisiblePosition >= 0) {
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
            } else {
                //获取该position的View的高度
                View view = linearLayoutManager.findViewByPosition(position);
                if (view == null) {
                    return;
                }
                int viewHeight = view.getHeight();
                // Child index equals adapter position minus the first visible position, since
                // RecyclerView children start at the first visible row.
                View viewByPosition = rvCircle.getChildAt(position - firstVisibleItemPosition);
                int top = viewByPosition.getTop();
                // Scrolls so the tapped comment ends just above the bar, using rectHeight, the bar
                // height, the comment height and a 10-pixel margin.
                rvCircle.scrollBy(0, top + (viewHeight - rectHeight + popCommentViewHeight - 10 - commentHeight));
            }
        } else {
            // Padding already added: scroll once so the end of the padded list is in view.
            if (!isBottom) {
                int lastCompletelyVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int size = circleAdapter.getMoments().size();
                if (lastCompletelyVisiblePosition < size - 1) {
                    linearLayoutManager.scrollToPositionWithOffset(size - 1, 0);
                    isBottom = true;
                }
            }
        }
    }

    /**
     * Same flow as moveToPositionReply for a top-level comment: the whole moment row, not a single
     * comment, is kept above the bar, so no comment height or margins enter the sums.
     */
    private void moveToPosition(int position, int rectHeight, int screenHeight) {
        int heightDifference = screenHeight - rectHeight;
        boolean needAddItem = false;
        int lastItemViewHeight = 0;
        boolean lastItem = false;

        //判断是否是最后一个Item，如果是的话，就需要添加两个Item
        if (position == circleAdapter.getItemCount() - 1 && !addEmpty) {
            lastItem = true;
            needAddItem = true;
        } else if (!addEmpty && !bottomMove && !hasComputeBtmHeight) {
            for (int i = circleAdapter.getItemCount() - 1; i > position; i--) {
                View view = linearLayoutManager.findViewByPosition(i);
                if (view != null) {
                    lastItemViewHeight += view.getHeight();
                } else {
                    lastItem = true;
                }
            }

            if (lastItemViewHeight < heightDifference + popCommentViewHeight && !lastItem) {
                needAddItem = true;
            }
            hasComputeBtmHeight = true;
        }
        //需要添加
        if (needAddItem) {
            List<CircleBean.MomentsBean> moments = circleAdapter.getMoments();
            int size = moments.size();
            CircleBean.MomentsBean momentsBean = new CircleBean.MomentsBean();
            // With no comment height, the padding is the keyboard minus the bar minus the rows
            // below. Example: 800 - 132 - 300 = 368 pixels; for the last item the rows-below sum
            // is 0.
            momentsBean.setHeightSize(heightDifference - popCommentViewHeight - lastItemViewHeight);
            moments.add(momentsBean);
            moments.add(momentsBean);
            circleAdapter.notifyItemRangeInserted(size + 1, 2);
            addEmpty = true;
        } else if (!addEmpty) {

            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastCompletelyVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            //判断评论位于评论popupWindow显示的上面还是下面
            if (position > lastCompletelyVisiblePosition && lastCompletelyVisiblePosition >= 0) {
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
            } else {
                //获取该position的View的高度
                View view = linearLayoutManager.findViewByPosition(position);
                if (view == null) {
                    return;
                }
                int viewHeight = view.getHeight();
                View viewByPosition = rvCircle.getChildAt(position - firstVisibleItemPosition);
                int top = viewByPosition.getTop();
                // Moves the row so its bottom sits at the visible frame height minus the bar
                // height, that is just above the bar.
                rvCircle.scrollBy(0, top + (viewHeight - rectHeight + popCommentViewHeight));
            }
        } else {
            if (!isBottom) {
                int lastCompletelyVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int size = circleAdapter.getMoments().size();
                if (lastCompletelyVisiblePosition < size - 1) {
                    linearLayoutManager.scrollToPositionWithOffset(size - 1, 0);
                    isBottom = true;
                }
            }
        }
    }

    /**
     * Posts a comment, or a reply when commentId is set. On success it builds the new comment
     * locally, inserts it into the on-screen row or the backing list, then clears the ids.
     */
    private void sendReply(String replayContent) {
        NetWorkManager.getInstance().getAIIMNetApi().sendComment(Preferences.getUserUserNo(),
                Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()), Preferences.getUserUserNo(),
                momentId, commentId, replayContent)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleCommentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DialogMaker.showProgressDialog(getContext(), "", false);
                    }

                    @Override
                    public void onNext(CircleCommentBean circleCommentBean) {
                        // The server returns only the new comment id; the author, parent id, text
                        // and timestamp are filled locally.
                        CircleBean.MomentsBean.CommentsBean replyBean = new CircleBean.MomentsBean.CommentsBean(circleCommentBean.getCommentId(), Preferences.getUserUserNo(),
                                CircleFragment.this.commentId, replayContent, Tools.getCurrentNowDateTime());
                        List<CircleBean.MomentsBean> moments = circleAdapter.getMoments();
                        CircleBean.MomentsBean momentsBean = moments.get(position - 1);
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        // When the row is on screen its nested comment adapter adds the entry
                        // itself; otherwise the bean's list is edited and the row rebound from
                        // position.
                        View childAt = linearLayoutManager.getChildAt(position - firstVisibleItemPosition);
                        if (childAt != null && rvCircle.getChildViewHolder(childAt) instanceof CircleVH) {
                            ((CircleVH) rvCircle.getChildViewHolder(childAt)).getAdapter().addCommentMember(replyBean);
                        } else {
                            momentsBean.getComments().add(replyBean);
                            circleAdapter.notifyItemChanged(position);
                        }
                        // Both helpers are run after either insertion path, so the bean's derived
                        // comment and like data are rebuilt the same way in both cases.
                        momentsBean.dealCommentsLike();
                        momentsBean.dealComments();
                        circleAdapter.setMoments(moments);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableExtension.printStackTrace(e);
                        DialogMaker.dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        DialogMaker.dismissProgressDialog();
                        // Ids are cleared only when the request completes; the next comment tap
                        // sets them again.
                        momentId = "";
                        CircleFragment.this.commentId = "";
                    }
                });
    }

    /**
     * Sends the unlike request and updates the list right away without waiting for the server, so
     * the UI changes even if the request later fails.
     */
    private void unlikeMoments() {
        NetWorkManager.getInstance().getAIIMNetApi().unlikeMoments(Preferences.getUserUserNo(),
                Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()), Preferences.getUserUserNo(),
                momentId)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DialogMaker.showProgressDialog(getContext(), "", false);
                    }

                    @Override
                    public void onNext(BaseModel ignored) {
                        DialogMaker.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableExtension.printStackTrace(e);
                        DialogMaker.dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        DialogMaker.dismissProgressDialog();
                    }
                });
        List<CircleBean.MomentsBean> moments = circleAdapter.getMoments();
        CircleBean.MomentsBean momentsBean = moments.get(position - 1);
        // Removes the current user's account from the like list of the moment at index position -
        // 1.
        momentsBean.getLikes().remove(Preferences.getUserUserNo());
        momentsBean.dealCommentsLike();
        momentsBean.dealLikeName();
        circleAdapter.setMoments(moments);
    }

    /**
     * Sends the like request and adds the current user to the moment's likes immediately, the same
     * way unlikeMoments removes them.
     */
    private void likeMoments() {
        NetWorkManager.getInstance().getAIIMNetApi().likeMoments(Preferences.getUserUserNo(),
                Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()), Preferences.getUserUserNo(),
                momentId)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DialogMaker.showProgressDialog(getContext(), "", false);
                    }

                    @Override
                    public void onNext(BaseModel ignored) {
                        DialogMaker.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableExtension.printStackTrace(e);
                        DialogMaker.dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        DialogMaker.dismissProgressDialog();
                    }
                });
        List<CircleBean.MomentsBean> moments = circleAdapter.getMoments();
        CircleBean.MomentsBean momentsBean = moments.get(position - 1);
        // The like list may be null for a moment with no likes yet, so a new list is created in
        // that case.
        if (momentsBean.getLikes() != null) {
            momentsBean.getLikes().add(Preferences.getUserUserNo());
        } else {
            List<String> likes = new ArrayList<>();
            likes.add(Preferences.getUserUserNo());
            momentsBean.setLikes(likes);
        }
        momentsBean.dealCommentsLike();
        momentsBean.dealLikeName();
        circleAdapter.setMoments(moments);

    }

    /**
     * Loads one page starting at startIndex; type only decides which spinner is stopped at the
     * end.
     */
    private void loadCircleData(String startIndex, String loadNumber, int type) {
        NetWorkManager.getInstance().getAIIMNetApi().getMomentsHomepage(Preferences.getUserUserNo(),
                Tools.getDeviceId(AIIMApplication.getInstance()), Preferences.getUserCookie(), Preferences.getUserUserNo(),
                startIndex, loadNumber)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CircleBean circleBean) {
                        // A reset location or an empty adapter means a fresh load, so the list is
                        // replaced; otherwise the page is appended.
                        if (location == 0 || circleAdapter.getMoments() == null || circleAdapter.getMoments().size() <= 0) {
                            if (circleBean.getMoments() != null && circleBean.getMoments().size() > 0) {
                                circleAdapter.setMoments(circleBean.getMoments());
                                circleAdapter.notifyDataSetChanged();
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                // An empty first page shows one "noData" placeholder row instead
                                // of an empty list.
                                List<CircleBean.MomentsBean> moments = new ArrayList<>();
                                CircleBean.MomentsBean noDataBean = new CircleBean.MomentsBean();
                                noDataBean.setType("noData");
                                moments.add(noDataBean);
                                circleAdapter.setMoments(moments);
                                circleAdapter.notifyDataSetChanged();
                                refreshLayout.setEnableLoadMore(true);
                            }

                        } else {
                            List<CircleBean.MomentsBean> moments = circleAdapter.getMoments();
                            int size = moments.size();
                            moments.addAll(circleBean.getMoments());
                            // Appended rows start at size + 1 because the header takes adapter
                            // position 0.
                            circleAdapter.notifyItemRangeInserted(size + 1, circleBean.getMoments().size());
                            // An empty page on load-more marks the end, which stops further
                            // load-more requests.
                            if (circleBean.getMoments().size() == 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Advances by the page size even when fewer rows came back. Example:
                        // location 0 → 10 → 20 after two successful pages.
                        location += CircleFragment.this.loadNumber;
                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableExtension.printStackTrace(e);
                        // The error path stops the same spinner as onComplete.
                        if (type == 1) {
                            refreshLayout.finishLoadMore();
                        } else if (type == 2) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // type 1 is load-more, 2 is pull-to-refresh, and 3 is a silent load. Only
                        // the first two have a spinner to stop. onError stops it the same way.
                        if (type == 1) {
                            refreshLayout.finishLoadMore();
                        } else if (type == 2) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Fetches the header info for the current user, keeps it in headBean for later cover changes,
     * and passes it to the adapter; failures are ignored.
     */
    private void loadCover() {
        NetWorkManager.getInstance().getAIIMNetApi().getMomentsHomepageInfo(Preferences.getUserUserNo(),
                Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()), Preferences.getUserUserNo(),
                Preferences.getUserUserNo())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HeadBean>() {
                    @Override
                    protected void onSuccess(HeadBean headBean1) {
                        headBean = headBean1;
                        circleAdapter.setHeadMsg(headBean1);
                    }

                    @Override
                    protected void onFail(HeadBean headBean) {

                    }

                    @Override
                    protected void onWrong() {

                    }
                });
    }

    private void loadDelete(int position, String momentsId) {
        // Rebuilt on every call so the listener uses the moment that was just selected
        mDelMomentDialog = new CustomDialog.DialogBuilder(getActivity())
                .setTitle("确认删除此动态吗？")
                .setBtn("确定", "取消", new CustomDialog.OnBtnClickListener() {
                    @Override
                    public void onPositiveClick(CustomDialog dialog) {
                        dialog.dismiss();
                        NetWorkManager.getInstance().getAIIMNetApi().delMoments(Preferences.getUserUserNo(),
                                Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()), Preferences.getUserUserNo(),
                                momentsId)
                                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<HeadBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(HeadBean headBean) {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                        List<CircleBean.MomentsBean> moments = circleAdapter.getMoments();
                        // List index is position - 1, while the adapter notification uses the
                        // adapter position that includes the header.
                        moments.remove(position - 1);
                        circleAdapter.setMoments(moments);
                        circleAdapter.notifyItemRemoved(position);
                    }

                    @Override
                    public void onNegativeClick(CustomDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create();
        mDelMomentDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPhotoUtils != null) {
            mPhotoUtils.onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Only the RxBus subscription is kept as a field, so it is the one disposed here.
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
        super.onDestroy();
    }
}
