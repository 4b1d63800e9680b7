/*
 * Keeps the views of the item_circle_nine layout and keeps the praise and comment parts of a feed
 * entry in step with an observable CircleBean.MomentsBean. setMomentsBean registers a listener on
 * the bean. Each field change then reaches onFieldChange and sets its own dirty bit, and a rebind
 * is requested. executeBindings takes and clears the bits, reads only the bean fields those bits
 * need, and updates the matching views. The comment area's layout comes from one integer display
 * mode, which decides the visibility of five views at once. Static inflate and bind factories all
 * end in the constructor.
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
 * Binding for item_circle_nine, driven by mMomentsBean. Dirty bits: 1 bean replaced or its BR._all
 * changed, 2 comment count, 4 like state, 8 like count, 16 comment area display mode, 32 liker
 * names, 64 full invalidation. Each section's mask is 1 + 64 + its own bit; for example 69 = 1 + 4
 * + 64 and 81 = 1 + 16 + 64. So a new bean or invalidateAll refreshes every section, while a
 * single field change refreshes only its own.
 */
public class ItemCircleNineBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expression to slots 9 to 28; slots 0 to 8 are the
     * bound views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Only bits 1 to 64 are stored here. executeBindings sets higher bits on its local copy to
     * carry decisions from reading the bean to updating the views.
     */
    private long mDirtyFlags;
    @NonNull
    public final ConstraintLayout clComment;
    @NonNull
    public final ConstraintLayout clPhoto;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final ImageView ivMyPraise;
    @NonNull
    public final ImageView ivPraise;
    @NonNull
    public final ImageView ivShow1;
    @NonNull
    public final ImageView ivShow2;
    @NonNull
    public final ImageView ivShow3;
    @NonNull
    public final ImageView ivShow4;
    @NonNull
    public final ImageView ivShow5;
    @NonNull
    public final ImageView ivShow6;
    @NonNull
    public final ImageView ivShow7;
    @NonNull
    public final ImageView ivShow8;
    @NonNull
    public final ImageView ivShow9;
    @NonNull
    public final LinearLayout llComment;
    @NonNull
    public final LinearLayout llDelete;
    @NonNull
    public final LinearLayout llLocal;
    @NonNull
    public final LinearLayout llPraise;
    @NonNull
    private final RelativeLayout rootLayout;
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
    @Nullable
    private CircleBean.MomentsBean mMomentsBean;

    public ItemCircleNineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, index 0, which holds the registration on the current moments bean.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // 29 views in total, slots 0 to 28, which match the indexes cast below.
        Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.clComment = (ConstraintLayout)bindings[4];
        this.clComment.setTag(null);
        this.clPhoto = (ConstraintLayout)bindings[12];
        this.ivHead = (ImageView)bindings[9];
        this.ivMyPraise = (ImageView)bindings[2];
        this.ivMyPraise.setTag(null);
        this.ivPraise = (ImageView)bindings[5];
        this.ivPraise.setTag(null);
        this.ivShow1 = (ImageView)bindings[13];
        this.ivShow2 = (ImageView)bindings[14];
        this.ivShow3 = (ImageView)bindings[15];
        this.ivShow4 = (ImageView)bindings[16];
        this.ivShow5 = (ImageView)bindings[17];
        this.ivShow6 = (ImageView)bindings[18];
        this.ivShow7 = (ImageView)bindings[19];
        this.ivShow8 = (ImageView)bindings[20];
        this.ivShow9 = (ImageView)bindings[21];
        this.llComment = (LinearLayout)bindings[25];
        this.llDelete = (LinearLayout)bindings[23];
        this.llLocal = (LinearLayout)bindings[27];
        this.llPraise = (LinearLayout)bindings[26];
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.rvComment = (RecyclerView)bindings[8];
        this.rvComment.setTag(null);
        this.tvComment = (TextView)bindings[1];
        this.tvComment.setTag(null);
        this.tvDelete = (TextView)bindings[24];
        this.tvLocal = (TextView)bindings[28];
        this.tvName = (TextView)bindings[10];
        this.tvPraise = (TextView)bindings[3];
        this.tvPraise.setTag(null);
        this.tvPraiseNames = (TextView)bindings[6];
        this.tvPraiseNames.setTag(null);
        this.tvSay = (TextView)bindings[11];
        this.tvTime = (TextView)bindings[22];
        this.viewComment = (View)bindings[7];
        this.viewComment.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR, since bit 64 is in every section mask and so refreshes
            // everything.
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only momentsBean is accepted. Other ids return false so the caller can report that
        // the variable is unknown.
        if (BR.momentsBean == variableId) {
            this.setMomentsBean((CircleBean.MomentsBean)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setMomentsBean(@Nullable CircleBean.MomentsBean MomentsBean) {
        // Moves the change listener from the previous bean to the new one, or drops it when the
        // new value is null. Later field changes arrive in onFieldChange with localFieldId 0.
        this.updateRegistration(0, MomentsBean);
        this.mMomentsBean = MomentsBean;
        synchronized(this) {
            // Bit 1 is in every section mask, so swapping the bean refreshes all sections.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.momentsBean);
        super.requestRebind();
    }

    @Nullable
    public CircleBean.MomentsBean getMomentsBean() {
        return this.mMomentsBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeMomentsBean((CircleBean.MomentsBean)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Any field id not handled below returns false, and no rebind is queued.
     */
    private boolean onChangeMomentsBean(CircleBean.MomentsBean MomentsBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == BR.commentNum) {
            // comment count
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else if (fieldId == BR.isLike) {
            // like state
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else if (fieldId == BR.likeNum) {
            // like count
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else if (fieldId == BR.showClComments) {
            // comment area display mode
            synchronized(this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        } else if (fieldId == BR.likeNames) {
            // names of likers
            synchronized(this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that lands during binding sets bits
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CircleBean.MomentsBean data = this.mMomentsBean;
        SpannableStringBuilder dataLikeNames = null;
        String dataLikeNum = null;
        Drawable myPraiseDrawable = null;
        String dataCommentNum = null;
        int showClComments = 0;
        boolean showClCommentsTypeOne = false;
        int clCommentVisibility = 0;
        int viewCommentVisibility = 0;
        // 127 is bits 1 through 64, which is any pending change. When it is zero, nothing is read
        // and no view below is touched.
        if ((dirtyFlags & 127L) != 0L) {
            if ((dirtyFlags & 69L) != 0L) {
                // Only an isLike value of 2 counts as liked. With a null bean the value is taken
                // as 0, so the gray icon is shown.
                boolean isLiked = (data != null ? data.getIsLike() : 0) == 2;
                if (isLiked) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }

                int praiseResId = isLiked ? R.drawable.circle_praise_chk : R.drawable.circle_praise_gray;
                myPraiseDrawable = this.getDrawableFromResource(this.ivMyPraise, praiseResId);
            }

            // 73 = 1 + 8 + 64: the like count is read only for a new bean, a likeNum change or a
            // full refresh.
            if ((dirtyFlags & 73L) != 0L && data != null) {
                dataLikeNum = data.getLikeNum();
            }

            if ((dirtyFlags & 81L) != 0L) {
                // With a null bean the mode stays 0, which hides the whole comment area.
                if (data != null) {
                    showClComments = data.getShowClComments();
                }

                showClCommentsTypeOne = showClComments == 1;
                boolean showClCommentsTypeZero = showClComments == 0;
                if (showClCommentsTypeOne) {
                    // Bits 2048 and 524288 are set only when the mode is not 1; they let the
                    // praise and list checks below look at modes 3 and 2.
                    dirtyFlags = dirtyFlags | 4096L | 65536L | 1048576L;
                } else {
                    dirtyFlags = dirtyFlags | 2048L | 32768L | 524288L;
                }

                viewCommentVisibility = showClCommentsTypeOne ? View.VISIBLE : View.GONE;
                // Example: mode 2 gives viewComment GONE and clComment VISIBLE. Any mode other
                // than 0, including values outside 0 to 3, keeps the comment area visible.
                clCommentVisibility = showClCommentsTypeZero ? View.GONE : View.VISIBLE;
                if (showClCommentsTypeZero) {
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 8192L;
                }
            }

            // 67 = 1 + 2 + 64 for the comment count.
            if ((dirtyFlags & 67L) != 0L && data != null) {
                dataCommentNum = data.getCommentNum();
            }

            // 97 = 1 + 32 + 64 for the liker names, which are a SpannableStringBuilder so any
            // styling reaches the TextView.
            if ((dirtyFlags & 97L) != 0L && data != null) {
                dataLikeNames = data.getLikeNames();
            }
        }

        // praise row is shown for display modes 1 and 3, the comment list for modes 1 and 2
        boolean showPraise = (dirtyFlags & 2048L) != 0L && showClComments == 3;
        // Both checks depend on bits set above only when the mode was read on this pass. Example:
        // mode 2 sets bit 524288, so showCommentList is true and showPraise is false, which shows
        // the list and hides the praise icon and names.
        boolean showCommentList = (dirtyFlags & 524288L) != 0L && showClComments == 2;
        int praiseVisibility = 0;
        int commentListVisibility = 0;
        if ((dirtyFlags & 81L) != 0L) {
            // Mode 1 turns on both the praise row and the comment list, whatever the checks above
            // gave.
            if (showClCommentsTypeOne) {
                showPraise = true;
                showCommentList = true;
            }

            if (showPraise) {
                dirtyFlags |= 1024L;
            } else {
                dirtyFlags |= 512L;
            }

            if (showCommentList) {
                dirtyFlags |= 262144L;
            } else {
                dirtyFlags |= 131072L;
            }

            praiseVisibility = showPraise ? View.VISIBLE : View.GONE;
            commentListVisibility = showCommentList ? View.VISIBLE : View.GONE;
        }

        // A single mode change updates all five views together, so the area never shows a mix of
        // old and new visibilities.
        if ((dirtyFlags & 81L) != 0L) {
            this.clComment.setVisibility(clCommentVisibility);
            this.ivPraise.setVisibility(praiseVisibility);
            this.rvComment.setVisibility(commentListVisibility);
            // The liker names share the praise icon's visibility, so the two always appear or hide
            // together.
            this.tvPraiseNames.setVisibility(praiseVisibility);
            this.viewComment.setVisibility(viewCommentVisibility);
        }

        if ((dirtyFlags & 69L) != 0L) {
            // myPraiseDrawable was loaded above under the same mask 69, so it matches the current
            // like state.
            ImageViewBindingAdapter.setImageDrawable(this.ivMyPraise, myPraiseDrawable);
        }

        if ((dirtyFlags & 67L) != 0L) {
            TextViewBindingAdapter.setText(this.tvComment, dataCommentNum);
        }

        if ((dirtyFlags & 73L) != 0L) {
            TextViewBindingAdapter.setText(this.tvPraise, dataLikeNum);
        }

        if ((dirtyFlags & 97L) != 0L) {
            TextViewBindingAdapter.setText(this.tvPraiseNames, dataLikeNames);
        }

    }

    /**
     * The inflate overloads that take a parent go through DataBindingUtil; those without a parent
     * inflate the view detached and pass it to bind.
     */
    @NonNull
    public static ItemCircleNineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCircleNineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_circle_nine, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCircleNineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCircleNineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_circle_nine, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCircleNineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCircleNineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; a view from another layout, or one with no
        // tag, throws here.
        if (!"layout/item_circle_nine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemCircleNineBinding(bindingComponent, view);
        }
    }

    static {
        // Runs once per class load, before any instance maps its views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
        sViewsWithIds.put(R.id.tv_say, 11);
        sViewsWithIds.put(R.id.cl_photo, 12);
        sViewsWithIds.put(R.id.iv_show_1, 13);
        sViewsWithIds.put(R.id.iv_show_2, 14);
        sViewsWithIds.put(R.id.iv_show_3, 15);
        sViewsWithIds.put(R.id.iv_show_4, 16);
        sViewsWithIds.put(R.id.iv_show_5, 17);
        sViewsWithIds.put(R.id.iv_show_6, 18);
        sViewsWithIds.put(R.id.iv_show_7, 19);
        sViewsWithIds.put(R.id.iv_show_8, 20);
        sViewsWithIds.put(R.id.iv_show_9, 21);
        sViewsWithIds.put(R.id.tv_time, 22);
        sViewsWithIds.put(R.id.ll_delete, 23);
        sViewsWithIds.put(R.id.tv_delete, 24);
        sViewsWithIds.put(R.id.ll_comment, 25);
        sViewsWithIds.put(R.id.ll_praise, 26);
        sViewsWithIds.put(R.id.ll_local, 27);
        sViewsWithIds.put(R.id.tv_local, 28);
    }
}
