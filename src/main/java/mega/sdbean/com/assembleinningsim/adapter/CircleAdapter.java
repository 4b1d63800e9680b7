/*
 * Feeds a RecyclerView with a timeline of moments. Adapter position 0 is always a header built
 * from headBean, and each later position p shows moments.get(p - 1). getItemViewType picks one of
 * seven view types for each moment, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it; the three post layouts share their common parts through dealBaseMsg.
 * Taps are not handled here but forwarded to callback interfaces that the owner installs through
 * the setters near the end, so those setters must be called before the matching views can be
 * tapped.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.databinding.ItemCircleEventBinding;
import mega.sdbean.com.assembleinningsim.databinding.ItemCircleNineBinding;
import mega.sdbean.com.assembleinningsim.databinding.ItemCircleOneBinding;
import mega.sdbean.com.assembleinningsim.databinding.ItemCircleVideoBinding;
import mega.sdbean.com.assembleinningsim.interf.CircleVH;
import mega.sdbean.com.assembleinningsim.interf.IPraiseInterf;
import mega.sdbean.com.assembleinningsim.model.CircleBean;
import mega.sdbean.com.assembleinningsim.model.HeadBean;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.ImgUtils;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.TimeUtil;
import mega.sdbean.com.assembleinningsim.viewholder.ImageBindingUtils;

public class CircleAdapter extends RecyclerView.Adapter {
    /**
     * The list is held by the caller's reference. setMoments replaces it without notifying, so the
     * caller must trigger a notify call afterwards before the change shows.
     */
    private List<CircleBean.MomentsBean> moments;
    /**
     * May be null. The header then falls back to the bundled background and the default avatar,
     * and leaves the name text as it was.
     */
    private HeadBean headBean;

    /**
     * Each callback is called directly inside click handlers, so it has to be set through its
     * setter before the views that use it can be tapped.
     */
    private DeleteClick mDeleteClick;
    private PhotoClick mPhotoClick;
    private CommentClick mCommentClick;
    private PraiseClick mPraiseClick;
    private CTClick mCTClick;
    /**
     * The adapter never calls this itself; dealBaseMsg hands it to each bound moment through
     * setPraiseClick.
     */
    private IPraiseInterf mPraiseInterf;

    public List<CircleBean.MomentsBean> getMoments() {
        return moments;
    }

    public void setMoments(List<CircleBean.MomentsBean> moments) {
        this.moments = moments;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case number matches a value from getItemViewType. The header, spacer and no-data
        // rows use plain inflation; the other types use data binding so their holders can call
        // setMomentsBean.
        switch (viewType){
            case 0:
                View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_head,parent,false);
                return new HeadVH(headView);
            case 1:
                ItemCircleOneBinding itemCircleOneBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_circle_one,parent,false);
                return new OnePVH(itemCircleOneBinding);
            case 2:
                ItemCircleNineBinding itemCircleNineBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_circle_nine,parent,false);
                return new NinePVH(itemCircleNineBinding);
            case 3:
                ItemCircleVideoBinding itemCircleVideoBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_circle_video,parent,false);
                return new VideoVH(itemCircleVideoBinding);
            case 4:
                View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_empty,parent,false);
                return new EmptyVH(emptyView);
            case 5:
                View noDataView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_no_data,parent,false);
                return new NoDataVH(noDataView);
            case 6:
                ItemCircleEventBinding itemCircleEventBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_circle_event,parent,false);
                return new EventVH(itemCircleEventBinding);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This is the type getItemViewType returned for the row being bound, so the casts below
        // match what onCreateViewHolder built.
        int type = holder.getItemViewType();
        switch (type){
            case 0:
                HeadVH headVH = (HeadVH) holder;

                if (headBean != null && !TextUtils.isEmpty(headBean.getImg())){
                    ImgUtils.loadUrl(headVH.ivBg,headBean.getImg());
                }else {
                    ImgUtils.loadUrl(headVH.ivBg,R.drawable.circle_bg);
                }
                if (headBean != null && !TextUtils.isEmpty(headBean.getUserAvatar())){
                    ImageBindingUtils.loadHeadImg(headVH.ivHead,headBean.getUserAvatar());
                }else {
                    ImageBindingUtils.loadHeadImg(headVH.ivHead,"1");
                }
                if (headBean != null && !TextUtils.isEmpty(headBean.getNickName())){
                    headVH.tvSign.setText(headBean.getNickName());
                }
                // Header taps map to PhotoClick types 3 (camera), 4 (avatar or name) and 5
                // (background); the moment and index arguments are unused for these.
                RxUtils.setOnClick(headVH.ivCamera,o->{
                    mPhotoClick.onPhotoClick(3, null, 0);
                });

                RxUtils.setOnClick(headVH.ivHead,o->{
                    mPhotoClick.onPhotoClick(4, null, 0);
                });
                RxUtils.setOnClick(headVH.tvSign,o->{
                    mPhotoClick.onPhotoClick(4, null, 0);
                });
                RxUtils.setOnClick(headVH.ivBg,o->{


                    mPhotoClick.onPhotoClick(5, null, 0);
                });

                break;
            case 1:
                OnePVH onePVH = (OnePVH) holder;

                // Subtracting one skips the header row. The lambdas below capture this moment at
                // bind time but read the adapter position again when tapped.
                CircleBean.MomentsBean momentsBean = moments.get(holder.getAdapterPosition()-1);

                dealBaseMsg(onePVH.binding.tvSay,onePVH.binding.tvName,onePVH.binding.rvComment,
                        onePVH.commentAdapter,onePVH.binding.ivHead,onePVH.binding.llDelete,
                        onePVH,onePVH.layoutManager,
                        momentsBean,onePVH.binding.tvTime,onePVH.binding.llLocal,onePVH.binding.tvLocal,
                        onePVH.binding.tvPraiseNames);

                onePVH.binding.setMomentsBean(momentsBean);

                // This layout shows only the first image, and it hides the photo view when there
                // is none. Lists of two or more images never get here, because getItemViewType
                // sends them to type 2.
                if (momentsBean.getImg()!=null&& momentsBean.getImg().size()>0){
                    onePVH.binding.ivPhoto.setVisibility(View.VISIBLE);
                    ImgUtils.loadUrl(onePVH.binding.ivPhoto,momentsBean.getImg().get(0));
                }else {
                    onePVH.binding.ivPhoto.setVisibility(View.GONE);
                }

                RxUtils.setOnClick(onePVH.binding.ivPhoto,o->{
                    mPhotoClick.onPhotoClick(1,momentsBean, 0);
                });


                RxUtils.setOnClick(onePVH.binding.llComment,o->mCommentClick.onCommentClick(holder.getAdapterPosition(),momentsBean.getMomentId()));
                RxUtils.setOnClick(onePVH.binding.llPraise,o->mPraiseClick.onPraiseClick(holder.getAdapterPosition(),momentsBean.getMomentId()));

                break;
            case 2:
                NinePVH ninePVH = (NinePVH) holder;

                CircleBean.MomentsBean momentsBean1 = moments.get(holder.getAdapterPosition()-1);

                dealBaseMsg(ninePVH.binding.tvSay,ninePVH.binding.tvName,ninePVH.binding.rvComment,
                        ninePVH.commentAdapter,ninePVH.binding.ivHead,ninePVH.binding.llDelete,
                        ninePVH,ninePVH.layoutManager,
                        momentsBean1,ninePVH.binding.tvTime,ninePVH.binding.llLocal,
                        ninePVH.binding.tvLocal,ninePVH.binding.tvPraiseNames);

                ninePVH.binding.setMomentsBean(momentsBean1);

                // The grid is three rows of three: slots 1-3, 4-6 and 7-9. Rows that hold no image
                // are set GONE first. The switch then loads every used slot and sets the unused
                // slots of the last used row INVISIBLE, so that row keeps its width. For any size
                // from 2 to 9, each slot ends with an explicit visibility, so a recycled holder
                // shows nothing left over from its previous post.
                if (momentsBean1.getImg()!=null&& momentsBean1.getImg().size()>0){
                    if (momentsBean1.getImg().size()<7){
                        ninePVH.binding.ivShow9.setVisibility(View.GONE);
                        ninePVH.binding.ivShow8.setVisibility(View.GONE);
                        ninePVH.binding.ivShow7.setVisibility(View.GONE);
                    }if (momentsBean1.getImg().size()<4){
                        ninePVH.binding.ivShow6.setVisibility(View.GONE);
                        ninePVH.binding.ivShow5.setVisibility(View.GONE);
                        ninePVH.binding.ivShow4.setVisibility(View.GONE);

                    }
                    // falls through from the last image down to the first
                    switch (momentsBean1.getImg().size()){
                        // Worked example for five images: slots 7-9 are already GONE. Entry at
                        // case 5 puts image index 4 in ivShow5 and makes ivShow6 INVISIBLE, then
                        // falls through to fill ivShow4 down to ivShow1.
                        case 9:
                            ImgUtils.loadUrl(ninePVH.binding.ivShow9,momentsBean1.getImg().get(8));
                            ninePVH.binding.ivShow9.setVisibility(View.VISIBLE);
                            RxUtils.setOnClick(ninePVH.binding.ivShow9,o->{

                                // The last argument is the zero-based index into getImg(), one
                                // less than the slot number.
                                mPhotoClick.onPhotoClick(1,momentsBean1, 8);
                            });
                        case 8:
                            ImgUtils.loadUrl(ninePVH.binding.ivShow8,momentsBean1.getImg().get(7));
                            // The size test makes the INVISIBLE apply only when case 8 is the
                            // entry point. When falling through from case 9, slot 9 stays visible.
                            if (momentsBean1.getImg().size() ==8){
                                ninePVH.binding.ivShow9.setVisibility(View.INVISIBLE);
                            }
                            ninePVH.binding.ivShow8.setVisibility(View.VISIBLE);
                            RxUtils.setOnClick(ninePVH.binding.ivShow8,o->{

                                mPhotoClick.onPhotoClick(1,momentsBean1, 7);
                            });
                        case 7:
                            ImgUtils.loadUrl(ninePVH.binding.ivShow7,momentsBean1.getImg().get(6));
                            if (momentsBean1.getImg().size() ==7){
                                ninePVH.binding.ivShow9.setVisibility(View.INVISIBLE);
                                ninePVH.binding.ivShow8.setVisibility(View.INVISIBLE);

                            }
                            ninePVH.binding.ivShow7.setVisibility(View.VISIBLE);
                            RxUtils.setOnClick(ninePVH.binding.ivShow7,o->{

                                mPhotoClick.onPhotoClick(1,momentsBean1, 6);
                            });
                        case 6:
                            ImgUtils.loadUrl(ninePVH.binding.ivShow6,momentsBean1.getImg().get(5));
                            ninePVH.binding.ivShow6.setVisibility(View.VISIBLE);
                            RxUtils.setOnClick(ninePVH.binding.ivShow6,o->{

                                mPhotoClick.onPhotoClick(1,momentsBean1, 5);
                            });
                        case 5:
                            ImgUtils.loadUrl(ninePVH.binding.ivShow5,momentsBean1.getImg().get(4));
                            if (momentsBean1.getImg().size() ==5){
                                ninePVH.binding.ivShow6.setVisibility(View.INVISIBLE);
                            }
                            ninePVH.binding.ivShow5.setVisibility(View.VISIBLE);
                            RxUtils.setOnClick(ninePVH.binding.ivShow5,o->{

                                mPhotoClick.onPhotoClick(1,momentsBean1, 4);
                            });
                        case 4:
                            ImgUtils.loadUrl(ninePVH.binding.ivShow4,momentsBean1.getImg().get(3));
                            if (momentsBean1.getImg().size() ==4){
                                ninePVH.binding.ivShow6.setVisibility(View.INVISIBLE);
                                ninePVH.binding.ivShow5.setVisibility(View.INVISIBLE);
                            }
                            ninePVH.binding.ivShow4.setVisibility(View.VISIBLE);
                            RxUtils.setOnClick(ninePVH.binding.ivShow4,o->{

                                mPhotoClick.onPhotoClick(1,momentsBean1, 3);
                            });
                        case 3:
                            ImgUtils.loadUrl(ninePVH.binding.ivShow3,momentsBean1.getImg().get(2));
                            ninePVH.binding.ivShow3.setVisibility(View.VISIBLE);
                            RxUtils.setOnClick(ninePVH.binding.ivShow3,o->{

                                mPhotoClick.onPhotoClick(1,momentsBean1, 2);
                            });
                        case 2:
                            ImgUtils.loadUrl(ninePVH.binding.ivShow2,momentsBean1.getImg().get(1));
                            if (momentsBean1.getImg().size() ==2){
                                ninePVH.binding.ivShow3.setVisibility(View.INVISIBLE);
                            }
                            ninePVH.binding.ivShow2.setVisibility(View.VISIBLE);
                            RxUtils.setOnClick(ninePVH.binding.ivShow2,o->{

                                mPhotoClick.onPhotoClick(1,momentsBean1, 1);
                            });
                        case 1:
                            ImgUtils.loadUrl(ninePVH.binding.ivShow1,momentsBean1.getImg().get(0));
                            if (momentsBean1.getImg().size() ==1){
                                ninePVH.binding.ivShow3.setVisibility(View.INVISIBLE);
                                ninePVH.binding.ivShow2.setVisibility(View.INVISIBLE);
                            }
                            ninePVH.binding.ivShow1.setVisibility(View.VISIBLE);
                            RxUtils.setOnClick(ninePVH.binding.ivShow1,o->{
                                mPhotoClick.onPhotoClick(1,momentsBean1, 0);
                            });
                            // This is the only break in the switch, so entering at any case fills
                            // that slot and every slot below it.
                            break;
                    }

                }

                RxUtils.setOnClick(ninePVH.binding.llComment,o->mCommentClick.onCommentClick(holder.getAdapterPosition(),momentsBean1.getMomentId()));
                RxUtils.setOnClick(ninePVH.binding.llPraise,o->mPraiseClick.onPraiseClick(holder.getAdapterPosition(),momentsBean1.getMomentId()));

                break;
            case 3:
                VideoVH videoVH = (VideoVH) holder;

                CircleBean.MomentsBean momentsBean2 = moments.get(holder.getAdapterPosition()-1);

                dealBaseMsg(videoVH.binding.tvSay,videoVH.binding.tvName,videoVH.binding.rvComment,
                        videoVH.commentAdapter,videoVH.binding.ivHead,videoVH.binding.llDelete,
                        videoVH,videoVH.layoutManager,momentsBean2,
                        videoVH.binding.tvTime,videoVH.binding.llLocal,videoVH.binding.tvLocal,
                        videoVH.binding.tvPraiseNames);

                videoVH.binding.setMomentsBean(momentsBean2);

                // Only the first thumbnail is used. The click below opens PhotoClick type 2 with
                // index 0 whether or not a thumbnail exists.
                if (momentsBean2.getVideoThum()!=null && momentsBean2.getVideoThum().size()>0){
                    ImgUtils.loadUrl(videoVH.binding.ivPhoto,momentsBean2.getVideoThum().get(0));

                }

                RxUtils.setOnClick(videoVH.binding.llComment,o->mCommentClick.onCommentClick(holder.getAdapterPosition(),momentsBean2.getMomentId()));
                RxUtils.setOnClick(videoVH.binding.ivPhoto,o->{
                    mPhotoClick.onPhotoClick(2,momentsBean2, 0);
                });
                RxUtils.setOnClick(videoVH.binding.llPraise,o->mPraiseClick.onPraiseClick(holder.getAdapterPosition(),momentsBean2.getMomentId()));

                break;
            case 4:
                EmptyVH emptyVH = (EmptyVH) holder;
                // The range check keeps the lookup inside the list. For example, NO_POSITION (-1)
                // would give index -2 and is skipped.
                int emptyIndex = holder.getAdapterPosition() - 1;
                if (emptyIndex >= 0 && emptyIndex < moments.size()){
                    // The value is used directly as the spacer height in pixels, since
                    // LayoutParams sizes are pixels. A value above zero is what made
                    // getItemViewType choose this type.
                    int height = moments.get(emptyIndex).getHeightSize();
                    View view = new View(AIIMCache.getContext());
                    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height));
                    // Old children are removed before the new one is added, so a recycled spacer
                    // holds exactly one view of the current height.
                    emptyVH.llEmpty.removeAllViews();
                    emptyVH.llEmpty.addView(view);
                }

                break;
            case 6:
                EventVH eventVH = (EventVH) holder;

                // Activity rows skip dealBaseMsg: no name, avatar, time, comment list or delete
                // button is set here, only the two binding variables.
                CircleBean.MomentsBean momentsBean6 = moments.get(holder.getAdapterPosition()-1);

                eventVH.binding.setMomentsBean(momentsBean6);
                eventVH.binding.setData(momentsBean6.getActivity());

                break;

        }
    }
    /**
     * Fills the parts common to the one-image, nine-image and video layouts: location, time, text,
     * name, avatar, delete button, praise names and comment list. It also wires the delete and
     * reply-to-comment clicks. The moment is prepared first, by attaching mPraiseInterf and
     * calling its deal methods, so that step runs on every bind and before any of the moment's
     * fields are read below.
     */
    private void dealBaseMsg(TextView tvSay,TextView tvName,RecyclerView rvComment, CommentAdapter commentAdapter, ImageView ivHead,
                             LinearLayout llDelete, RecyclerView.ViewHolder holder, LinearLayoutManager layoutManager,
                             CircleBean.MomentsBean momentsBean, TextView tvTime,LinearLayout llLocal,TextView tvLocal,
                             TextView tvPraiseNames) {
        momentsBean.setPraiseClick(mPraiseInterf);
        momentsBean.dealComments();
        momentsBean.dealCommentsLike();
        momentsBean.dealLikeName();
        // The location row appears only when the moment carries location info, and then shows that
        // info's name.
        if (momentsBean.getBaiduApiInfo()==null){
            llLocal.setVisibility(View.GONE);
        }else {
            llLocal.setVisibility(View.VISIBLE);
            tvLocal.setText(momentsBean.getBaiduApiInfo().getName());
        }

        // Both lookups use the moment's uid. The provider result may be null, and the branch below
        // handles that.
        String displayName = UserInfoHelper.getUserDisplayName(momentsBean.getUid());
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(momentsBean.getUid());

        if (momentsBean.getTime()!=null){
            // getTime() is multiplied by 1000 before formatting, so it is read as seconds and
            // handed to TimeUtil as milliseconds.
            tvTime.setText(TimeUtil.getTimeShowString(momentsBean.getTime()*1000,false));
        }


        if (TextUtils.isEmpty(momentsBean.getText())){
            // INVISIBLE rather than GONE keeps the text's space in the layout when a post has no
            // text.
            tvSay.setVisibility(View.INVISIBLE);
        }else {
            tvSay.setVisibility(View.VISIBLE);
            tvSay.setText(momentsBean.getText());
        }

        // Without a provider entry the name falls back to the display name and the avatar to the
        // default. The display name from UserInfoHelper takes priority over userInfo.getName().
        if (userInfo!=null){

            if (TextUtils.isEmpty(displayName)){
                tvName.setText(userInfo.getName());
            }else {
                tvName.setText(displayName);
            }

            ImageBindingUtils.loadHeadImg(ivHead,userInfo.getAvatar());
        }else {
            tvName.setText(displayName);
            ImageBindingUtils.loadHeadImg(ivHead,"1");
        }



        // Only the own post shows the delete button; a recycled holder has it hidden again.
        // Preferences.getUserAccount() must not be null.
        llDelete.setVisibility(Preferences.getUserAccount().equals(momentsBean.getUid()) ? View.VISIBLE : View.GONE);





        // LinkMovementMethod lets clickable spans in the praise-names text receive taps; that text
        // itself is not set in this method.
        tvPraiseNames.setMovementMethod(LinkMovementMethod.getInstance());
        // The comment adapter belongs to the holder and is reused across binds. Only its list and
        // its click callback are swapped for the current moment here.
        commentAdapter.setCommentMemberList(momentsBean.getComments());
        commentAdapter.setCommentToCommentClick((commentPosition, commentId)->{
            // space left in the comment list below the clicked comment
            int height = rvComment.getHeight();
            // Subtracts the heights of comment rows 0 through commentPosition that are currently
            // laid out; rows that are off screen return null and are skipped. For example, a list
            // 300 high with two visible 60-high rows gives 180 when commentPosition is 1.
            for (int i = 0; i <= commentPosition; i++) {
                View childAt = layoutManager.findViewByPosition(i);
                if (childAt != null){
                    height = height - childAt.getHeight();
                }
            }

            // The position is read on click, as the comment and praise clicks do.
            mCTClick.onCommentClick(holder.getAdapterPosition(),momentsBean.getMomentId(),commentId,height);
        });
        // The adapter is set again on every bind, and it is the same holder-owned instance each
        // time.
        rvComment.setAdapter(commentAdapter);


        // Passes the position at click time together with the moment id, so a row below an
        // earlier delete hands its current position.
        RxUtils.setOnClick(llDelete,o->mDeleteClick.onDeleteClick(holder.getAdapterPosition(),momentsBean.getMomentId()));

    }
    /**
     * 0 头部
     * 1 图文
     * 2 多图文
     * 3 视频
     * 4 空布局
     * 5 无数据
     * 6 活动
     * */
    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header whatever moments holds, so the list is never read for it.
        if (position == 0){
            return 0;
        }
        CircleBean.MomentsBean momentsBean = moments.get(position - 1);
        // The checks run in this order and the first match wins. A positive height makes a spacer
        // whatever else the moment holds, and a moment with both a video and images becomes a
        // video row. For example, type "activity" with height 0 gives 6, and no video with one
        // image or none gives 1.
        if (momentsBean.getHeightSize()>0){
            return 4;
        }else if ("noData".equals(momentsBean.getType())){
            return 5;
        } else if ("activity".equals(momentsBean.getType())){
            return 6;
        }else if (momentsBean.getVideo()!=null && momentsBean.getVideo().size()>0){
            return 3;
        }else if (momentsBean.getImg()!=null && momentsBean.getImg().size()>1){
            return 2;
        }else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header. With a null list only the header is counted, and
        // getItemViewType then sees only position 0.
        if (moments != null){
            return moments.size() + 1;
        }else {
            return 1;
        }

    }




    /**
     * onBindViewHolder has no case 5, so this row shows the inflated layout unchanged.
     */
    class NoDataVH extends RecyclerView.ViewHolder {


        NoDataVH(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * On every bind, onBindViewHolder empties llEmpty and adds one spacer view sized from the
     * moment's height.
     */
    class EmptyVH extends RecyclerView.ViewHolder {
        private LinearLayout llEmpty;

        EmptyVH(@NonNull View itemView) {
            super(itemView);
            llEmpty = itemView.findViewById(R.id.ll_empty);
        }
    }

    /**
     * A plain findViewById holder for the header row; case 0 fills it from headBean.
     */
    class HeadVH extends RecyclerView.ViewHolder {
        private ImageView ivBg;//背景
        private ImageView ivHead;//头像
        private TextView tvSign;//签名
        private ImageView ivCamera;//相机

        HeadVH(@NonNull View itemView) {
            super(itemView);
            ivBg = itemView.findViewById(R.id.iv_bg);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvSign = itemView.findViewById(R.id.tv_sign);
            ivCamera = itemView.findViewById(R.id.iv_camera);
        }
    }

    /**
     * Each post holder owns a vertical LinearLayoutManager and a CommentAdapter for its comment
     * list. The manager is attached once here and the adapter on each bind. dealBaseMsg uses this
     * same manager to measure comment rows when a comment is tapped.
     */
    class OnePVH extends CircleVH{
        ItemCircleOneBinding binding;
        LinearLayoutManager layoutManager;
        CommentAdapter commentAdapter;

        OnePVH(@NonNull ItemCircleOneBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            layoutManager = new LinearLayoutManager(itemView.getContext());
            commentAdapter = new CommentAdapter();
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.rvComment.setLayoutManager(layoutManager);
        }

        /**
         * Returns this holder's own comment adapter to callers that work through CircleVH.
         */
        @Override
        public CommentAdapter getAdapter() {
            return commentAdapter;
        }
    }
    /**
     * Same setup as OnePVH, for the nine-image grid layout.
     */
    class NinePVH extends CircleVH{
        ItemCircleNineBinding binding;
        LinearLayoutManager layoutManager;
        CommentAdapter commentAdapter;
        NinePVH(@NonNull ItemCircleNineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            layoutManager = new LinearLayoutManager(itemView.getContext());
            commentAdapter = new CommentAdapter();
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.rvComment.setLayoutManager(layoutManager);
        }

        @Override
        public CommentAdapter getAdapter() {
            return commentAdapter;
        }
    }
    /**
     * Same setup as OnePVH, for the video layout.
     */
    class VideoVH extends CircleVH{
        ItemCircleVideoBinding binding;
        LinearLayoutManager layoutManager;
        CommentAdapter commentAdapter;
        VideoVH(@NonNull ItemCircleVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            layoutManager = new LinearLayoutManager(itemView.getContext());
            commentAdapter = new CommentAdapter();
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.rvComment.setLayoutManager(layoutManager);
        }

        @Override
        public CommentAdapter getAdapter() {
            return commentAdapter;
        }
    }
    /**
     * Builds a comment list manager and adapter like the other post holders, but case 6 only sets
     * the two binding variables.
     */
    class EventVH extends CircleVH{
        ItemCircleEventBinding binding;
        LinearLayoutManager layoutManager;
        CommentAdapter commentAdapter;
        EventVH(@NonNull ItemCircleEventBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            layoutManager = new LinearLayoutManager(itemView.getContext());
            commentAdapter = new CommentAdapter();
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.rvComment.setLayoutManager(layoutManager);
        }

        @Override
        public CommentAdapter getAdapter() {
            return commentAdapter;
        }
    }


    /**
     * Stores the header data and rebinds only row 0; the moment rows are left as they are.
     */
    public void setHeadMsg(HeadBean headBean){
        this.headBean = headBean;
        notifyItemChanged(0);
    }

    /**
     * dealBaseMsg passes this to each moment, so a new value reaches a row the next time that row
     * is bound.
     */
    public void setPraiseInterf(IPraiseInterf praiseInterf) {
        mPraiseInterf = praiseInterf;
    }

    public void setDeleteClick(DeleteClick deleteClick) {
        mDeleteClick = deleteClick;
    }

    public void setPhotoClick(PhotoClick photoClick) {
        mPhotoClick = photoClick;
    }

    public void setCommentClick(CommentClick commentClick) {
        mCommentClick = commentClick;
    }

    public void setPraiseClick(PraiseClick praiseClick) {
        mPraiseClick = praiseClick;
    }

    /**
     * Installs the reply-to-comment callback that dealBaseMsg hands to each CommentAdapter.
     */
    public void setCTClick(CTClick CTClick) {
        mCTClick = CTClick;
    }

    /**
     * The first two arguments match CommentClick. value receives the comment id that
     * CommentAdapter reports for the tapped comment.
     */
    public interface CTClick{
        /**
         * remainingHeight is the height left in the comment list below the clicked comment,
         * computed in dealBaseMsg.
         */
        void onCommentClick(int layoutPosition, String momentId, String value, int remainingHeight);
    }
    /**
     * layoutPosition is the adapter position, header included, so the moment's index in
     * getMoments() is layoutPosition - 1.
     */
    public interface PraiseClick{
        void onPraiseClick(int layoutPosition, String momentId);
    }
    /**
     * 1 动态图片
     * 2 视频
     * 3 相机
     * 4 头像
     * 5 封面
     * */
    public interface PhotoClick{
        /**
         * position is the zero-based image index for type 1 and 0 for the others; mBean is null
         * for header types 3 to 5.
         */
        void onPhotoClick(int type, CircleBean.MomentsBean mBean, int position);
    }

    /**
     * Triggered by a post's comment button with the position read at tap time and the moment id
     * captured at bind time.
     */
    public interface CommentClick{
        void onCommentClick(int layoutPosition, String momentId);
    }

    /**
     * Triggered from the delete button, which dealBaseMsg shows only when the moment's uid equals
     * Preferences.getUserAccount().
     */
    public interface DeleteClick{
        void onDeleteClick(int layoutPosition, String momentId);
    }
}
