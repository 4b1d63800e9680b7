/*
 * Binds one EventBean to the views of a list-item layout, along with four list values: an
 * EventAdapter, whether the item comes from a search, the item's position and the list size. Each
 * setter stores its value, sets one bit in mDirtyFlags under the lock on this binding, and asks
 * for a rebind. executeBindings later takes and clears those bits in one step and writes only the
 * views whose inputs changed. Text, images and tags come from data, the state icon needs both data
 * and adapter, and three visibilities depend on fromSearch or on position against size. Instances
 * come from the static inflate and bind methods, which first check the root view's tag.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mega.sdbean.com.assembleinningsim.BR;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.EventBean;

public class ItemEventBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound value are found through this table. They take indexes 12
     * to 15 of the bindings array, after the twelve bound views at 0 to 11.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_content, 12);
        sViewsWithIds.put(R.id.iv_person_num, 13);
        sViewsWithIds.put(R.id.iv_local, 14);
        sViewsWithIds.put(R.id.iv_time_range, 15);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout clContent;
    @NonNull
    public final android.widget.ImageView ivEventImg;
    @NonNull
    public final android.widget.ImageView ivEventState;
    @NonNull
    public final android.widget.ImageView ivLocal;
    @NonNull
    public final android.widget.ImageView ivPersonNum;
    @NonNull
    public final android.widget.ImageView ivTimeRange;
    @NonNull
    public final android.widget.ImageView ivUserImg;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    public final android.widget.TextView tvEventTitle;
    @NonNull
    public final android.widget.TextView tvLocal;
    @NonNull
    public final android.widget.TextView tvPersonNum;
    @NonNull
    public final android.widget.TextView tvTimeRange;
    // variables
    @Nullable
    private EventBean mData;
    @Nullable
    private mega.sdbean.com.assembleinningsim.adapter.EventAdapter mAdapter;
    /**
     * executeBindings compares this with mSize: the item counts as last only when position equals
     * size minus one.
     */
    @Nullable
    private int mSize;
    @Nullable
    private int mPosition;
    @Nullable
    private boolean mFromSearch;

    /**
     * Finds all 16 views of the root in one pass, casts each slot to its view type, and clears the
     * tag on each view at indexes 0 to 11. The four id-only views keep their tags. The final
     * invalidateAll makes the first pass write every view even if no variable was set, so texts
     * receive null.
     */
    public ItemEventBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.clContent = (android.support.constraint.ConstraintLayout) bindings[12];
        this.ivEventImg = (android.widget.ImageView) bindings[1];
        this.ivEventImg.setTag(null);
        this.ivEventState = (android.widget.ImageView) bindings[10];
        this.ivEventState.setTag(null);
        this.ivLocal = (android.widget.ImageView) bindings[14];
        this.ivPersonNum = (android.widget.ImageView) bindings[13];
        this.ivTimeRange = (android.widget.ImageView) bindings[15];
        this.ivUserImg = (android.widget.ImageView) bindings[2];
        this.ivUserImg.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvEventTitle = (android.widget.TextView) bindings[4];
        this.tvEventTitle.setTag(null);
        this.tvLocal = (android.widget.TextView) bindings[7];
        this.tvLocal.setTag(null);
        this.tvPersonNum = (android.widget.TextView) bindings[6];
        this.tvPersonNum.setTag(null);
        this.tvTimeRange = (android.widget.TextView) bindings[8];
        this.tvTimeRange.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x20 alone. Every mask in executeBindings (0x21, 0x26, 0x22, 0x38)
     * includes that bit, so the next pass recomputes and writes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. This layout has no child bindings to ask.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fromSearch == variableId) {
            setFromSearch((boolean) variable);
        }
        else if (BR.data == variableId) {
            setData((EventBean) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((mega.sdbean.com.assembleinningsim.adapter.EventAdapter) variable);
        }
        else if (BR.size == variableId) {
            setSize((int) variable);
        }
        else if (BR.position == variableId) {
            setPosition((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter here follows the same steps: store the value, set its own bit under the lock
     * shared with executeBindings, notify listeners of that property, and schedule a rebind.
     * Setting an equal value still marks the bit, so the views are written again.
     */
    public void setFromSearch(boolean FromSearch) {
        this.mFromSearch = FromSearch;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fromSearch);
        super.requestRebind();
    }
    public boolean getFromSearch() {
        return mFromSearch;
    }
    public void setData(@Nullable EventBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Nullable
    public EventBean getData() {
        return mData;
    }
    public void setAdapter(@Nullable mega.sdbean.com.assembleinningsim.adapter.EventAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Nullable
    public mega.sdbean.com.assembleinningsim.adapter.EventAdapter getAdapter() {
        return mAdapter;
    }
    /**
     * Size and position share the 0x38 mask, so changing either one re-evaluates whether this item
     * is last.
     */
    public void setSize(int Size) {
        this.mSize = Size;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.size);
        super.requestRebind();
    }
    public int getSize() {
        return mSize;
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    public int getPosition() {
        return mPosition;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String dataNumState = null;
        java.lang.String dataState = null;
        java.lang.String dataTime = null;
        boolean positionIsLast = false;
        java.lang.String dataLables = null;
        int adapterFormatStateDataState = 0;
        mega.sdbean.com.assembleinningsim.adapter.EventAdapter adapter = mAdapter;
        java.lang.String dataCoverImgUrl = null;
        java.lang.String dataNickName = null;
        EventBean data = mData;
        java.lang.String dataTitle = null;
        java.lang.String dataDistance = null;
        int viewVisibilityPositionIsLast = 0;
        java.lang.String dataAddress = null;
        boolean fromSearch = mFromSearch;
        int position = mPosition;
        java.lang.String dataHeadImgUrl = null;
        int size = mSize;
        int viewVisibilityFromSearch = 0;

        // Entered when fromSearch changed or on a full rebind.
        if ((dirtyFlags & 0x21L) != 0) {
                if (fromSearch) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // the state icon and the distance are hidden in search results
                viewVisibilityFromSearch = fromSearch ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Entered when data or adapter changed, or on a full rebind. The state icon depends on
        // both, so a change to either one calls formatState again.
        if ((dirtyFlags & 0x26L) != 0) {


                // Only a change to data itself, or a full rebind, re-reads these fields. A new
                // adapter alone leaves them null, which does no harm because their views are
                // written only under this same 0x22 mask.
                if ((dirtyFlags & 0x22L) != 0) {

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

                // state is read outside the 0x22 block because formatState needs it even when only
                // the adapter changed. When data is null, formatState receives null.
                if (data != null) {
                        // read data.state
                        dataState = data.getState();
                }
                // With no adapter the icon id stays 0, and loadResImg below is still called with
                // 0.
                if (adapter != null) {
                        // read adapter.formatState(data.state)
                        adapterFormatStateDataState = adapter.formatState(dataState);
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                // Example: with size 5, position 4 is last, so the view at index 11 is shown,
                // while position 3 hides it. With size 0, no position from 0 upward matches.
                positionIsLast = (position) == (size - 1);
                if (positionIsLast) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }

                // only the last item shows this view
                viewVisibilityPositionIsLast = positionIsLast ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Pushes the fields read above to their views. When data is null, each of these calls
        // receives null.
        if ((dirtyFlags & 0x22L) != 0) {
            mega.sdbean.com.assembleinningsim.viewholder.ImageBindingUtils.coverImg(this.ivEventImg, dataCoverImgUrl);
            mega.sdbean.com.assembleinningsim.viewholder.ImageBindingUtils.loadHeadImg(this.ivUserImg, dataHeadImgUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataNickName);
            mega.sdbean.com.assembleinningsim.viewholder.ViewBindingUtils.bindTag(this.mboundView5, dataLables);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, dataDistance);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvEventTitle, dataTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocal, dataAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPersonNum, dataNumState);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeRange, dataTime);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.ivEventState.setVisibility(viewVisibilityFromSearch);
            this.mboundView9.setVisibility(viewVisibilityFromSearch);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            mega.sdbean.com.assembleinningsim.viewholder.ImageBindingUtils.loadResImg(this.ivEventState, adapterFormatStateDataState);
        }
        // Only the view at index 11 depends on size and position.
        if ((dirtyFlags & 0x38L) != 0) {
            this.mboundView11.setVisibility(viewVisibilityPositionIsLast);
        }
    }

    @NonNull
    public static ItemEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_event, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_event, null, false), bindingComponent);
    }

    @NonNull
    public static ItemEventBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEventBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_event_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEventBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fromSearch
        flag 1 (0x2L): data
        flag 2 (0x4L): adapter
        flag 3 (0x8L): size
        flag 4 (0x10L): position
        flag 5 (0x20L): null
        flag 6 (0x40L): fromSearch ? View.GONE : View.VISIBLE
        flag 7 (0x80L): fromSearch ? View.GONE : View.VISIBLE
        flag 8 (0x100L): position == size - 1 ? View.VISIBLE : View.GONE
        flag 9 (0x200L): position == size - 1 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
