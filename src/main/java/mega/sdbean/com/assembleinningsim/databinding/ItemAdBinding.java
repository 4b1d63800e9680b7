/*
 * Keeps the advert row's views in step with the variables the list adapter hands in. Each setter
 * that affects a view stores its value, ORs its bit into mDirtyFlags under the lock and requests a
 * rebind. executeBindings later reads and clears the flags in one synchronized step, then touches
 * only the views whose inputs changed. The cover image follows data, while the bottom view's
 * visibility depends on both size and position. Both must be set before the row is right, but
 * either order works because they share one recompute.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import mega.sdbean.com.assembleinningsim.BR;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.EventAdapter;
import mega.sdbean.com.assembleinningsim.model.EventBean;
import mega.sdbean.com.assembleinningsim.viewholder.ImageBindingUtils;

/**
 * Binding for item_ad: an advert row of the event list. It shows the advert bean's cover image and,
 * like item_banner, a bottom view that only the last row shows. It takes the same five variables
 * as the other event rows; fromSearch and adapter are kept but not read.
 */
public class ItemAdBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView ivContent;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView2;
    /**
     * Rebind flags: 1 data, 2 size, 4 position, 8 everything.
     */
    private long mDirtyFlags;
    private boolean mFromSearch;
    @Nullable
    private EventBean mData;
    @Nullable
    private EventAdapter mAdapter;
    private int mSize;
    private int mPosition;

    public ItemAdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 marks every bit dirty until invalidateAll narrows it to 8.
        this.mDirtyFlags = -1L;
        // Three slots come from layout tags: 0 is the root, 1 the cover image and 2 the bottom
        // view.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivContent = (ImageView) bindings[1];
        this.ivContent.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the everything bit and is included in both masks of executeBindings, so the
            // first pass sets the image and the bottom view.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * FromSearch, size and position are unboxed, so a null value throws.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case BR.adapter:
                setAdapter((EventAdapter) variable);
                break;
            case BR.data:
                setData((EventBean) variable);
                break;
            case BR.fromSearch:
                setFromSearch((Boolean) variable);
                break;
            case BR.position:
                setPosition((Integer) variable);
                break;
            case BR.size:
                setSize((Integer) variable);
                break;
            default:
                // Returning false tells the caller this layout has no such variable.
                return false;
        }
        return true;
    }

    public void setFromSearch(boolean FromSearch) {
        // Stored without a dirty bit or a rebind request, so changing it alone schedules no pass.
        this.mFromSearch = FromSearch;
    }

    public boolean getFromSearch() {
        return this.mFromSearch;
    }

    public void setAdapter(@Nullable EventAdapter Adapter) {
        // Like fromSearch, stored with no dirty bit and no rebind request.
        this.mAdapter = Adapter;
    }

    @Nullable
    public EventAdapter getAdapter() {
        return this.mAdapter;
    }

    public void setData(@Nullable EventBean Data) {
        this.mData = Data;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies listeners of this binding, then schedules executeBindings; bits from several
        // setters called before the pass runs accumulate and are handled together.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Nullable
    public EventBean getData() {
        return this.mData;
    }

    public void setSize(int Size) {
        this.mSize = Size;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.size);
        super.requestRebind();
    }

    public int getSize() {
        return this.mSize;
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    public int getPosition() {
        return this.mPosition;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing under one lock means a setter called while this pass runs sets
            // a fresh bit and gets its own pass.
            this.mDirtyFlags = 0L;
        }
        EventBean data = this.mData;
        int size = this.mSize;
        int position = this.mPosition;
        String dataCoverImgUrl = null;
        // 0 is View.VISIBLE; it is only applied when the size/position mask is set, and that same
        // branch assigns it first.
        int bottomVisibility = 0;
        // 9 is data (1) or everything (8).
        if ((dirtyFlags & 9L) != 0L && data != null) {
            dataCoverImgUrl = data.getCoverImgUrl();
        }
        // 14 is size (2), position (4) or everything (8): only the last row shows the bottom view.
        if ((dirtyFlags & 14L) != 0L) {
            // With size 5, position 4 shows the bottom view and positions 0 to 3 hide it; with
            // size 0 the target is -1, which no position of 0 or more matches.
            bottomVisibility = position == size - 1 ? View.VISIBLE : View.GONE;
        }
        // This runs even when data is null, handing coverImg a null URL.
        if ((dirtyFlags & 9L) != 0L) {
            ImageBindingUtils.coverImg(this.ivContent, dataCoverImgUrl);
        }
        if ((dirtyFlags & 14L) != 0L) {
            this.mboundView2.setVisibility(bottomVisibility);
        }
    }

    @NonNull
    public static ItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds in one step, and attaches to root only when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.item_ad, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_ad, null, false), bindingComponent);
    }

    @NonNull
    public static ItemAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's marker tag can be bound; anything else throws with
        // the tag it found.
        if (!"layout/item_ad_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAdBinding(bindingComponent, view);
    }
}
