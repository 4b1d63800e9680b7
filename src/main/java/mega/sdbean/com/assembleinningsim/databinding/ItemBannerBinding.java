/*
 * Binds a banner list row and shows the row's divider view only when the row is the last one in
 * its list. Callers get an instance from inflate or bind, which check the root tag and then run
 * the constructor. The constructor maps the three views and calls invalidateAll, so the first pass
 * computes every derived value. Calling setSize or setPosition stores the number, sets a dirty bit
 * and requests a rebind. executeBindings later takes and clears the bits under the instance lock
 * and recomputes the divider visibility from position and size.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import mega.sdbean.com.assembleinningsim.BR;
import mega.sdbean.com.assembleinningsim.R;

public class ItemBannerBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only iv_content needs an id entry, and it takes slot 2. Slots 0 (the root) and 1 (the
        // divider view) come from views that the layout itself marks for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_content, 2);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivContent;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    // variables
    @Nullable
    private boolean mFromSearch;
    @Nullable
    private mega.sdbean.com.assembleinningsim.model.EventBean mData;
    @Nullable
    private mega.sdbean.com.assembleinningsim.adapter.EventAdapter mAdapter;
    @Nullable
    private int mSize;
    @Nullable
    private int mPosition;

    public ItemBannerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // Walks the inflated tree once and fills a three-slot array whose indexes are fixed by the
        // layout and by sViewsWithIds, so each cast below must match the view type in that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivContent = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the marker tag used during mapping on each bound view, leaving the view's tag
        // free once binding is set up.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the scheduled first pass never sees an
        // unset view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the catch-all bit and falls inside the 0x38 mask. The first pass
                // therefore sets the divider even if size and position were never given: with both
                // at 0, 0 == -1 is false and the divider is GONE.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still due. The lock pairs with the clearing step in
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.fromSearch == variableId) {
            setFromSearch((Boolean) variable);
        }
        else if (BR.data == variableId) {
            setData((mega.sdbean.com.assembleinningsim.model.EventBean) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((mega.sdbean.com.assembleinningsim.adapter.EventAdapter) variable);
        }
        else if (BR.size == variableId) {
            setSize((Integer) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFromSearch(boolean FromSearch) {
        this.mFromSearch = FromSearch;
    }
    public boolean getFromSearch() {
        return this.mFromSearch;
    }
    public void setData(@Nullable mega.sdbean.com.assembleinningsim.model.EventBean Data) {
        this.mData = Data;
    }
    @Nullable
    public mega.sdbean.com.assembleinningsim.model.EventBean getData() {
        return mData;
    }
    public void setAdapter(@Nullable mega.sdbean.com.assembleinningsim.adapter.EventAdapter Adapter) {
        this.mAdapter = Adapter;
    }
    @Nullable
    public mega.sdbean.com.assembleinningsim.adapter.EventAdapter getAdapter() {
        return mAdapter;
    }
    public void setSize(int Size) {
        // The value is stored before the bit is raised, so a pass started by this request reads
        // the new size. Bit 0x8 is one of the three bits that trigger the divider recomputation.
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
        // Same steps as setSize, using bit 0x10 and BR.position.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero observable fields, so no callback can arrive here and
        // nothing ever needs a rebind from it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the bits and clears the field in one locked step. A setter that runs during
        // binding then raises a fresh bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int size = this.mSize;
        int position = this.mPosition;
        int dividerVisibility = 0;
        boolean isLastItem = false;

        // 0x38 covers size (0x8), position (0x10) and the catch-all (0x20).
        if ((dirtyFlags & 0x38L) != 0) {
            // Example: with size 5, position 4 equals 5 - 1, so the row is last and the divider is
            // VISIBLE. Position 3 gives GONE. With size 0 the target is -1, which matches no
            // ordinary position.
            if (position == size-1) {
                    isLastItem = true;
            }
            if((dirtyFlags & 0x38L) != 0) {
                if(isLastItem) {
                        // These bits only record the chosen branch in the local copy. Nothing
                        // later in this method reads them.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // the divider is only shown on the last item
            dividerVisibility = ((position == size-1)) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The divider is touched only under the same mask, so a pass caused by other changes
        // leaves its visibility as it was.
        if ((dirtyFlags & 0x38L) != 0) {
            this.mboundView1.setVisibility(dividerVisibility);
        }
    }
    @NonNull
    public static mega.sdbean.com.assembleinningsim.databinding.ItemBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and leaves the choice of parent and attachment to the
        // caller.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static mega.sdbean.com.assembleinningsim.databinding.ItemBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemBannerBinding>inflate(inflater, mega.sdbean.com.assembleinningsim.R.layout.item_banner, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static mega.sdbean.com.assembleinningsim.databinding.ItemBannerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static mega.sdbean.com.assembleinningsim.databinding.ItemBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then goes through bind, so the root-tag
        // check still applies.
        return bind(inflater.inflate(mega.sdbean.com.assembleinningsim.R.layout.item_banner, null, false), bindingComponent);
    }
    @NonNull
    public static mega.sdbean.com.assembleinningsim.databinding.ItemBannerBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static mega.sdbean.com.assembleinningsim.databinding.ItemBannerBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of the item_banner layout. Any other view, including one with
        // no tag, throws a RuntimeException that names the tag it found.
        if (!"layout/item_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new mega.sdbean.com.assembleinningsim.databinding.ItemBannerBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 3 (0x8L): size
        flag 4 (0x10L): position
        flag 5 (0x20L): null
        flag 6 (0x40L): position == size-1 is false
        flag 7 (0x80L): position == size-1 is true
    flag mapping end*/
}
