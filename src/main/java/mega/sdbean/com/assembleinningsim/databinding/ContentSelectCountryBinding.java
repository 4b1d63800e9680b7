/*
 * Gives direct access to the two RecyclerViews of content_select_country, the country list and the
 * index list, found once at construction. All inflate and bind overloads end in the constructor,
 * which maps views into slots, keeps the FrameLayout root and both lists, and clears the root's
 * layout marker. mDirtyFlags is shared by invalidateAll, hasPendingBindings and executeBindings
 * and is only touched inside synchronized blocks. The layout has no variables or observed fields,
 * so a rebind never changes a view, and nothing here sets adapters or data on the lists.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import mega.sdbean.com.assembleinningsim.R;

/**
 * Binding for content_select_country, the country list and the letter index beside it.
 */
public class ContentSelectCountryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; each id below is read back from bindings[slot] in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.country_list, 1);
        sViewsWithIds.put(R.id.tag_list, 2);
    }

    @NonNull
    public final RecyclerView countryList;
    /**
     * Holds pending rebind bits: -1 from construction, 1 after invalidateAll, 0 after
     * executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final RecyclerView tagList;

    public ContentSelectCountryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Three slots, the root at 0 and the two lists at 1 and 2; a new id at slot 3 would need
        // the count raised to 4.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The cast throws ClassCastException if the view at country_list is not a RecyclerView.
        this.countryList = (RecyclerView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the root's plain tag, the marker bind() looks for, so binding this view a second
        // time through bind() throws.
        this.mboundView0.setTag(null);
        this.tagList = (RecyclerView) bindings[2];
        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock orders this write with the read in hasPendingBindings and the clear in
        // executeBindings; requestRebind runs after it is released.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and value, including null, by returning true, yet keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding watches no fields, so no field change can trigger a
        // rebind.
        return false;
    }

    @NonNull
    public static ContentSelectCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentSelectCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the tree is added to root; with false root only supplies layout
        // params.
        return DataBindingUtil.inflate(inflater, R.layout.content_select_country, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContentSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentSelectCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.content_select_country, null, false), bindingComponent);
    }

    @NonNull
    public static ContentSelectCountryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentSelectCountryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's exact marker passes; a null tag or a root from
        // another layout throws.
        if (!"layout/content_select_country_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentSelectCountryBinding(bindingComponent, view);
    }
}
