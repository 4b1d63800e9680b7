/*
 * Keeps references to the views of the item_circle_msg_event layout and copies an EventBean's
 * texts and image URLs into them. Setters and invalidateAll record dirty bits under the instance
 * lock and ask the base class for a rebind. executeBindings later takes and clears those bits and
 * pushes only the values they cover. Every static inflate and bind factory ends in the
 * constructor, which maps the views and forces one full first binding. The moments bean is stored
 * and returned, but executeBindings never reads it.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mega.sdbean.com.assembleinningsim.BR;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.CircleBean;
import mega.sdbean.com.assembleinningsim.model.EventBean;
import mega.sdbean.com.assembleinningsim.viewholder.ImageBindingUtils;
import mega.sdbean.com.assembleinningsim.viewholder.ViewBindingUtils;

/**
 * Binding for item_circle_msg_event. Views are refreshed from mData. Dirty bits: 1 is a BR._all
 * change on a registered MomentsBean, 2 means setData was called, and 4 is full invalidation.
 */
public class ItemCircleMsgEventBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included layouts, so mapBindings gets nothing to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expression to their slots 11 to 19 in the array from
     * mapBindings; slots 0 to 10 are the bound views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bitmask of pending refreshes, read and written only inside synchronized(this); zero means
     * nothing is pending.
     */
    private long mDirtyFlags;
    @Nullable
    private EventBean mData;
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final ImageView ivEventImg;
    @NonNull
    public final ImageView ivLocal;
    @NonNull
    public final ImageView ivPersonNum;
    @NonNull
    public final ImageView ivTimeRange;
    @NonNull
    public final ImageView ivUserImg;
    @NonNull
    private final ImageView ivLabel;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvDistance;
    @NonNull
    private final TextView tvNickName;
    @NonNull
    private final LinearLayout llLabels;
    @NonNull
    public final TextView tvDay;
    @NonNull
    public final TextView tvEventLocal;
    @NonNull
    public final TextView tvEventTitle;
    @NonNull
    public final TextView tvMonth;
    @NonNull
    public final TextView tvPersonNum;
    @NonNull
    public final TextView tvText;
    @NonNull
    public final TextView tvTimeRange;
    @NonNull
    public final View viewClick;
    @NonNull
    public final View viewLine;
    @Nullable
    private CircleBean.MomentsBean mMomentsBean;

    public ItemCircleMsgEventBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots; slot 0 is the one dispatched in onFieldChange.
        super(bindingComponent, root, 1);
        // Sets every bit, but invalidateAll at the end of the constructor replaces this with 4
        // before any binding runs.
        this.mDirtyFlags = -1L;
        // 20 is the total view count, so the array holds slots 0 to 19 that the casts below rely
        // on.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.clContent = (ConstraintLayout)bindings[16];
        this.ivEventImg = (ImageView)bindings[2];
        this.ivEventImg.setTag(null);
        this.ivLocal = (ImageView)bindings[18];
        this.ivPersonNum = (ImageView)bindings[17];
        this.ivTimeRange = (ImageView)bindings[19];
        this.ivUserImg = (ImageView)bindings[3];
        this.ivUserImg.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.ivLabel = (ImageView)bindings[1];
        this.ivLabel.setTag(null);
        this.tvDistance = (TextView)bindings[10];
        this.tvDistance.setTag(null);
        this.tvNickName = (TextView)bindings[4];
        this.tvNickName.setTag(null);
        this.llLabels = (LinearLayout)bindings[6];
        this.llLabels.setTag(null);
        this.tvDay = (TextView)bindings[13];
        this.tvEventLocal = (TextView)bindings[8];
        this.tvEventLocal.setTag(null);
        this.tvEventTitle = (TextView)bindings[5];
        this.tvEventTitle.setTag(null);
        this.tvMonth = (TextView)bindings[14];
        this.tvPersonNum = (TextView)bindings[7];
        this.tvPersonNum.setTag(null);
        this.tvText = (TextView)bindings[12];
        this.tvTimeRange = (TextView)bindings[9];
        this.tvTimeRange.setTag(null);
        this.viewClick = (View)bindings[15];
        this.viewLine = (View)bindings[11];
        this.setRootTag(root);
        // Bit 4 matches both masks in executeBindings (6 and 4), so the first pass fills every
        // text, both URL images and the label drawable.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR, since bit 4 already covers everything the other
            // bits would refresh.
            this.mDirtyFlags = 4L;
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
        boolean variableSet;
        // Only data and momentsBean are accepted. Any other id returns false without changing
        // state.
        if (BR.data == variableId) {
            this.setData((EventBean)variable);
            variableSet = true;
        } else {
            if (BR.momentsBean != variableId) {
                variableSet = false;
                return variableSet;
            }

            this.setMomentsBean((CircleBean.MomentsBean)variable);
            variableSet = true;
        }

        return variableSet;
    }

    /**
     * The field is written before the flag so the next executeBindings reads the new bean. OR
     * keeps other pending bits, and bit 2 matches mask 6 only, so texts and images rebind but the
     * label drawable does not.
     */
    public void setData(@Nullable EventBean Data) {
        this.mData = Data;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Nullable
    public EventBean getData() {
        return this.mData;
    }

    /**
     * Only stores the bean: it sets no dirty bit, requests no rebind and registers no observer, so
     * the views stay as they are.
     */
    public void setMomentsBean(@Nullable CircleBean.MomentsBean MomentsBean) {
        this.mMomentsBean = MomentsBean;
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
     * Only a BR._all notice counts; any other field id returns false and nothing is queued.
     */
    private boolean onChangeMomentsBean(CircleBean.MomentsBean MomentsBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter that runs during binding sets fresh bits
        // for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        EventBean data = this.mData;
        String distance = null;
        String numState = null;
        String title = null;
        String time = null;
        String nickName = null;
        String headImgUrl = null;
        String coverImgUrl = null;
        String lables = null;
        String address = null;
        // Mask 6 is setData (2) or full invalidation (4). For example, setData(null) gives
        // dirtyFlags 2, so 2 & 6 is nonzero, the getters are skipped, and every view below
        // receives null.
        if ((dirtyFlags & 6L) != 0L && data != null) {
            numState = data.getNumState();
            time = data.getTime();
            lables = data.getLables();
            title = data.getTitle();
            distance = data.getDistance();
            nickName = data.getNickName();
            coverImgUrl = data.getCoverImgUrl();
            headImgUrl = data.getHeadImgUrl();
            address = data.getAddress();
        }

        if ((dirtyFlags & 6L) != 0L) {
            ImageBindingUtils.coverImg(this.ivEventImg, coverImgUrl);
            ImageBindingUtils.loadUrlImg(this.ivUserImg, headImgUrl);
            TextViewBindingAdapter.setText(this.tvDistance, distance);
            TextViewBindingAdapter.setText(this.tvNickName, nickName);
            // The whole labels string goes to ViewBindingUtils.bindTag, which builds the contents
            // of the labels row from it.
            ViewBindingUtils.bindTag(this.llLabels, lables);
            TextViewBindingAdapter.setText(this.tvEventLocal, address);
            TextViewBindingAdapter.setText(this.tvEventTitle, title);
            TextViewBindingAdapter.setText(this.tvPersonNum, numState);
            TextViewBindingAdapter.setText(this.tvTimeRange, time);
        }

        // The label image is a fixed resource, so it is loaded only on full invalidation and not
        // each time the data changes.
        if ((dirtyFlags & 4L) != 0L) {
            ImageBindingUtils.loadImg(this.ivLabel, this.getDrawableFromResource(this.ivLabel, R.drawable.circle_event_label));
        }

    }

    /**
     * The inflate overloads that take a parent go through DataBindingUtil; those without a parent
     * inflate the view detached and pass it to bind.
     */
    @NonNull
    public static ItemCircleMsgEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCircleMsgEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_circle_msg_event, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCircleMsgEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCircleMsgEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_circle_msg_event, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCircleMsgEventBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCircleMsgEventBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; a view from any other layout, or one with no
        // tag, throws here.
        if (!"layout/item_circle_msg_event_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemCircleMsgEventBinding(bindingComponent, view);
        }
    }

    static {
        // Runs once per class load, before any instance maps its views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 11);
        sViewsWithIds.put(R.id.tv_text, 12);
        sViewsWithIds.put(R.id.tv_day, 13);
        sViewsWithIds.put(R.id.tv_month, 14);
        sViewsWithIds.put(R.id.view_click, 15);
        sViewsWithIds.put(R.id.cl_content, 16);
        sViewsWithIds.put(R.id.iv_person_num, 17);
        sViewsWithIds.put(R.id.iv_local, 18);
        sViewsWithIds.put(R.id.iv_time_range, 19);
    }
}
