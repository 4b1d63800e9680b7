/*
 * Shows a moment's images in a swipeable pager, opened at the page given in the launch intent,
 * either as a bare viewer with a close control (type "1") or with a header and footer carrying the
 * moment's time, text, like count and comment count. The praise button sends a like or unlike
 * request and at once edits the moment's likes list and redraws the counter and icon locally. A
 * dialog fragment opened from the comment icon offers send, save, delete and cancel. Send and save
 * act on the page currently shown, and delete posts a refresh event and closes once the server
 * confirms. Tapping the comment area opens the single-moment screen for the same moment.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.tools.LLTools;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.CircleViewPagerAdapter;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.fragment.dialogFragment.CircleVPFragment;
import mega.sdbean.com.assembleinningsim.model.BaseModel;
import mega.sdbean.com.assembleinningsim.model.CircleBean;
import mega.sdbean.com.assembleinningsim.model.HeadBean;
import mega.sdbean.com.assembleinningsim.model.RefreshBean;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.ImgUtils;
import mega.sdbean.com.assembleinningsim.util.RxBus;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;
import mega.sdbean.com.assembleinningsim.util.Tools;
import mega.sdbean.com.assembleinningsim.util.ViewPagerFix;

public class CircleVPDetailActivity extends BaseUI {
    private ConstraintLayout clTime;
    private ImageView back;
    private TextView tvTime;
    private TextView tvPhotoNum;
    private ConstraintLayout clBottom;
    private LinearLayout llComment;
    private TextView tvComment;
    private LinearLayout llPraise;
    private ImageView ivMyPraise;
    private ImageView ivComment;
    private TextView tvPraise;
    private ViewPagerFix viewPager;
    private CircleVPFragment circleVPFragment;
    private CircleViewPagerAdapter mAdapter;
    /**
     * Index of the page on screen: seeded from the "position" extra (0 if absent), updated by
     * onPageSelected, and read by sendImg to pick the image URL.
     */
    private int mPosition;
    /**
     * Image URLs of the moment; the pager adapter and the page counter both use this list, so its
     * size is the page count.
     */
    private List<String> imgList;
    private CircleBean.MomentsBean momentsBean;
    private TextView tvText;
    private RelativeLayout rlClose;
    /**
     * Index of this moment in the launching list, read from the "momentsPos" extra (0 if absent)
     * and only handed on in the refresh event posted after a delete.
     */
    private int momentsPos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_vpdetail);
        initView();
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        mPosition = intent.getIntExtra("position", 0);
        momentsPos = intent.getIntExtra("momentsPos", 0);
        // Type "1" is a plain viewer: the time and bottom bars are hidden and only the close
        // control remains. Any other or absent type shows the full detail and hides the close
        // control instead. Both branches read "momentsBean" and call getImg on it, so the extra
        // must carry a moment.
        if ("1".equals(type)) {
            momentsBean = intent.getParcelableExtra("momentsBean");
            imgList = momentsBean.getImg();
            clTime.setVisibility(View.GONE);
            clBottom.setVisibility(View.GONE);
        }else {
            momentsBean = intent.getParcelableExtra("momentsBean");
            // dealLikeName runs before the praise count is read below, and the like handlers
            // repeat it after each change to the likes list.
            momentsBean.dealLikeName();

            imgList = momentsBean.getImg();

            rlClose.setVisibility(View.GONE);
            tvTime.setText(Tools.timeToString(momentsBean.getTime(), "yyyy 年 MM 月 dd 日  HH:mm"));
            tvText.setText(momentsBean.getText());
            tvPraise.setText(momentsBean.getLikeNum());
            // A null comment list is shown as 0 instead of being read for its size.
            tvComment.setText(momentsBean.getComments() != null ? momentsBean.getComments().size() + "" : "0");
            // An isLike value of 2 picks the checked icon and anything else the gray one; the
            // praise click below uses the same test to choose between unlike and like.
            if (momentsBean.getIsLike() == 2) {
                ImgUtils.loadUrl(ivMyPraise, R.drawable.circle_praise_chk);
            }else {
                ImgUtils.loadUrl(ivMyPraise, R.drawable.circle_praise_gray);
            }
        }
        RxUtils.setOnClick(back, this, (v) -> {
            finish();
        });
        RxUtils.setOnClick(rlClose, this, (v) -> {
            finish();
        });
        RxUtils.setOnClick(llPraise, this, (v) -> {
            //判断自己有没有赞
            if (momentsBean.getIsLike() == 2) {
                unlikeMoments();
            }else {
                likeMoments();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                // The counter is one-based: the third of five images shows 3/5.
                tvPhotoNum.setText((position + 1) + "/" + imgList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter has to be in place before setCurrentItem, because a ViewPager with no
        // adapter ignores the jump and stays at page 0.
        mAdapter = new CircleViewPagerAdapter(this, imgList);
        viewPager.setAdapter(mAdapter);
        // Set here as well because onPageSelected does not fire when the start position is already
        // the current page, as with position 0.
        tvPhotoNum.setText((mPosition + 1) + "/" + imgList.size());

        viewPager.setCurrentItem(mPosition);
        // One dialog instance is created and reused for every tap on the comment icon; each choice
        // dismisses it before acting.
        circleVPFragment = new CircleVPFragment();
        circleVPFragment.setImgSetListener(new CircleVPFragment.ImgSetListener() {
            @Override
            public void SendListener() {
                circleVPFragment.dismiss();
                sendImg();
            }

            @Override
            public void SaveListener() {
                circleVPFragment.dismiss();
                // ViewPager keeps only nearby pages as children, in no fixed order: the adapter
                // knows the page on screen.
                ImageView imageView = mAdapter.getPrimaryItem().findViewById(R.id.img_iv);
                LLTools.saveBitmapFromView(CircleVPDetailActivity.this, imageView, true);
            }

            @Override
            public void DeleteListener() {
                circleVPFragment.dismiss();
                // The moment's id goes into the delete request, while momentsPos is used only for
                // the event posted after success.
                loadDelete(momentsPos,momentsBean.getMomentId());

            }

            @Override
            public void CancelListener() {
                circleVPFragment.dismiss();
            }
        });
        RxUtils.setOnClick(ivComment, this, (v) -> {
            circleVPFragment.show(getSupportFragmentManager(), "circleVPFragment");
        });
        RxUtils.setOnClick(llComment, this, (v) -> {
            Intent intent1 = new Intent(this, CircleSingleMsgActivity.class);
            intent1.putExtra("momentsBean",momentsBean);
            startActivity(intent1);
        });

    }

    private void initView() {
        clTime = findViewById(R.id.cl_time);
        back = findViewById(R.id.back);
        tvTime = findViewById(R.id.tv_time);
        tvPhotoNum = findViewById(R.id.tv_photo_num);
        clBottom = findViewById(R.id.cl_bottom);
        llComment = findViewById(R.id.ll_comment);
        tvComment = findViewById(R.id.tv_comment);
        llPraise = findViewById(R.id.ll_praise);
        ivMyPraise = findViewById(R.id.iv_my_praise);
        ivComment = findViewById(R.id.iv_comment);
        tvPraise = findViewById(R.id.tv_praise);
        viewPager = findViewById(R.id.viewPager);
        tvText = findViewById(R.id.tv_text);
        rlClose = findViewById(R.id.rl_close);
    }

    /**
     * Sends the unlike request and, without waiting for its answer, removes the current user from
     * the likes list and redraws the count and icon. The progress dialog is shown on subscribe and
     * closed on completion or error, and onNext ignores the response body.
     */
    private void unlikeMoments(){
        NetWorkManager.getInstance().getAIIMNetApi().unlikeMoments(Preferences.getUserUserNo(),Preferences.getUserCookie(),Tools.getDeviceId(AIIMApplication.getInstance()),Preferences.getUserUserNo(),momentsBean.getMomentId())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DialogMaker.showProgressDialog(CircleVPDetailActivity.this, "", false);
                    }

                    @Override
                    public void onNext(BaseModel value) {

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
        // The list edit comes first, so dealLikeName and dealCommentsLike, and then getLikeNum,
        // all see the updated likes.
        momentsBean.getLikes().remove(Preferences.getUserUserNo());
        momentsBean.dealLikeName();
        momentsBean.dealCommentsLike();
        tvPraise.setText(momentsBean.getLikeNum());
        ImgUtils.loadUrl(ivMyPraise, R.drawable.circle_praise_gray);
    }
    /**
     * Mirror of unlikeMoments: the request goes out, and straight away the user is added to the
     * likes list and the checked icon is shown, whatever the server returns.
     */
    private void likeMoments(){
        NetWorkManager.getInstance().getAIIMNetApi().likeMoments(Preferences.getUserUserNo(),Preferences.getUserCookie(),Tools.getDeviceId(AIIMApplication.getInstance()),Preferences.getUserUserNo(),momentsBean.getMomentId())
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DialogMaker.showProgressDialog(CircleVPDetailActivity.this, "", false);
                    }

                    @Override
                    public void onNext(BaseModel value) {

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
        momentsBean.getLikes().add(Preferences.getUserUserNo());
        momentsBean.dealLikeName();
        momentsBean.dealCommentsLike();
        tvPraise.setText(momentsBean.getLikeNum());
        ImgUtils.loadUrl(ivMyPraise, R.drawable.circle_praise_chk);

    }

    /**
     * Fetches the current page's image as a local file through Glide's download-only request at
     * original size. The blocking get() runs on the thread-pool scheduler, because Glide does not
     * allow it on the main thread. The file reaches onNext on the main thread, and an exception
     * from the download ends in the empty onError.
     */
    private void sendImg() {
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                // Reads from momentsBean's image list, the same list the adapter shows, at
                // mPosition, which is the page that was selected when send was chosen.
                String imageUrl = momentsBean.getImg().get(mPosition);

                File it = Glide.with(CircleVPDetailActivity.this).load(imageUrl)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                emitter.onNext(it);
            }
        }).subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(File file) {

                        Toast.makeText(CircleVPDetailActivity.this,"1241241",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Once the server has deleted the moment, the refresh event is posted and the screen closes;
     * a refused or failed request leaves the screen open.
     */
    private void loadDelete(int momentsPos, String momentId) {
        NetWorkManager.getInstance().getAIIMNetApi().delMoments(Preferences.getUserUserNo(), Preferences.getUserCookie(), Tools.getDeviceId(AIIMApplication.getInstance()), Preferences.getUserUserNo(), momentId)
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HeadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HeadBean headBean) {
                        // Any sign other than "1" returns before the event is posted and before
                        // finish, so the screen stays open.
                        if (!"1".equals(headBean.getSign())) {
                            return;
                        }
                        RefreshBean refreshBean = new RefreshBean(5);
                        refreshBean.setMomentsPos(momentsPos);
                        // The event carries this moment's list index, taken from the launch
                        // intent.
                        RxBus.getRxBus().post(refreshBean);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
