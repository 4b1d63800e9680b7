/*
 * Binds a circle feed row made of an event card and the praise and comment area of a moment. Event
 * fields come from the EventBean passed to setData and are written to texts and images only when
 * data changes. The MomentsBean passed to setMomentsBean is observed, so a change to its
 * commentNum, isLike, likeNum, showClComments or likeNames raises its own dirty bit through
 * onFieldChange. executeBindings takes and clears the bits under the instance lock, reads only the
 * values whose bits are set, derives the visibilities and the praise icon, and then writes to the
 * views under the same masks. Instances come from inflate or bind, which first check the root tag.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import mega.sdbean.com.assembleinningsim.BR;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.viewholder.ImageBindingUtils;
import mega.sdbean.com.assembleinningsim.viewholder.ViewBindingUtils;

public class ItemCircleEventBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression get slots 18 to 32. Slots 0 to 17 belong
        // to views the layout marks for binding, which are the ones whose tags the constructor
        // clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 18);
        sViewsWithIds.put(R.id.tv_name, 19);
        sViewsWithIds.put(R.id.tv_say, 20);
        sViewsWithIds.put(R.id.cl_photo, 21);
        sViewsWithIds.put(R.id.cl_content, 22);
        sViewsWithIds.put(R.id.iv_person_num, 23);
        sViewsWithIds.put(R.id.iv_local, 24);
        sViewsWithIds.put(R.id.iv_time_range, 25);
        sViewsWithIds.put(R.id.tv_time, 26);
        sViewsWithIds.put(R.id.ll_delete, 27);
        sViewsWithIds.put(R.id.tv_delete, 28);
        sViewsWithIds.put(R.id.ll_comment, 29);
        sViewsWithIds.put(R.id.ll_praise, 30);
        sViewsWithIds.put(R.id.ll_local, 31);
        sViewsWithIds.put(R.id.tv_local, 32);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout clComment;
    @NonNull
    public final android.support.constraint.ConstraintLayout clContent;
    @NonNull
    public final android.support.constraint.ConstraintLayout clPhoto;
    @NonNull
    public final android.widget.ImageView ivEventImg;
    @NonNull
    public final android.widget.ImageView ivHead;
    @NonNull
    public final android.widget.ImageView ivLocal;
    @NonNull
    public final android.widget.ImageView ivMyPraise;
    @NonNull
    public final android.widget.ImageView ivPersonNum;
    @NonNull
    public final android.widget.ImageView ivPraise;
    @NonNull
    public final android.widget.ImageView ivTimeRange;
    @NonNull
    public final android.widget.ImageView ivUserImg;
    @NonNull
    public final android.widget.LinearLayout llComment;
    @NonNull
    public final android.widget.LinearLayout llDelete;
    @NonNull
    public final android.widget.LinearLayout llLocal;
    @NonNull
    public final android.widget.LinearLayout llPraise;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvComment;
    @NonNull
    public final android.widget.TextView tvComment;
    @NonNull
    public final android.widget.TextView tvDelete;
    @NonNull
    public final android.widget.TextView tvEventLocal;
    @NonNull
    public final android.widget.TextView tvEventTitle;
    @NonNull
    public final android.widget.TextView tvLocal;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvPersonNum;
    @NonNull
    public final android.widget.TextView tvPraise;
    @NonNull
    public final android.widget.TextView tvPraiseNames;
    @NonNull
    public final android.widget.TextView tvSay;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvTimeRange;
    @NonNull
    public final android.view.View viewComment;
    // variables
    @Nullable
    private mega.sdbean.com.assembleinningsim.model.EventBean mData;
    @Nullable
    private mega.sdbean.com.assembleinningsim.model.CircleBean.MomentsBean mMomentsBean;

    public ItemCircleEventBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 1 reserves one observable-field slot. setMomentsBean fills that slot as local field
        // 0.
        super(bindingComponent, root, 1);
        // There are 33 slots in all, 0 to 32, so every index cast below must stay within that
        // range and match the view type in its slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.clComment = (android.support.constraint.ConstraintLayout) bindings[13];
        this.clComment.setTag(null);
        this.clContent = (android.support.constraint.ConstraintLayout) bindings[22];
        this.clPhoto = (android.support.constraint.ConstraintLayout) bindings[21];
        this.ivEventImg = (android.widget.ImageView) bindings[1];
        this.ivEventImg.setTag(null);
        this.ivHead = (android.widget.ImageView) bindings[18];
        this.ivLocal = (android.widget.ImageView) bindings[24];
        this.ivMyPraise = (android.widget.ImageView) bindings[11];
        this.ivMyPraise.setTag(null);
        this.ivPersonNum = (android.widget.ImageView) bindings[23];
        this.ivPraise = (android.widget.ImageView) bindings[14];
        this.ivPraise.setTag(null);
        this.ivTimeRange = (android.widget.ImageView) bindings[25];
        this.ivUserImg = (android.widget.ImageView) bindings[2];
        this.ivUserImg.setTag(null);
        this.llComment = (android.widget.LinearLayout) bindings[29];
        this.llDelete = (android.widget.LinearLayout) bindings[27];
        this.llLocal = (android.widget.LinearLayout) bindings[31];
        this.llPraise = (android.widget.LinearLayout) bindings[30];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rvComment = (android.support.v7.widget.RecyclerView) bindings[17];
        this.rvComment.setTag(null);
        this.tvComment = (android.widget.TextView) bindings[10];
        this.tvComment.setTag(null);
        this.tvDelete = (android.widget.TextView) bindings[28];
        this.tvEventLocal = (android.widget.TextView) bindings[7];
        this.tvEventLocal.setTag(null);
        this.tvEventTitle = (android.widget.TextView) bindings[4];
        this.tvEventTitle.setTag(null);
        this.tvLocal = (android.widget.TextView) bindings[32];
        this.tvName = (android.widget.TextView) bindings[19];
        this.tvPersonNum = (android.widget.TextView) bindings[6];
        this.tvPersonNum.setTag(null);
        this.tvPraise = (android.widget.TextView) bindings[12];
        this.tvPraise.setTag(null);
        this.tvPraiseNames = (android.widget.TextView) bindings[15];
        this.tvPraiseNames.setTag(null);
        this.tvSay = (android.widget.TextView) bindings[20];
        this.tvTime = (android.widget.TextView) bindings[26];
        this.tvTimeRange = (android.widget.TextView) bindings[8];
        this.tvTimeRange.setTag(null);
        this.viewComment = (android.view.View) bindings[16];
        this.viewComment.setTag(null);
        setRootTag(root);
        // Called last, once every view field is assigned, so the first pass reads all data and
        // moment values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the catch-all bit, and every mask in executeBindings includes it.
                // Setting it alone forces each derived value and each view write on the next pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((mega.sdbean.com.assembleinningsim.model.EventBean) variable);
        }
        else if (BR.momentsBean == variableId) {
            setMomentsBean((mega.sdbean.com.assembleinningsim.model.CircleBean.MomentsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The event bean is not registered for changes. Edits to the fields of the same EventBean
     * reach the views only after setData is called again.
     */
    public void setData(@Nullable mega.sdbean.com.assembleinningsim.model.EventBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 is read only through the 0x82 mask, so a data change reruns just the
            // event-card block and leaves the praise and comment area alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Nullable
    public mega.sdbean.com.assembleinningsim.model.EventBean getData() {
        return mData;
    }
    public void setMomentsBean(@Nullable mega.sdbean.com.assembleinningsim.model.CircleBean.MomentsBean MomentsBean) {
        // Swaps the listener in slot 0 from the old bean to the new one, so later property changes
        // on this bean arrive at onFieldChange. Passing null leaves the slot empty.
        updateRegistration(0, MomentsBean);
        this.mMomentsBean = MomentsBean;
        synchronized(this) {
            // Bit 0x1 means the whole bean changed. It belongs to every moment-related mask, so a
            // new bean refreshes the praise icon, the counts, the names and the visibilities.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.momentsBean);
        super.requestRebind();
    }
    @Nullable
    public mega.sdbean.com.assembleinningsim.model.CircleBean.MomentsBean getMomentsBean() {
        return mMomentsBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered slot, and it holds the MomentsBean. Any other slot
        // id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMomentsBean((mega.sdbean.com.assembleinningsim.model.CircleBean.MomentsBean) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class to schedule a rebind. Ids for properties no view uses
     * fall through to false.
     */
    private boolean onChangeMomentsBean(mega.sdbean.com.assembleinningsim.model.CircleBean.MomentsBean MomentsBean, int fieldId) {
        // BR._all means the whole bean changed, and every derived value is recomputed. Each
        // other id sets only the bit for that property, following the flag mapping below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.commentNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.isLike) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.likeNum) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.showClComments) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.likeNames) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock, so a property change raised during binding sets a
            // fresh bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        mega.sdbean.com.assembleinningsim.model.EventBean data = mData;
        mega.sdbean.com.assembleinningsim.model.CircleBean.MomentsBean momentsBean = mMomentsBean;
        java.lang.String dataNickName = null;
        java.lang.String dataCoverImgUrl = null;
        int praiseVisibility = 0;
        java.lang.String momentsBeanLikeNum = null;
        int clCommentVisibility = 0;
        java.lang.String dataNumState = null;
        java.lang.String dataTime = null;
        java.lang.String dataLables = null;
        android.text.SpannableStringBuilder momentsBeanLikeNames = null;
        java.lang.String dataTitle = null;
        java.lang.String momentsBeanCommentNum = null;
        java.lang.String dataDistance = null;
        int viewCommentVisibility = 0;
        boolean momentsBeanShowClCommentsEquals1 = false;
        boolean momentsBeanIsLikeInt20 = false;
        boolean momentsBeanShowClCommentsInt0 = false;
        boolean momentsBeanShowClCommentsInt3 = false;
        boolean momentsBeanShowClCommentsInt2 = false;
        boolean momentsBeanShowClCommentsInt1Or3 = false;
        boolean momentsBeanShowClCommentsInt1Or2 = false;
        android.graphics.drawable.Drawable myPraiseDrawable = null;
        int momentsBeanShowClComments = 0;
        int rvCommentVisibility = 0;
        java.lang.String dataHeadImgUrl = null;
        java.lang.String dataAddress = null;


        // 0x82 means data or the catch-all. When data is null, all nine strings stay null and are
        // still passed to the views.
        if ((dirtyFlags & 0x82L) != 0) {


            if (data != null) {
                // read data.numState
                dataNumState = data.getNumState();
                // read data.time
                dataTime = data.getTime();
                // read data.lables
                dataLables = data.getLables();
                // read data.title
                dataTitle = data.getTitle();
                // read data.distance
                dataDistance = data.getDistance();
                // read data.nickName
                dataNickName = data.getNickName();
                // read data.coverImgUrl
                dataCoverImgUrl = data.getCoverImgUrl();
                // read data.headImgUrl
                dataHeadImgUrl = data.getHeadImgUrl();
                // read data.address
                dataAddress = data.getAddress();
            }
        }
        // The two masks together cover every moment bit and the catch-all, so a data-only change
        // skips this whole block.
        if (((dirtyFlags & 0xfdL) != 0) | ((dirtyFlags & 0x81L) != 0)) {

            // 0x89 means the bean, isLike or the catch-all changed. A null bean reads as 0, so the
            // gray icon is used.
            if ((dirtyFlags & 0x89L) != 0) {


                    // read 2 == momentsBean.isLike
                    momentsBeanIsLikeInt20 = ((momentsBean != null ? momentsBean.getIsLike() : 0) == 2);
                // Bits 0x200 and 0x100 only record the chosen branch. Example: isLike 2 picks
                // circle_praise_chk, while isLike 1 or a null bean picks circle_praise_gray.
                if((dirtyFlags & 0x89L) != 0) {
                    if(momentsBeanIsLikeInt20) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read 2 == momentsBean.isLike ? @drawable/circle_praise_chk : @drawable/circle_praise_gray
                    myPraiseDrawable = (momentsBeanIsLikeInt20) ? (getDrawableFromResource(ivMyPraise, R.drawable.circle_praise_chk)) : (getDrawableFromResource(ivMyPraise, R.drawable.circle_praise_gray));
            }
            // A null bean leaves the like count null, and that null is what tvPraise receives.
            if ((dirtyFlags & 0x91L) != 0) {
                    // read momentsBean == null ? null : momentsBean.likeNum
                    momentsBeanLikeNum = ((momentsBean == null) ? (null) : (momentsBean.getLikeNum()));
            }
            // A null bean reads as 0, which later hides the whole comment area.
            if ((dirtyFlags & 0xa1L) != 0) {
                    // read momentsBean != null ? momentsBean.showClComments : 0
                    momentsBeanShowClComments = ((momentsBean != null) ? (momentsBean.getShowClComments()) : (0));
                    // read (momentsBean != null ? momentsBean.showClComments : 0) == 1
                    momentsBeanShowClCommentsEquals1 = ((momentsBeanShowClComments) == (1));
                    // read (momentsBean != null ? momentsBean.showClComments : 0) == 0
                    momentsBeanShowClCommentsInt0 = ((momentsBeanShowClComments) == (0));
                // Of these branch bits, only 0x1000 and 0x100000 are read again, at the == 3 and
                // == 2 checks. Both are set only when the value is not 1, because for 1 the later
                // combined checks are already true.
                if((dirtyFlags & 0xa1L) != 0) {
                    if(momentsBeanShowClCommentsEquals1) {
                            dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x100000L;
                    }
                }
                // The bits chosen here are not read again in this method. The visibility comes
                // straight from momentsBeanShowClCommentsInt0.
                if((dirtyFlags & 0xa1L) != 0) {
                    if(momentsBeanShowClCommentsInt0) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read momentsBeanShowClCommentsEquals1 ? View.VISIBLE : View.GONE
                    viewCommentVisibility = ((momentsBeanShowClCommentsEquals1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read momentsBeanShowClCommentsInt0 ? View.GONE : View.VISIBLE
                    clCommentVisibility = ((momentsBeanShowClCommentsInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x85L) != 0) {
                    // read momentsBean == null ? null : momentsBean.commentNum
                    momentsBeanCommentNum = ((momentsBean == null) ? (null) : (momentsBean.getCommentNum()));
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                    // read momentsBean == null ? null : momentsBean.likeNames
                    momentsBeanLikeNames = ((momentsBean == null) ? (null) : (momentsBean.getLikeNames()));
            }
        }
        // When the value is 1 this check is skipped and momentsBeanShowClCommentsInt3 stays false,
        // which is harmless because momentsBeanShowClCommentsInt1Or3 short-circuits to true.
        if ((dirtyFlags & 0x1000L) != 0) {
                // read momentsBeanShowClComments == 3
                momentsBeanShowClCommentsInt3 = ((momentsBeanShowClComments) == (3));
        }
        // Skipped for the value 1 for the same reason. momentsBeanShowClCommentsInt1Or2 is already
        // true in that case.
        if ((dirtyFlags & 0x100000L) != 0) {
                // read momentsBeanShowClComments == 2
                momentsBeanShowClCommentsInt2 = ((momentsBeanShowClComments) == (2));
        }
        // Has to follow the == 3 and == 2 checks above, because both combined flags depend on
        // them.
        if ((dirtyFlags & 0xa1L) != 0) {

                // read momentsBeanShowClCommentsEquals1 ? true : momentsBeanShowClCommentsInt3
                momentsBeanShowClCommentsInt1Or3 = ((momentsBeanShowClCommentsEquals1) ? (true) : (momentsBeanShowClCommentsInt3));
                // read momentsBeanShowClCommentsEquals1 ? true : momentsBeanShowClCommentsInt2
                momentsBeanShowClCommentsInt1Or2 = ((momentsBeanShowClCommentsEquals1) ? (true) : (momentsBeanShowClCommentsInt2));
            // Bits 0x800, 0x400, 0x80000 and 0x40000 only record branches. Nothing after this
            // point reads them.
            if((dirtyFlags & 0xa1L) != 0) {
                if(momentsBeanShowClCommentsInt1Or3) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xa1L) != 0) {
                if(momentsBeanShowClCommentsInt1Or2) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // read momentsBeanShowClCommentsInt1Or3 ? View.VISIBLE : View.GONE
                praiseVisibility = ((momentsBeanShowClCommentsInt1Or3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read momentsBeanShowClCommentsInt1Or2 ? View.VISIBLE : View.GONE
                rvCommentVisibility = ((momentsBeanShowClCommentsInt1Or2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // ivPraise and tvPraiseNames share the same value, so the icon and the names always
            // appear and disappear together.
            this.clComment.setVisibility(clCommentVisibility);
            this.ivPraise.setVisibility(praiseVisibility);
            this.rvComment.setVisibility(rvCommentVisibility);
            this.tvPraiseNames.setVisibility(praiseVisibility);
            this.viewComment.setVisibility(viewCommentVisibility);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // Event-card views are written only when data or the catch-all bit is set. With null
            // data, each receives null.
            ImageBindingUtils.coverImg(this.ivEventImg, dataCoverImgUrl);
            ImageBindingUtils.loadUrlImg(this.ivUserImg, dataHeadImgUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataNickName);
            ViewBindingUtils.bindTag(this.mboundView5, dataLables);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, dataDistance);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventLocal, dataAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventTitle, dataTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPersonNum, dataNumState);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeRange, dataTime);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // The icon is swapped only when the bean, isLike or the catch-all bit changed, so a
            // change to any other property leaves it as it was.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivMyPraise, myPraiseDrawable);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // Each count and name text is guarded by its own property bit or the bean bit, so
            // changing one property rewrites only its view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvComment, momentsBeanCommentNum);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPraise, momentsBeanLikeNum);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The likeNames value is a SpannableStringBuilder, so any spans it carries reach the
            // view with the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPraiseNames, momentsBeanLikeNames);
        }
    }
    @NonNull
    public static mega.sdbean.com.assembleinningsim.databinding.ItemCircleEventBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and leaves the choice of parent and attachment to the
        // caller.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static mega.sdbean.com.assembleinningsim.databinding.ItemCircleEventBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemCircleEventBinding>inflate(inflater, mega.sdbean.com.assembleinningsim.R.layout.item_circle_event, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static mega.sdbean.com.assembleinningsim.databinding.ItemCircleEventBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static mega.sdbean.com.assembleinningsim.databinding.ItemCircleEventBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then goes through bind, so the tag check
        // still applies.
        return bind(inflater.inflate(mega.sdbean.com.assembleinningsim.R.layout.item_circle_event, null, false), bindingComponent);
    }
    @NonNull
    public static mega.sdbean.com.assembleinningsim.databinding.ItemCircleEventBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static mega.sdbean.com.assembleinningsim.databinding.ItemCircleEventBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of the item_circle_event layout. Any other view throws a
        // RuntimeException that names the tag it found.
        if (!"layout/item_circle_event_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new mega.sdbean.com.assembleinningsim.databinding.ItemCircleEventBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): momentsBean
        flag 1 (0x2L): data
        flag 2 (0x4L): momentsBean.commentNum
        flag 3 (0x8L): momentsBean.isLike
        flag 4 (0x10L): momentsBean.likeNum
        flag 5 (0x20L): momentsBean.showClComments
        flag 6 (0x40L): momentsBean.likeNames
        flag 7 (0x80L): null
    flag mapping end*/
}
