/*
 * Shows one circle moment, passed in through the intent as a parcelable, in a single-item
 * RecyclerView and handles the adapter's comment, reply, like, delete and media callbacks. A
 * comment or reply click stores its target moment, comment and position in fields, then opens a
 * bottom popup with an input box and raises the soft keyboard. Submitting sends the text to the
 * server and adds the returned comment locally. A global-layout listener on the decor view detects
 * the keyboard from the visible-frame ratio, appends a spacer item so the list can scroll above
 * the input, and removes it once the keyboard hides. Network calls run on the shared thread pool
 * and deliver results on the main thread.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.CircleSingleAdapter;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.interf.CircleVH;
import mega.sdbean.com.assembleinningsim.model.BaseModel;
import mega.sdbean.com.assembleinningsim.model.CircleBean;
import mega.sdbean.com.assembleinningsim.model.CircleCommentBean;
import mega.sdbean.com.assembleinningsim.model.RefreshBean;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.RxBus;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.ScreenUtils;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;
import mega.sdbean.com.assembleinningsim.viewholder.CustomDialog;

public class CircleSingleMsgActivity extends BaseUI {
    private RecyclerView rvCircle;

    private CircleSingleAdapter circleAdapter;

    private CircleBean.MomentsBean momentsBean;

    /**
     * Target of the next comment request; an empty commentId makes it a top-level comment, and
     * sendReply resets both to "" in onComplete.
     */
    private String momentId;
    private String commentId;
    private PopupWindow popComment;
    /**
     * Adapter position of the clicked item; sendReply passes it to notifyItemChanged when it
     * cannot update the row's nested adapter directly.
     */
    private int position;

    private View popCommentView;
    private EditText etComment;
    /**
     * Set on the first layout pass that finds the keyboard shown and cleared when it hides, so the
     * spacer is added once per keyboard opening.
     */
    private boolean showPop;
    /**
     * True while a spacer item sits at the end of the adapter's list, so that at most one is added
     * and the hide branch knows to remove it.
     */
    private boolean addEmpty;
    /**
     * Set once the list has been scrolled to the spacer after the keyboard opened, so that scroll
     * is not repeated.
     */
    private boolean isBottom;
    /**
     * For replies, later keyboard-shown layout passes scroll the list back by commentHeight
     * pixels.
     */
    private boolean isReply;
    private int commentHeight;

    private LinearLayoutManager linearLayoutManager;

    private int clBgHeight;
    private int rvCircleHeight;
    private int popCommentViewHeight;
    private ConstraintLayout clBg;

    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_single_msg);

        clBg = findViewById(R.id.cl_bg);

        ImageView ivBack = findViewById(R.id.left_icon);
        rvCircle = findViewById(R.id.rv_circle);
        RxUtils.setOnClick(ivBack,this,o -> {
            finish();
        });

        // The adapter list starts with exactly this one moment, so sendReply, likeMoments and
        // unlikeMoments all read index 0.
        momentsBean = getIntent().getParcelableExtra("momentsBean");
        List<CircleBean.MomentsBean> moments = new ArrayList<>();
        moments.add(momentsBean);

        // Inflated once and wrapped by every popup that showPopupComment creates, so etComment
        // keeps its text until it is explicitly cleared.
        popCommentView = LayoutInflater.from(this).inflate(R.layout.comment_popupwindow, null);
        etComment = popCommentView.findViewById(R.id.et_comment);

        // The input bar's height, 40dp converted to pixels, is added into the spacer height in
        // moveToPosition.
        popCommentViewHeight = ScreenUtils.dip2px(this, 40);

        circleAdapter = new CircleSingleAdapter(this, moments);
        linearLayoutManager = new LinearLayoutManager(this);
        rvCircle.setLayoutManager(linearLayoutManager);
        rvCircle.setAdapter(circleAdapter);

        // A top-level comment: commentId is cleared so the server request carries an empty reply
        // target.
        circleAdapter.setCommentClick((position, momentId) -> {
            this.position = position;
            this.momentId = momentId;
            commentId = "";
            isReply = false;
            showPopupComment();
        });

        // A reply to an existing comment; the height the adapter reports for that comment drives
        // the scroll adjustment in the keyboard listener.
        circleAdapter.setCTClick((position, momentId, commentId, commentHeight) -> {
            this.position = position;
            this.momentId = momentId;
            this.commentId = commentId;
            this.commentHeight = commentHeight;
            isReply = true;
            showPopupComment();
        });

        circleAdapter.setPraiseClick((position, momentId) -> {
            this.position = position;
            this.momentId = momentId;
            // An isLike value of 1 sends a like and any other value sends an unlike, both for the
            // item at the stored position.
            if(circleAdapter.getMoments().get(this.position).getIsLike() == 1) {
                // 进行点赞
                likeMoments();
            }else {
                //取消点赞
                unlikeMoments();
            }
        });

        // Type 1 opens the image pager at the tapped position, and type 2 plays the first video
        // URL with type "1"; any other type, or an empty or null media list, does nothing.
        circleAdapter.setPhotoClick((type, bean,  position) -> {
            if (type == 1) {
                if(bean.getImg() != null && bean.getImg().size() > 0) {
                    Intent intent = new Intent(this, CircleVPImgActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("momentsBean",bean);
                    startActivity(intent);
                }
            } else if (type == 2) {
                if(bean.getVideo() != null && bean.getVideo().size() > 0) {
                    Intent videoIntent = new Intent(this, PlayEmptyControlActivity.class);
                    String path = bean.getVideo().get(0);
                    videoIntent.putExtra("type", "1");
                    videoIntent.putExtra("url", path);
                    startActivity(videoIntent);
                }
            }
        });

        // Only the positive button of the confirmation dialog goes on to deleteMoment; the
        // negative button just closes the dialog.
        circleAdapter.setDeleteClick((position, momentId) -> new CustomDialog.DialogBuilder(this)
                .setTitle("确认删除此动态吗？")
                .setBtn("确定", "取消", new CustomDialog.OnBtnClickListener() {
                    @Override
                    public void onPositiveClick(CustomDialog dialog) {
                        dialog.dismiss();
                        deleteMoment(momentId);
                    }

                    @Override
                    public void onNegativeClick(CustomDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create().show());

        // Registered once, here, so one listener follows the keyboard for the whole life of this
        // activity's window.
        addOnSoftKeyBoardVisibleListener(this);
    }

    /** Deletes the moment on the server, which then has the circles reload, and closes. */
    private void deleteMoment(String momentId) {
        NetWorkManager.getInstance().getAIIMNetApi().delMoments(Preferences.getUserUserNo(),
                Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()), Preferences.getUserUserNo(), momentId)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(headBean -> RxBus.getRxBus().post(new RefreshBean(2)), Throwable::printStackTrace);
        // Runs as soon as the request is subscribed, without waiting for its result, so the
        // RefreshBean post on success arrives after the screen has closed and a failure only
        // prints a stack trace.
        finish();
    }

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("deprecation")
    private void showPopupComment() {
        clBgHeight = clBg.getHeight();
        rvCircleHeight = rvCircle.getHeight();
        TextView tvSubmit = popCommentView.findViewById(R.id.tv_submit);
        // A new PopupWindow is built on each call around the shared view, full width and as tall
        // as its content.
        popComment = new PopupWindow(popCommentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popComment.setTouchable(true);
        // After dismissing on an outside tap this returns false, so the touch still gets its
        // normal handling.
        popComment.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                popComment.dismiss();
            }
            return false;
        });

        popComment.setFocusable(true);
        popComment.setOutsideTouchable(true);
        // Asking for the input method and resize mode lets the keyboard open beneath the popup,
        // with the popup resized to stay above it.
        popComment.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popComment.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popComment.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popComment.showAtLocation(popCommentView, Gravity.BOTTOM, 0, 0);
        popComment.update();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Raising the keyboard changes the visible frame, which fires the global-layout listener
        // that inserts the spacer and scrolls.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        tvSubmit.setOnClickListener(v -> {
            String content = etComment.getText().toString().trim();
            // Text is trimmed first, so whitespace-only input counts as empty and is refused with
            // a toast.
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                return;
            }
            sendReply(content);

            // The box is cleared before dismissing, so the next popup opens empty.
            etComment.setText("");

            popComment.dismiss();
        });
    }

    private void sendReply(String comment) {
        NetWorkManager.getInstance().getAIIMNetApi()
                .sendComment(Preferences.getUserUserNo(),
                        Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()), Preferences.getUserUserNo(), momentId, commentId, comment)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleCommentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The progress dialog opened here is dismissed in onError or onComplete.
                        DialogMaker.showProgressDialog(CircleSingleMsgActivity.this, "", false);
                    }

                    @Override
                    public void onNext(CircleCommentBean bean) {
                        // The local comment uses the id returned by the server, the current user,
                        // the commentId field as it stands when the response arrives (empty for
                        // top-level), the submitted text and the current time.
                        CircleBean.MomentsBean.CommentsBean commentsBean = new CircleBean.MomentsBean.CommentsBean(bean.getCommentId(),
                                Preferences.getUserUserNo(), commentId, comment, Tools.getCurrentNowDateTime());

                        List<CircleBean.MomentsBean> moments = circleAdapter.getMoments();
                        CircleBean.MomentsBean moment = moments.get(0);
                        // Child 0 is the first attached row; when it is a CircleVH, its nested
                        // comment adapter gets the comment directly, otherwise the moment's
                        // comment list is appended and the row is rebound.
                        View view = linearLayoutManager.getChildAt(0);
                        if (view != null && rvCircle.getChildViewHolder(view) instanceof CircleVH) {
                            ((CircleVH) rvCircle.getChildViewHolder(view)).getAdapter().addCommentMember(commentsBean);
                        } else {
                            List<CircleBean.MomentsBean.CommentsBean> comments = moment.getComments();
                            comments.add(commentsBean);

                            circleAdapter.notifyItemChanged(position);
                        }
                        // The moment's derived comment and like data are recomputed after the
                        // change, and only then is the list handed back to the adapter.
                        moment.dealCommentsLike();
                        moment.dealComments();
                        circleAdapter.setMoments(moments);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        DialogMaker.dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        DialogMaker.dismissProgressDialog();
                        // Cleared only after a completed response, since onNext still reads
                        // commentId.
                        momentId = "";
                        commentId = "";
                    }
                });
    }

    /**
     * Sends the unlike for the moment received through the intent, then updates the local like
     * list without waiting for the response.
     */
    private void unlikeMoments() {
        NetWorkManager.getInstance().getAIIMNetApi()
                .unlikeMoments(Preferences.getUserUserNo(),
                        Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()), Preferences.getUserUserNo(), momentsBean.getMomentId())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DialogMaker.showProgressDialog(CircleSingleMsgActivity.this, "", false);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        DialogMaker.dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        DialogMaker.dismissProgressDialog();
                    }
                });
        // The local change runs right after subscribing, whatever the server later answers.
        List<CircleBean.MomentsBean> moments = circleAdapter.getMoments();
        CircleBean.MomentsBean bean = moments.get(0);
        List<String> likes = bean.getLikes();
        // List.remove(Object) drops the first entry equal to the user number and does nothing if
        // there is none.
        likes.remove(Preferences.getUserUserNo());
        bean.dealCommentsLike();
        bean.dealLikeName();
        circleAdapter.setMoments(moments);
    }

    /**
     * Sends a like for the stored momentId and adds the user to the local like list straight away.
     */
    private void likeMoments() {
        NetWorkManager.getInstance().getAIIMNetApi()
                .likeMoments(Preferences.getUserUserNo(),
                        Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()), Preferences.getUserUserNo(), momentId)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DialogMaker.showProgressDialog(CircleSingleMsgActivity.this, "", false);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        DialogMaker.dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        DialogMaker.dismissProgressDialog();
                    }
                });
        List<CircleBean.MomentsBean> moments = circleAdapter.getMoments();
        CircleBean.MomentsBean bean = moments.get(0);
        List<String> likes = bean.getLikes();
        likes.add(Preferences.getUserUserNo());
        bean.dealCommentsLike();
        bean.dealLikeName();
        circleAdapter.setMoments(moments);
    }

    /**
     * 获得软键盘监听方法
     *
     */
    public void addOnSoftKeyBoardVisibleListener(final Activity act) {
        showPop = false;
        final View decorView = act.getWindow().getDecorView();
        // Runs on every global layout of the window, so each branch below is guarded by the flags
        // to act once per keyboard opening or closing.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            // 获取当前界面可视部分
            decorView.getWindowVisibleDisplayFrame(rect);

            // 获取屏幕的高度
            int screenHeight = decorView.getHeight();

            // 可视区域的高度
            int visibleBottom = rect.bottom - rect.top;
            // 可视区域占比小于0.8视为键盘弹出
            double visibleRatio = ((double) visibleBottom / (double) screenHeight);
            // Example: a 2000px decor view with a 1200px visible frame gives 0.6, counted as
            // keyboard shown; a 1900px frame gives 0.95, counted as hidden.
            boolean visible = visibleRatio < 0.8;
            if (visible) {
                //键盘显示了
                if (!showPop) {
                    showPop = true;
                    moveToPosition(screenHeight, visibleBottom);
                } else if(!isBottom){
                    int count = circleAdapter.getItemCount();
                    // Asks the layout manager to bring the last item, the spacer, to the top edge
                    // with offset 0, which lifts the moment above the keyboard.
                    linearLayoutManager.scrollToPositionWithOffset(count - 1, 0);
                    isBottom = true;
                } else {
                    if (isReply) {
                        // On each further layout pass while the keyboard stays up during a reply,
                        // the list moves back by the reply target's height.
                        rvCircle.scrollBy(0, -commentHeight);
                    }
                }
            } else {
                //键盘隐藏了
                if (showPop) {
                    // A hidden keyboard also closes the popup and clears any unsent text, so
                    // dismissing the keyboard abandons the comment.
                    showPop = false;
                    if (popComment != null) {
                        etComment.setText("");
                        popComment.dismiss();
                    }
                    if (addEmpty) {
                        List<CircleBean.MomentsBean> moments = circleAdapter.getMoments();
                        // The spacer is always the last element, since moveToPosition appends it
                        // to the end of the list.
                        int spacerIndex = moments.size() - 1;
                        moments.remove(spacerIndex);
                        circleAdapter.setMoments(moments);
                        circleAdapter.notifyItemRangeRemoved(spacerIndex, 1);
                        addEmpty = false;
                        isBottom = false;
                    }
                }
            }
        });
    }

    /**
     * Appends one spacer MomentsBean to the end of the list returned by getMoments when none is
     * present yet and notifies the adapter of the insert.
     */
    private void moveToPosition(int screenHeight, int visibleBottom) {
        // Example: a 2000px screen, a 1200px visible frame and a 120px input bar (40dp at 3x
        // density) give (800 + 120) / 10 = 92 as the spacer size.
        int spacerHeight = (screenHeight - visibleBottom + popCommentViewHeight) / 10;
        if (!addEmpty) {
            List<CircleBean.MomentsBean> moments = circleAdapter.getMoments();
            int spacerIndex = moments.size();
            CircleBean.MomentsBean bean = new CircleBean.MomentsBean();
            bean.setHeightSize(spacerHeight);
            moments.add(bean);
            circleAdapter.notifyItemRangeInserted(spacerIndex, 1);
            addEmpty = true;
        }
    }
}
