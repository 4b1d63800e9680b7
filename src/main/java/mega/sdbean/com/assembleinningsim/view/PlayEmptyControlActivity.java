/*
 * Plays one video full screen in one of two modes. With type "1" it plays the bare video with a
 * close control; otherwise it also shows a moment's time, text, like and comment counts, plus a
 * like toggle. The intent supplies type, url and an optional TRANSITION flag, and in the moment
 * mode a parcelable momentsBean. When TRANSITION is set on API 21 or later, playback waits for the
 * shared-element enter transition to end; otherwise it starts at once. Playback ending, back or
 * close each finish the activity, and onDestroy releases the player.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewCompat;
import android.transition.Transition;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.model.BaseModel;
import mega.sdbean.com.assembleinningsim.model.CircleBean;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.ImgUtils;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.ScriptVideoPlayer;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;
import mega.sdbean.com.assembleinningsim.util.video.OnTransitionListener;

public class PlayEmptyControlActivity extends RxAppCompatActivity {

    public static final String TRANSITION = "TRANSITION";
    public static final String IMG_TRANSITION = "IMG_TRANSITION";

    private RelativeLayout rlClose;
    private ImageView back;
    private ScriptVideoPlayer videoPlayer;
    /**
     * 是否传入要过度的参数
     */
    private boolean isTransition;

    /**
     * Holds the shared-element enter transition fetched in addTransitionListener; it is null when
     * the window has none.
     */
    private Transition transition;

    private OrientationUtils orientationUtils;

    private TextView tvTime;
    private TextView tvPhotoNum;
    private RelativeLayout activityPlay;
    private ConstraintLayout clTime;
    private TextView tvComment;
    private ImageView ivMyPraise;
    private LinearLayout llComment;
    private LinearLayout llPraise;
    private ConstraintLayout clBottom;
    /**
     * 文字内容
     */
    private TextView tvText;
    private ConstraintLayout clMsg;

    /**
     * Assigned only in the moment mode and stays null when type is "1".
     */
    private CircleBean.MomentsBean momentsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_empty_control);
        // Read before init because initTransition uses it to decide whether playback waits for the
        // transition.
        isTransition = getIntent().getBooleanExtra(TRANSITION, false);
        initView();
        init();
    }

    private void init() {
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        String url = intent.getStringExtra("url");

        // The type extra must be present, since equals is called on it directly. "1" hides the
        // message panel; any other value requires a momentsBean extra.
        if (type.equals("1")) {
            //直接播放视频
            RxUtils.setOnClick(rlClose,this,o -> finish());
            clMsg.setVisibility(View.GONE);

        } else {
            momentsBean = intent.getParcelableExtra("momentsBean");
            momentsBean.dealLikeName();
            rlClose.setVisibility(View.GONE);
            tvTime.setText(Tools.timeToString(momentsBean.getTime(),"yyyy 年 MM 月 dd 日  HH:mm"));
            tvText.setText(momentsBean.getText());
            tvPraise.setText(momentsBean.getLikeNum());
            // The comment count falls back to "0" when the comment list is null.
            tvComment.setText(momentsBean.getComments() != null ? momentsBean.getComments().size() + "" : "0");
            // In this activity, a getIsLike() value of 2 is the liked state. It shows the checked
            // icon and makes the praise click choose unlike.
            if (momentsBean.getIsLike() == 2){
                ImgUtils.loadUrl(ivMyPraise,R.drawable.circle_praise_chk);
            } else {
                ImgUtils.loadUrl(ivMyPraise,R.drawable.circle_praise_gray);
            }
            clMsg.setVisibility(View.VISIBLE);
        }

        // Both modes play the url extra.
        videoPlayer.setUp(url,true,"");


        RxUtils.setOnClick(back,this,o -> finish());
        RxUtils.setOnClick(rlClose,this,o -> finish());//点击关闭返回

        RxUtils.setOnClick(llPraise,this,o -> {
            if (momentsBean.getIsLike() == 2) {
                //点赞状态 取消点赞
                unlikeMoments();
            } else {
                //未点赞状态 点赞
                likeMoments();
            }
        });

        //设置过度动画
        initTransition();

        // The end of playback closes the page, the same as back or close.
        videoPlayer.setCompleteShow(this::finish);//播放完成关闭页面

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    @TargetApi(19)
    protected void onDestroy() {
        super.onDestroy();
        // The player is released here whichever way the page closes.
        videoPlayer.release();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }


    @Override
    public void onBackPressed() {

        // Player callbacks are cleared and every video is released before the activity leaves.
        videoPlayer.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        // With the transition on API 21 or later, the default back handling runs the
        // shared-element return. Otherwise finish waits 500 ms and fade-in and fade-out animations
        // replace the default exit.
        if(isTransition && Build.VERSION.SDK_INT >= 21){
            super.onBackPressed();
        }else{
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    PlayEmptyControlActivity.this.overridePendingTransition(
                            R.anim.abc_fade_in,
                            R.anim.abc_fade_out
                    );
                }
            },500);
        }
    }

    /**
     * 取消点赞
     */
    private void unlikeMoments() {
        // The request is sent and the local like state is changed right after subscribing, without
        // waiting for the server. The progress dialog appears on subscribe and is dismissed on
        // error or on completion. The user number is passed in two argument positions.
        NetWorkManager.getInstance().getAIIMNetApi()
                .unlikeMoments(
                        Preferences.getUserUserNo(),
                        Preferences.getUserCookie(),
                        Tools.getDeviceId(AIIMApplication.getInstance()),
                        Preferences.getUserUserNo(),
                        momentsBean.getMomentId()
                )
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DialogMaker.showProgressDialog(PlayEmptyControlActivity.this, "", false);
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
        // The local state is changed at once: the user's number is removed from the likes, the
        // derived fields are recomputed, and the count and icon are redrawn. onError does not
        // reverse this.
        momentsBean.getLikes().remove(Preferences.getUserUserNo());
        momentsBean.dealLikeName();
        momentsBean.dealCommentsLike();
        tvPraise.setText(momentsBean.getLikeNum());
        ImgUtils.loadUrl(ivMyPraise,R.drawable.circle_praise_gray);
    }

    /**
     * 点赞
     */
    private void likeMoments() {
        NetWorkManager.getInstance().getAIIMNetApi()
                .likeMoments(
                        Preferences.getUserUserNo(),
                        Preferences.getUserCookie(),
                        Tools.getDeviceId(AIIMApplication.getInstance()),
                        Preferences.getUserUserNo(),
                        momentsBean.getMomentId()
                )
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DialogMaker.showProgressDialog(PlayEmptyControlActivity.this, "", false);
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
        // Works like unlike in reverse: it adds the user's number to the likes, recomputes the
        // derived fields and shows the checked icon before the server replies.
        momentsBean.getLikes().add(Preferences.getUserUserNo());
        momentsBean.dealLikeName();
        momentsBean.dealCommentsLike();
        tvPraise.setText(momentsBean.getLikeNum());
        ImgUtils.loadUrl(ivMyPraise,R.drawable.circle_praise_chk);
    }

    private void initTransition() {
        // postponeEnterTransition holds back the animation until the transition name and listener
        // are set. The name must equal the one the calling screen gave its shared view, or the
        // views are not matched.
        if (isTransition && Build.VERSION.SDK_INT >= 21) {
            postponeEnterTransition();
            ViewCompat.setTransitionName(videoPlayer, IMG_TRANSITION);
            addTransitionListener();
            startPostponedEnterTransition();
        } else {
            videoPlayer.startPlayLogic();
        }
    }

    @TargetApi(21)
    private boolean addTransitionListener() {
        // Returns false and adds no listener when the window has no shared-element enter
        // transition.
        transition = getWindow().getSharedElementEnterTransition();
        if (transition != null) {
            transition.addListener(new OnTransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    // Playback starts when the enter animation ends. The listener then removes
                    // itself, so a later run of the same transition object does not restart
                    // playback.
                    super.onTransitionEnd(transition);
                    videoPlayer.startPlayLogic();
                    transition.removeListener(this);
                }
            });
            return true;
        }
        return false;
    }

    private void initView() {
        videoPlayer = findViewById(R.id.video_player);
        rlClose = findViewById(R.id.rl_close);
        clMsg = findViewById(R.id.cl_msg);
        activityPlay = findViewById(R.id.activity_play);
        clTime = findViewById(R.id.cl_time);
        back = findViewById(R.id.back);
        tvTime = findViewById(R.id.tv_time);
        tvPhotoNum = findViewById(R.id.tv_photo_num);
        clBottom = findViewById(R.id.cl_bottom);
        llComment = findViewById(R.id.ll_comment);
        tvComment = findViewById(R.id.tv_comment);
        llPraise = findViewById(R.id.ll_praise);
        ivMyPraise = findViewById(R.id.iv_my_praise);
        tvPraise = findViewById(R.id.tv_praise);
        tvText = findViewById(R.id.tv_text);
    }

    /**
     * Shows the like count, written from getLikeNum in init and after every like toggle.
     */
    private TextView tvPraise;
}
