/*
 * Binds the views of one moment list item to a CircleBean.MomentsBean. The bean arrives through
 * setMomentsBean or setVariable, and the binding then listens for its property changes, each of
 * which sets a bit in a shared dirty mask. executeBindings later takes and clears that mask under
 * the instance lock and refreshes only the views whose inputs changed: the like icon, the comment
 * count, the like count, the liker names and which comment-area views are visible. The static
 * inflate and bind methods build an instance from the item_circle_one layout, and bind refuses a
 * root whose tag doesn't match. Views found only by id are exposed for callers to fill or wire
 * themselves.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mega.sdbean.com.assembleinningsim.BR;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.CircleBean;

/**
 * 动态列表项的数据绑定类
 */
public class ItemCircleOneBinding extends ViewDataBinding {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Gives each view that is reached only by id its slot in the bindings array, slots 9 to
        // 19; slots 0 to 8 hold views with binding expressions, which are found by their tags
        // instead.
        sViewsWithIds.put(R.id.iv_head, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
        sViewsWithIds.put(R.id.tv_say, 11);
        sViewsWithIds.put(R.id.iv_photo, 12);
        sViewsWithIds.put(R.id.tv_time, 13);
        sViewsWithIds.put(R.id.ll_delete, 14);
        sViewsWithIds.put(R.id.tv_delete, 15);
        sViewsWithIds.put(R.id.ll_comment, 16);
        sViewsWithIds.put(R.id.ll_praise, 17);
        sViewsWithIds.put(R.id.ll_local, 18);
        sViewsWithIds.put(R.id.tv_local, 19);
    }

    @NonNull
    public final ConstraintLayout clComment;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final ImageView ivMyPraise;
    @NonNull
    public final ImageView ivPhoto;
    @NonNull
    public final ImageView ivPraise;
    @NonNull
    public final LinearLayout llComment;
    @NonNull
    public final LinearLayout llDelete;
    @NonNull
    public final LinearLayout llLocal;
    @NonNull
    public final LinearLayout llPraise;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView rvComment;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvLocal;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPraise;
    @NonNull
    public final TextView tvPraiseNames;
    @NonNull
    public final TextView tvSay;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final View viewComment;
    /**
     * Bit mask of stale inputs: 0x1 the whole bean, 0x2 commentNum, 0x4 isLike, 0x8 likeNum, 0x10
     * showClComments, 0x20 likeNames and 0x40 a full refresh. Its start value of -1 makes
     * hasPendingBindings true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private CircleBean.MomentsBean mMomentsBean;

    public ItemCircleOneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-object slot, which the bean uses as local field 0.
        super(bindingComponent, root, 1);
        // Collects 20 views under root: tagged views fill slots 0 to 8 and sViewsWithIds fills
        // slots 9 to 19.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.clComment = (ConstraintLayout) bindings[4];
        // Each tagged view has its lookup tag cleared once it has been found.
        this.clComment.setTag(null);
        this.ivHead = (ImageView) bindings[9];
        this.ivMyPraise = (ImageView) bindings[2];
        this.ivMyPraise.setTag(null);
        this.ivPhoto = (ImageView) bindings[12];
        this.ivPraise = (ImageView) bindings[5];
        this.ivPraise.setTag(null);
        this.llComment = (LinearLayout) bindings[16];
        this.llDelete = (LinearLayout) bindings[14];
        this.llLocal = (LinearLayout) bindings[18];
        this.llPraise = (LinearLayout) bindings[17];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvComment = (RecyclerView) bindings[8];
        this.rvComment.setTag(null);
        this.tvComment = (TextView) bindings[1];
        this.tvComment.setTag(null);
        this.tvDelete = (TextView) bindings[15];
        this.tvLocal = (TextView) bindings[19];
        this.tvName = (TextView) bindings[10];
        this.tvPraise = (TextView) bindings[3];
        this.tvPraise.setTag(null);
        this.tvPraiseNames = (TextView) bindings[6];
        this.tvPraiseNames.setTag(null);
        this.tvSay = (TextView) bindings[11];
        this.tvTime = (TextView) bindings[13];
        this.viewComment = (View) bindings[7];
        this.viewComment.setTag(null);
        // Attaches this binding to the root view, then invalidateAll schedules the first full
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x40 is enough, because every update mask in executeBindings includes
            // that bit.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the bean variable is accepted; any other id returns false and changes nothing. A
        // non-bean object with this id fails on the cast.
        if (BR.momentsBean == variableId) {
            setMomentsBean((CircleBean.MomentsBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMomentsBean(@Nullable CircleBean.MomentsBean MomentsBean) {
        // Moves the change listener to the new bean in slot 0 before storing it, so its later
        // property changes reach onFieldChange.
        updateRegistration(0, MomentsBean);
        this.mMomentsBean = MomentsBean;
        synchronized (this) {
            // Marks the whole bean stale so the next pass rereads every property, and
            // requestRebind schedules that pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.momentsBean);
        super.requestRebind();
    }

    @Nullable
    public CircleBean.MomentsBean getMomentsBean() {
        return mMomentsBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered slot, so any other id returns false.
                return onChangeMomentsBean((CircleBean.MomentsBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMomentsBean(CircleBean.MomentsBean MomentsBean, int fieldId) {
        // The whole bean, or each of five named properties, sets its own bit and returns true so
        // that a rebind follows. Any other field id returns false and leaves the views alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.commentNum) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.isLike) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.likeNum) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.showClComments) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.likeNames) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock, so changes that arrive while views are being
        // written set fresh bits and get their own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the bean is null: isLike 0 gives the gray icon, showClComments
        // 0 hides the whole comment area, and the texts are set to null.
        String momentsBeanLikeNum = null;
        int momentsBeanIsLike = 0;
        boolean momentsBeanIsLikeEquals2 = false;
        Drawable ivMyPraiseDrawable = null;
        int momentsBeanShowClComments = 0;
        boolean momentsBeanShowClCommentsEquals1 = false;
        boolean momentsBeanShowClCommentsEquals0 = false;
        boolean praiseVisible = false;
        boolean rvCommentVisible = false;
        CircleBean.MomentsBean momentsBean = mMomentsBean;
        SpannableStringBuilder momentsBeanLikeNames = null;
        String momentsBeanCommentNum = null;
        int clCommentVisibility = 0;
        int viewCommentVisibility = 0;
        int praiseVisibility = 0;
        int rvCommentVisibility = 0;

        if ((dirtyFlags & 0x7fL) != 0) {
            // Mask 0x45 means the whole bean, isLike or a full refresh. Only isLike 2 picks the
            // checked icon; any other value, such as 0 or 1, gives the gray one.
            if ((dirtyFlags & 0x45L) != 0) {
                if (momentsBean != null) {
                    momentsBeanIsLike = momentsBean.getIsLike();
                }
                momentsBeanIsLikeEquals2 = momentsBeanIsLike == 2;
                if ((dirtyFlags & 0x45L) != 0) {
                    if (momentsBeanIsLikeEquals2) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
                ivMyPraiseDrawable = momentsBeanIsLikeEquals2
                        ? getDrawableFromResource(ivMyPraise, R.drawable.circle_praise_chk)
                        : getDrawableFromResource(ivMyPraise, R.drawable.circle_praise_gray);
            }
            // Mask 0x49 means likeNum is stale.
            if ((dirtyFlags & 0x49L) != 0) {
                if (momentsBean != null) {
                    momentsBeanLikeNum = momentsBean.getLikeNum();
                }
            }
            // Mask 0x51 means showClComments is stale. Value 0 hides clComment, and only value 1
            // shows viewComment.
            if ((dirtyFlags & 0x51L) != 0) {
                if (momentsBean != null) {
                    momentsBeanShowClComments = momentsBean.getShowClComments();
                }
                momentsBeanShowClCommentsEquals1 = momentsBeanShowClComments == 1;
                momentsBeanShowClCommentsEquals0 = momentsBeanShowClComments == 0;
                if ((dirtyFlags & 0x51L) != 0) {
                    if (momentsBeanShowClCommentsEquals1) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        // These bits record that the mode is not 1. Later, 0x800 selects the
                        // praise fallback and 0x80000 selects the comment-list fallback.
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                    }
                }
                viewCommentVisibility = momentsBeanShowClCommentsEquals1 ? View.VISIBLE : View.GONE;
                clCommentVisibility = momentsBeanShowClCommentsEquals0 ? View.GONE : View.VISIBLE;
                if ((dirtyFlags & 0x51L) != 0) {
                    if (momentsBeanShowClCommentsEquals0) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
            // Mask 0x43 means commentNum is stale.
            if ((dirtyFlags & 0x43L) != 0) {
                if (momentsBean != null) {
                    momentsBeanCommentNum = momentsBean.getCommentNum();
                }
            }
            // Mask 0x61 means likeNames is stale.
            if ((dirtyFlags & 0x61L) != 0) {
                if (momentsBean != null) {
                    momentsBeanLikeNames = momentsBean.getLikeNames();
                }
            }
        }
        // praise row is shown for mode 1 or 3, comment list for mode 1 or 2
        if ((dirtyFlags & 0x800L) != 0) {
            // This is reached only when the mode isn't 1.
            praiseVisible = momentsBeanShowClComments == 3;
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            rvCommentVisible = momentsBeanShowClComments == 2;
        }
        // Worked cases. Mode 2 gives praise GONE and the list VISIBLE. Mode 3 gives praise VISIBLE
        // and the list GONE. Mode 0 gives both GONE, and clComment GONE as well.
        if ((dirtyFlags & 0x51L) != 0) {
            if (momentsBeanShowClCommentsEquals1) {
                praiseVisible = true;
                rvCommentVisible = true;
            }
            if (praiseVisible) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
            if (rvCommentVisible) {
                dirtyFlags |= 0x40000L;
            }
            else {
                dirtyFlags |= 0x20000L;
            }
            praiseVisibility = praiseVisible ? View.VISIBLE : View.GONE;
            rvCommentVisibility = rvCommentVisible ? View.VISIBLE : View.GONE;
        }
        // Views are written only after every value is computed, each under the same mask that
        // computed it, so a view whose input is not stale keeps its current content.
        if ((dirtyFlags & 0x45L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivMyPraise, ivMyPraiseDrawable);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            TextViewBindingAdapter.setText(this.tvComment, momentsBeanCommentNum);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.tvPraise, momentsBeanLikeNum);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.tvPraiseNames, momentsBeanLikeNames);
        }
        // ivPraise and tvPraiseNames always share one visibility value.
        if ((dirtyFlags & 0x51L) != 0) {
            this.clComment.setVisibility(clCommentVisibility);
            this.ivPraise.setVisibility(praiseVisibility);
            this.rvComment.setVisibility(rvCommentVisibility);
            this.tvPraiseNames.setVisibility(praiseVisibility);
            this.viewComment.setVisibility(viewCommentVisibility);
        }
    }

    @NonNull
    public static ItemCircleOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCircleOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding for it; root and
        // attachToRoot behave as they do in LayoutInflater.
        return DataBindingUtil.<ItemCircleOneBinding>inflate(inflater, R.layout.item_circle_one, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCircleOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCircleOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the root through bind's tag
        // check.
        return bind(inflater.inflate(R.layout.item_circle_one, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCircleOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCircleOneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's marker string. Otherwise, for example when a
        // view from another layout is passed, a RuntimeException names the tag actually found.
        if (!"layout/item_circle_one_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCircleOneBinding(bindingComponent, view);
    }
}
