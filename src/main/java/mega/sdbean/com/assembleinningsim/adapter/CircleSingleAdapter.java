/*
 * Shows a list of moment posts in a RecyclerView, choosing one of four rows for each item: a
 * single image, a grid of up to nine images, a video thumbnail, or a blank spacer whose height
 * comes from the item. getItemViewType picks the type code, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder first fills the shared parts through dealBaseMsg and then
 * sets the type-specific media and tap handlers. Taps go to the five listener fields set through
 * the setters. The handlers call them without a null check, so each must be set before its view
 * can be tapped. The moments list is held by reference, and the adapter never notifies the
 * RecyclerView itself.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.databinding.ItemCircleNineBinding;
import mega.sdbean.com.assembleinningsim.databinding.ItemCircleOneBinding;
import mega.sdbean.com.assembleinningsim.databinding.ItemCircleVideoBinding;
import mega.sdbean.com.assembleinningsim.interf.CircleVH;
import mega.sdbean.com.assembleinningsim.model.CircleBean;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.sdk.NIM.config.preference.Preferences;
import mega.sdbean.com.assembleinningsim.util.ImgUtils;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.TimeUtil;
import mega.sdbean.com.assembleinningsim.viewholder.ImageBindingUtils;

public class CircleSingleAdapter extends RecyclerView.Adapter {

    /**
     * Rows are read from this list by adapter position; a null list reports zero items.
     */
    private List<CircleBean.MomentsBean> moments;

    /**
     * Passed to the RxUtils.setOnClick overload used by the one-image and video rows; the
     * nine-image grid and the delete button use the overload without it.
     */
    private RxAppCompatActivity rxActivity;
    private DeleteClick mDeleteClick;
    private PhotoClick mPhotoClick;
    private CommentClick mCommentClick;
    private PraiseClick mPraiseClick;
    private CTClick mCTClick;

    public CircleSingleAdapter(RxAppCompatActivity rxActivity, List<CircleBean.MomentsBean> moments) {
        this.moments = moments;
        this.rxActivity = rxActivity;
    }

    public List<CircleBean.MomentsBean> getMoments() {
        return moments;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter so the rows are rebound.
     */
    public void setMoments(List<CircleBean.MomentsBean> moments) {
        this.moments = moments;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns 1 to 4, so one of the cases below always assigns a holder.
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case 1:
                ItemCircleOneBinding oneBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_circle_one, parent, false);
                vh = new OnePVH(oneBinding);
                break;
            case 2:
                ItemCircleNineBinding nineBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_circle_nine, parent, false);
                vh = new NinePVH(nineBinding);
                break;
            case 3:
                ItemCircleVideoBinding videoBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_circle_video, parent, false);
                vh = new VideoVH(videoBinding);
                break;
            case 4:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_empty, parent, false);
                vh = new EmptyVH(view);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's type and getAdapterPosition rather than the position argument. The
        // bean is captured at bind time, while the comment and praise handlers read
        // holder.getAdapterPosition() when tapped, so they report the row's position at that
        // moment.
        switch (holder.getItemViewType()) {
            case 1:
                OnePVH oneVH = (OnePVH) holder;
                CircleBean.MomentsBean bean = moments.get(oneVH.getAdapterPosition());
                dealBaseMsg(oneVH.binding.tvSay, oneVH.binding.tvName, oneVH.binding.rvComment, oneVH.commentAdapter, oneVH.binding.ivHead, oneVH.binding.llDelete, oneVH.getAdapterPosition(), oneVH.layoutManager, bean, oneVH.binding.tvTime, oneVH.binding.llLocal, oneVH.binding.tvLocal);
                oneVH.binding.setMomentsBean(bean);
                List<String> urlList = bean.getImg();
                // Type 1 covers items with zero or one image, so only the first url is loaded, and
                // an empty list loads nothing.
                if (urlList != null && urlList.size() > 0) {
                    ImgUtils.loadUrl(oneVH.binding.ivPhoto, urlList.get(0));
                }
                // Photo type 1 means images; the last argument is the 0-based index of the tapped
                // image.
                RxUtils.setOnClick(oneVH.binding.ivPhoto, rxActivity, view -> mPhotoClick.onPhotoClick(1, bean, 0));

                RxUtils.setOnClick(oneVH.binding.llComment, rxActivity,
                        view -> mCommentClick.onCommentClick(holder.getAdapterPosition(), bean.getMomentId()));

                RxUtils.setOnClick(oneVH.binding.llPraise, rxActivity,
                        view -> mPraiseClick.onPraiseClick(holder.getAdapterPosition(), bean.getMomentId()));

                break;
            case 2:
                NinePVH ninePVH = (NinePVH) holder;
                CircleBean.MomentsBean nineBean = moments.get(ninePVH.getAdapterPosition());
                dealBaseMsg(ninePVH.binding.tvSay, ninePVH.binding.tvName, ninePVH.binding.rvComment, ninePVH.commentAdapter,
                        ninePVH.binding.ivHead, ninePVH.binding.llDelete, ninePVH.getAdapterPosition(),
                        ninePVH.layoutManager, nineBean, ninePVH.binding.tvTime, ninePVH.binding.llLocal,
                        ninePVH.binding.tvLocal);
                ninePVH.binding.setMomentsBean(nineBean);

                List<String> nineUrlList = nineBean.getImg();
                if (nineUrlList != null && nineUrlList.size() > 0) {
                    // Type 2 guarantees at least two urls. A row of three is dropped with GONE
                    // when no image reaches it: fewer than 7 removes the third row, and fewer than
                    // 4 removes the second. With 5 urls, cells 7 to 9 go away and the middle row
                    // stays.
                    if (nineUrlList.size() < 7) {
                        ninePVH.binding.ivShow9.setVisibility(View.GONE);
                        ninePVH.binding.ivShow8.setVisibility(View.GONE);
                        ninePVH.binding.ivShow7.setVisibility(View.GONE);
                    }

                    if (nineUrlList.size() < 4) {
                        ninePVH.binding.ivShow6.setVisibility(View.GONE);
                        ninePVH.binding.ivShow5.setVisibility(View.GONE);
                        ninePVH.binding.ivShow4.setVisibility(View.GONE);
                    }

                    // each case falls through so every slot below the image count gets filled too
                    switch (nineUrlList.size()) {
                        // Entry is at the image count. With 5 urls it starts at case 5, loads
                        // index 4 into ivShow5, blanks ivShow6, then runs cases 4 down to 1. A
                        // count above nine matches no case, so no cell is loaded. Each case sets
                        // its cell VISIBLE because a recycled row may have hidden it.
                        case 9:
                            ImgUtils.loadUrl(ninePVH.binding.ivShow9, nineUrlList.get(8));
                            ninePVH.binding.ivShow9.setVisibility(View.VISIBLE);
                            RxUtils.setOnClick(ninePVH.binding.ivShow9, view -> mPhotoClick.onPhotoClick(1, nineBean, 8));
                        case 8:
                            ImgUtils.loadUrl(ninePVH.binding.ivShow8, nineUrlList.get(7));
                            // Unfilled cells in a row that is used become INVISIBLE, not GONE, so
                            // they still take their space in the row; with 8 urls only ivShow9 is
                            // blanked.
                            if (nineUrlList.size() == 8) {
                                ninePVH.binding.ivShow9.setVisibility(View.INVISIBLE);
                            }
                            ninePVH.binding.ivShow8.setVisibility(View.VISIBLE);
                            RxUtils.setOnClick(ninePVH.binding.ivShow8, view -> mPhotoClick.onPhotoClick(1, nineBean, 7));
                        case 7:
                            ImgUtils.loadUrl(ninePVH.binding.ivShow7, nineUrlList.get(6));
                            // With 7 urls the third row shows only ivShow7.
                            if (nineUrlList.size() == 7) {
                                ninePVH.binding.ivShow9.setVisibility(View.INVISIBLE);
                                ninePVH.binding.ivShow8.setVisibility(View.INVISIBLE);
                            }
                            ninePVH.binding.ivShow7.setVisibility(View.VISIBLE);
                            RxUtils.setOnClick(ninePVH.binding.ivShow7, view -> mPhotoClick.onPhotoClick(1, nineBean, 6));
                        case 6:
                            ImgUtils.loadUrl(ninePVH.binding.ivShow6, nineUrlList.get(5));
                            ninePVH.binding.ivShow6.setVisibility(View.VISIBLE);
                            RxUtils.setOnClick(ninePVH.binding.ivShow6, view -> mPhotoClick.onPhotoClick(1, nineBean, 5));
                        case 5:
                            ImgUtils.loadUrl(ninePVH.binding.ivShow5, nineUrlList.get(4));
                            // With 5 urls the middle row holds ivShow4 and ivShow5, and the last
                            // cell is blanked.
                            if (nineUrlList.size() == 5) {
                                ninePVH.binding.ivShow6.setVisibility(View.INVISIBLE);
                            }
                            ninePVH.binding.ivShow5.setVisibility(View.VISIBLE);
                            RxUtils.setOnClick(ninePVH.binding.ivShow5, view -> mPhotoClick.onPhotoClick(1, nineBean, 4));
                        case 4:
                            ImgUtils.loadUrl(ninePVH.binding.ivShow4, nineUrlList.get(3));
                            if (nineUrlList.size() == 4) {
                                ninePVH.binding.ivShow6.setVisibility(View.INVISIBLE);
                                ninePVH.binding.ivShow5.setVisibility(View.INVISIBLE);
                            }
                            ninePVH.binding.ivShow4.setVisibility(View.VISIBLE);
                            RxUtils.setOnClick(ninePVH.binding.ivShow4, view -> mPhotoClick.onPhotoClick(1, nineBean, 3));
                        case 3:
                            ImgUtils.loadUrl(ninePVH.binding.ivShow3, nineUrlList.get(2));
                            ninePVH.binding.ivShow3.setVisibility(View.VISIBLE);
                            RxUtils.setOnClick(ninePVH.binding.ivShow3, view -> mPhotoClick.onPhotoClick(1, nineBean, 2));
                        case 2:
                            ImgUtils.loadUrl(ninePVH.binding.ivShow2, nineUrlList.get(1));
                            // With 2 urls the first row leaves ivShow3 blank.
                            if (nineUrlList.size() == 2) {
                                ninePVH.binding.ivShow3.setVisibility(View.INVISIBLE);
                            }
                            ninePVH.binding.ivShow2.setVisibility(View.VISIBLE);
                            RxUtils.setOnClick(ninePVH.binding.ivShow2, view -> mPhotoClick.onPhotoClick(1, nineBean, 1));
                        case 1:
                            ImgUtils.loadUrl(ninePVH.binding.ivShow1, nineUrlList.get(0));
                            if (nineUrlList.size() == 1) {
                                ninePVH.binding.ivShow3.setVisibility(View.INVISIBLE);
                                ninePVH.binding.ivShow2.setVisibility(View.INVISIBLE);
                            }
                            ninePVH.binding.ivShow1.setVisibility(View.VISIBLE);
                            RxUtils.setOnClick(ninePVH.binding.ivShow1, view -> mPhotoClick.onPhotoClick(1, nineBean, 0));
                    }
                }


                // Unlike the other rows, these handlers are set without the activity argument.
                RxUtils.setOnClick(ninePVH.binding.llComment,
                        view -> mCommentClick.onCommentClick(holder.getAdapterPosition(), nineBean.getMomentId()));

                RxUtils.setOnClick(ninePVH.binding.llPraise,
                        view -> mPraiseClick.onPraiseClick(holder.getAdapterPosition(), nineBean.getMomentId()));

                break;
            case 3:
                VideoVH videoVH = (VideoVH) holder;
                CircleBean.MomentsBean videoBean = moments.get(videoVH.getAdapterPosition());
                dealBaseMsg(videoVH.binding.tvSay, videoVH.binding.tvName, videoVH.binding.rvComment, videoVH.commentAdapter,
                        videoVH.binding.ivHead, videoVH.binding.llDelete, videoVH.getAdapterPosition(),
                        videoVH.layoutManager, videoBean, videoVH.binding.tvTime, videoVH.binding.llLocal,
                        videoVH.binding.tvLocal);
                videoVH.binding.setMomentsBean(videoBean);
                // The video row shows the first thumbnail url, not the video itself.
                List<String> videoUrlList = videoBean.getVideoThum();
                if (videoUrlList != null && videoUrlList.size() > 0) {
                    ImgUtils.loadUrl(videoVH.binding.ivPhoto, videoUrlList.get(0));
                }
                RxUtils.setOnClick(videoVH.binding.llComment, rxActivity,
                        view -> mCommentClick.onCommentClick(holder.getAdapterPosition(), videoBean.getMomentId()));
                // Photo type 2 marks a video tap, always with index 0.
                RxUtils.setOnClick(videoVH.binding.ivPhoto, rxActivity, view -> mPhotoClick.onPhotoClick(2, videoBean, 0));

                RxUtils.setOnClick(videoVH.binding.llPraise, rxActivity,
                        view -> mPraiseClick.onPraiseClick(holder.getAdapterPosition(), videoBean.getMomentId()));

                break;
            case 4:
                EmptyVH emptyVH = (EmptyVH) holder;
                // Binds only while the adapter position falls inside the list.
                if (holder.getAdapterPosition() < moments.size()) {
                    CircleBean.MomentsBean emptyBean = moments.get(holder.getAdapterPosition());
                    int height = emptyBean.getHeightSize();
                    // A plain full-width View, getHeightSize() pixels tall, makes the gap.
                    // removeAllViews first drops the child from an earlier bind, so a recycled
                    // spacer holds exactly one.
                    View emptyView = new View(AIIMCache.getContext());
                    emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
                    emptyVH.llEmpty.removeAllViews();
                    emptyVH.llEmpty.addView(emptyView);
                }

                break;
        }
    }

    /**
     * Fills the parts that every content row shares. The position argument is the bind-time
     * adapter position, and the delete and reply handlers capture it; the comment and praise
     * handlers instead read the position at tap time. The three bean.deal calls run on every bind,
     * before bean.getComments() goes to the comment adapter.
     */
    private void dealBaseMsg(TextView tvSay, TextView tvNickname, RecyclerView recyclerView, CommentAdapter commentAdapter, ImageView ivHead, LinearLayout llDelete, int position, LinearLayoutManager layoutManager, CircleBean.MomentsBean bean, TextView tvTime, LinearLayout llLocal, TextView tvLocal) {
        bean.dealComments();
        bean.dealCommentsLike();
        bean.dealLikeName();
        // The location row appears only when the bean carries location info, and it shows that
        // info's name.
        if (bean.getBaiduApiInfo() == null) {
            llLocal.setVisibility(View.GONE);
        } else {
            llLocal.setVisibility(View.VISIBLE);
            tvLocal.setText(bean.getBaiduApiInfo().getName());
        }
        // Both lookups use the post author's uid. The helper's name is preferred, and the user
        // info supplies the avatar and a fallback name.
        String displayName = UserInfoHelper.getUserDisplayName(bean.getUid());
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(bean.getUid());

        if (bean.getTime() != null) {
            // Time is in seconds. The long literal makes the product long, so 2,000,000,000 s
            // becomes 2,000,000,000,000 ms instead of overflowing int.
            tvTime.setText(TimeUtil.getTimeShowString(bean.getTime() * 1000L, false));
        }

        // Empty or null text hides the text view, so a recycled row does not keep space for it.
        if (TextUtils.isEmpty(bean.getText())) {
            tvSay.setVisibility(View.GONE);
        } else {
            tvSay.setVisibility(View.VISIBLE);
            tvSay.setText(bean.getText());
        }

        // Without user info, the display name and the default avatar are shown, so a recycled
        // row does not keep the previous author's name and avatar.
        if (userInfo == null) {
            tvNickname.setText(displayName);
            ImageBindingUtils.loadHeadImg(ivHead, "1");
        } else {
            // An empty display name falls back to the name in the user info.
            if (TextUtils.isEmpty(displayName)) {
                tvNickname.setText(userInfo.getName());
            } else {
                tvNickname.setText(displayName);
            }

            ImageBindingUtils.loadHeadImg(ivHead, userInfo.getAvatar());
        }

        // Only the own post shows the delete button; a recycled row has it hidden again.
        // Preferences.getUserAccount must be non-null here.
        llDelete.setVisibility(Preferences.getUserAccount().equals(bean.getUid()) ? View.VISIBLE : View.GONE);

        // The holder's comment adapter is reused and only given the new list; setAdapter below
        // attaches it again on each bind.
        commentAdapter.setCommentMemberList(bean.getComments());
        // The reply handler is rebuilt on each bind, so it captures this row's bean, position and
        // comment list.
        commentAdapter.setCommentToCommentClick((pos, content) -> {
            // list height minus the rows up to and including the tapped comment
            int totalHeight = recyclerView.getHeight();
            // Rows the layout manager has not laid out return null and are not subtracted.
            // Example: a list 300 px tall with 40 px rows and a tap on comment 1 gives 300 − 40 −
            // 40 = 220 as the offset.
            for (int i = 0; i <= pos; i++) {
                View view = layoutManager.findViewByPosition(i);
                if (view != null) {
                    totalHeight -= view.getHeight();
                }
            }
            mCTClick.onCommentClick(position, bean.getMomentId(), content, totalHeight);
        });
        recyclerView.setAdapter(commentAdapter);

        // Delete reports the position captured at bind time, together with the post id.
        RxUtils.setOnClick(llDelete, view -> mDeleteClick.onDeleteClick(position, bean.getMomentId()));
    }

    /**
     * The checks run in order, so a positive heightSize makes a spacer even when media is present,
     * and any video wins over images. Example: no spacer height, no video and 3 images gives 2; 1
     * or 0 images gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        CircleBean.MomentsBean bean = moments.get(position);
        int height = bean.getHeightSize();
        if (height > 0) {
            return 4;
        } else if (bean.getVideo() != null && bean.getVideo().size() > 0) {
            return 3;
        } else if (bean.getImg() != null && bean.getImg().size() > 1) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // With a null list this reports no items, so getItemViewType and onBindViewHolder are not
        // called before the list is set.
        return moments == null ? 0 : moments.size();
    }

    /**
     * The five setters store listeners that the row handlers call directly, without a null check.
     */
    public void setDeleteClick(DeleteClick mDeleteClick) {
        this.mDeleteClick = mDeleteClick;
    }

    public void setPhotoClick(PhotoClick mPhotoClick) {
        this.mPhotoClick = mPhotoClick;
    }

    public void setCommentClick(CommentClick mCommentClick) {
        this.mCommentClick = mCommentClick;
    }

    public void setPraiseClick(PraiseClick mPraiseClick) {
        this.mPraiseClick = mPraiseClick;
    }

    public void setCTClick(CTClick mCTClick) {
        this.mCTClick = mCTClick;
    }

    /**
     * Each content holder builds its own vertical LinearLayoutManager and CommentAdapter once, at
     * creation, so each bind only swaps data; dealBaseMsg measures tapped comment rows through
     * this manager.
     */
    class VideoVH extends CircleVH {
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
     * Same shape as VideoVH, over the nine-image layout.
     */
    class NinePVH extends CircleVH {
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
     * Same shape as VideoVH, over the one-image layout.
     */
    class OnePVH extends CircleVH {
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

        @Override
        public CommentAdapter getAdapter() {
            return commentAdapter;
        }
    }

    /**
     * Holds the ll_empty container that receives the spacer view on bind.
     */
    class EmptyVH extends RecyclerView.ViewHolder {
        private LinearLayout llEmpty;

        EmptyVH(@NonNull View itemView) {
            super(itemView);
            llEmpty = itemView.findViewById(R.id.ll_empty);
        }
    }

    public interface DeleteClick {
        void onDeleteClick(int position, String momentId);
    }

    /**
     * type is 1 for images and 2 for video; position is the 0-based image index.
     */
    public interface PhotoClick {
        void onPhotoClick(int type, CircleBean.MomentsBean bean, int position);
    }

    public interface CommentClick {
        void onCommentClick(int position, String momentId);
    }

    public interface PraiseClick {
        void onPraiseClick(int position, String momentId);
    }

    /**
     * offset is the comment list's height minus the rows up to and including the tapped comment;
     * name carries the text passed by the comment adapter.
     */
    public interface CTClick {
        void onCommentClick(int position, String momentId, String name, int offset);
    }

    interface CommentToCommentClick {
        void onCommentClick(int position, String name);
    }
}
