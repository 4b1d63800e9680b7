/*
 * Binds one list item layout to a CircleBean.MomentsBean: the bean's comment count, like count,
 * like state, liker names and showClComments mode drive text, an icon and the visibility of the
 * comment section. setMomentsBean, or a property change on the observed bean, sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose inputs changed. The static inflate and bind factories
 * build the binding from the item_circle_video layout, and bind rejects any view whose tag does
 * not match that layout.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.view.View;

import mega.sdbean.com.assembleinningsim.BR;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.CircleBean;

public class ItemCircleVideoBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The table maps view ids to slots 9 to 20 of the bindings array, so mapBindings can place
        // views it finds by id; slots 0 to 8 hold the views the bean's values are written to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
        sViewsWithIds.put(R.id.tv_say, 11);
        sViewsWithIds.put(R.id.iv_photo, 12);
        sViewsWithIds.put(R.id.iv_photo_play, 13);
        sViewsWithIds.put(R.id.tv_time, 14);
        sViewsWithIds.put(R.id.ll_delete, 15);
        sViewsWithIds.put(R.id.tv_delete, 16);
        sViewsWithIds.put(R.id.ll_comment, 17);
        sViewsWithIds.put(R.id.ll_praise, 18);
        sViewsWithIds.put(R.id.ll_local, 19);
        sViewsWithIds.put(R.id.tv_local, 20);
    }

    @NonNull
    public final android.support.constraint.ConstraintLayout clComment;
    @NonNull
    public final android.widget.ImageView ivHead;
    @NonNull
    public final android.widget.ImageView ivMyPraise;
    @NonNull
    public final android.widget.ImageView ivPhoto;
    @NonNull
    public final android.widget.ImageView ivPhotoPlay;
    @NonNull
    public final android.widget.ImageView ivPraise;
    @NonNull
    public final android.widget.LinearLayout llComment;
    @NonNull
    public final android.widget.LinearLayout llDelete;
    @NonNull
    public final android.widget.LinearLayout llLocal;
    @NonNull
    public final android.widget.LinearLayout llPraise;
    /**
     * Bit 0x1 stands for a new bean or all properties, 0x2 commentNum, 0x4 isLike, 0x8 likeNum,
     * 0x10 showClComments, 0x20 likeNames and 0x40 a full invalidate. Every read and write of this
     * field is inside synchronized(this). The initial -1 is replaced by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout boundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvComment;
    @NonNull
    public final android.widget.TextView tvComment;
    @NonNull
    public final android.widget.TextView tvDelete;
    @NonNull
    public final android.widget.TextView tvLocal;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvPraise;
    @NonNull
    public final android.widget.TextView tvPraiseNames;
    @NonNull
    public final android.widget.TextView tvSay;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.view.View viewComment;
    /**
     * Null until setMomentsBean is called; while null, executeBindings treats isLike and
     * showClComments as 0 and every text as null.
     */
    @Nullable
    private CircleBean.MomentsBean mMomentsBean;

    public ItemCircleVideoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves a single observed-object slot; slot 0 is the bean that setMomentsBean
        // registers and onFieldChange dispatches on.
        super(bindingComponent, root, 1);
        // The 21 views are collected from root into bindings, and each cast below must match the
        // view type at that slot in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.clComment = (android.support.constraint.ConstraintLayout) bindings[4];
        this.clComment.setTag(null);
        this.ivHead = (android.widget.ImageView) bindings[9];
        this.ivMyPraise = (android.widget.ImageView) bindings[2];
        this.ivMyPraise.setTag(null);
        this.ivPhoto = (android.widget.ImageView) bindings[12];
        this.ivPhotoPlay = (android.widget.ImageView) bindings[13];
        this.ivPraise = (android.widget.ImageView) bindings[5];
        this.ivPraise.setTag(null);
        this.llComment = (android.widget.LinearLayout) bindings[17];
        this.llDelete = (android.widget.LinearLayout) bindings[15];
        this.llLocal = (android.widget.LinearLayout) bindings[19];
        this.llPraise = (android.widget.LinearLayout) bindings[18];
        this.boundView0 = (android.widget.RelativeLayout) bindings[0];
        this.boundView0.setTag(null);
        this.rvComment = (android.support.v7.widget.RecyclerView) bindings[8];
        this.rvComment.setTag(null);
        this.tvComment = (android.widget.TextView) bindings[1];
        this.tvComment.setTag(null);
        this.tvDelete = (android.widget.TextView) bindings[16];
        this.tvLocal = (android.widget.TextView) bindings[20];
        this.tvName = (android.widget.TextView) bindings[10];
        this.tvPraise = (android.widget.TextView) bindings[3];
        this.tvPraise.setTag(null);
        this.tvPraiseNames = (android.widget.TextView) bindings[6];
        this.tvPraiseNames.setTag(null);
        this.tvSay = (android.widget.TextView) bindings[11];
        this.tvTime = (android.widget.TextView) bindings[14];
        this.viewComment = (android.view.View) bindings[7];
        this.viewComment.setTag(null);
        setRootTag(root);
        // Marking everything dirty here makes the first executeBindings pass fill every bound
        // view, even before a bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 alone is enough, because every mask tested in executeBindings
                // includes 0x40.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until executeBindings copies and zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the momentsBean id is accepted; any other id leaves the state unchanged and returns
        // false.
        if (BR.momentsBean == variableId) {
            setMomentsBean((CircleBean.MomentsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMomentsBean(@Nullable CircleBean.MomentsBean MomentsBean) {
        // Registering in slot 0 moves the property listener from the previous bean to this one, so
        // later property changes reach onFieldChange.
        updateRegistration(0, MomentsBean);
        this.mMomentsBean = MomentsBean;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so a new bean, or null, refreshes all bound views.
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
        // Slot 0 is the only registered slot; any other slot returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeMomentsBean((CircleBean.MomentsBean) object, fieldId);
        }
        return false;
    }
    // maps changed property ids of the bean to dirty flag bits
    private boolean onChangeMomentsBean(CircleBean.MomentsBean MomentsBean, int fieldId) {
        // BR._all sets the same bit as replacing the bean, so every view refreshes; a field id not
        // listed returns false and requests no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.commentNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.isLike) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.likeNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.showClComments) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.likeNames) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CircleBean.MomentsBean momentsBean = mMomentsBean;
        Drawable myPraiseDrawable = null;
        java.lang.String momentsBeanLikeNum = null;
        java.lang.String momentsBeanCommentNum = null;
        SpannableStringBuilder momentsBeanLikeNames = null;
        int momentsBeanShowClComments = 0;
        boolean showClCommentsIs1 = false;
        int clCommentVisibility = 0;
        int viewCommentVisibility = 0;

        // 0x7f is the union of the seven input bits. Bits 0x80 and above are only set on the local
        // copy to record which branch was taken, and never reach mDirtyFlags.
        if ((dirtyFlags & 0x7fL) != 0) {

                // Mask 0x45 means a new bean, isLike, or invalidate. isLike 2 picks the checked
                // praise icon; any other value, including the 0 used for a null bean, picks the
                // gray one.
                if ((dirtyFlags & 0x45L) != 0) {
                    // read (momentsBean.isLike) == (2)
                    boolean momentsBeanIsLikeInt2 = (momentsBean != null ? momentsBean.getIsLike() : 0) == 2;
                    if((dirtyFlags & 0x45L) != 0) {
                        if(momentsBeanIsLikeInt2) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                    myPraiseDrawable = momentsBeanIsLikeInt2 ? getDrawableFromResource(ivMyPraise, R.drawable.circle_praise_chk) : getDrawableFromResource(ivMyPraise, R.drawable.circle_praise_gray);
                }
                // Each text is read only when its own bit, 0x1 or 0x40 is set; with a null bean it
                // stays null and its TextView is given null text.
                if ((dirtyFlags & 0x49L) != 0) {
                        if (momentsBean != null) {
                            momentsBeanLikeNum = momentsBean.getLikeNum();
                        }
                }
                // Worked cases: 0 hides clComment, viewComment, both praise views and the list; 1
                // shows all five; 2 shows clComment and the list only; 3 shows clComment and the
                // praise views only; any other value shows just clComment.
                if ((dirtyFlags & 0x51L) != 0) {
                        if (momentsBean != null) {
                            momentsBeanShowClComments = momentsBean.getShowClComments();
                        }
                    showClCommentsIs1 = momentsBeanShowClComments == 1;
                    boolean showClCommentsIs0 = momentsBeanShowClComments == 0;
                    if((dirtyFlags & 0x51L) != 0) {
                        if(showClCommentsIs1) {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x80000L;
                        }
                    }

                    viewCommentVisibility = showClCommentsIs1 ? android.view.View.VISIBLE : android.view.View.GONE;
                    clCommentVisibility = showClCommentsIs0 ? android.view.View.GONE : android.view.View.VISIBLE;
                    if((dirtyFlags & 0x51L) != 0) {
                        if(showClCommentsIs0) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x43L) != 0) {
                        if (momentsBean != null) {
                            momentsBeanCommentNum = momentsBean.getCommentNum();
                        }
                }
                if ((dirtyFlags & 0x61L) != 0) {
                        if (momentsBean != null) {
                            momentsBeanLikeNames = momentsBean.getLikeNames();
                        }
                }
        }
        // praise views show for showClComments 1 or 3, the comment list for 1 or 2
        boolean showPraise = (dirtyFlags & 0x800L) != 0 && momentsBeanShowClComments == 3;
        boolean showCommentList = (dirtyFlags & 0x80000L) != 0 && momentsBeanShowClComments == 2;
        int praiseVisibility = 0;
        int rvCommentVisibility = 0;
        // With this mask clear, praiseVisibility and rvCommentVisibility stay 0, but they are
        // never written to a view, because the writes below use the same mask.
        if ((dirtyFlags & 0x51L) != 0) {
                if (showClCommentsIs1) {
                    showPraise = true;
                }
                if (showClCommentsIs1) {
                    showCommentList = true;
                }
                if((dirtyFlags & 0x51L) != 0) {
                    if(showPraise) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x51L) != 0) {
                    if(showCommentList) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // ivPraise and tvPraiseNames share this value, so they are always shown or hidden
                // together.
                praiseVisibility = showPraise ? android.view.View.VISIBLE : android.view.View.GONE;
                rvCommentVisibility = showCommentList ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Each group of views is written only under the mask that computed its values, so locals
        // left at their defaults never reach a view.
        if ((dirtyFlags & 0x51L) != 0) {
                this.clComment.setVisibility(clCommentVisibility);
                this.ivPraise.setVisibility(praiseVisibility);
                this.rvComment.setVisibility(rvCommentVisibility);
                this.tvPraiseNames.setVisibility(praiseVisibility);
                this.viewComment.setVisibility(viewCommentVisibility);
        }
        if ((dirtyFlags & 0x45L) != 0) {
                // Runs on bean, isLike or invalidate changes, so a like toggled through the
                // observable bean swaps the icon without touching the other views.
                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivMyPraise, myPraiseDrawable);
        }
        if ((dirtyFlags & 0x43L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvComment, momentsBeanCommentNum);
        }
        if ((dirtyFlags & 0x49L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPraise, momentsBeanLikeNum);
        }
        if ((dirtyFlags & 0x61L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPraiseNames, momentsBeanLikeNames);
        }
    }

    @NonNull
    public static ItemCircleVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates with the default DataBindingComponent and hands off to the four-argument form.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCircleVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemCircleVideoBinding>inflate(inflater, R.layout.item_circle_video, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCircleVideoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCircleVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then passed through bind, so the tag check
        // applies here too.
        return bind(inflater.inflate(R.layout.item_circle_video, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCircleVideoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCircleVideoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, fails this equals check and causes a
        // RuntimeException instead of a wrong cast later.
        if (!"layout/item_circle_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCircleVideoBinding(bindingComponent, view);
    }
}
