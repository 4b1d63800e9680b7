/*
 * Drives the country picker, whose root holds two include tags, each with its own binding object
 * that mapBindings creates. Every lifecycle call fans out: invalidateAll, hasPendingBindings and
 * executeBindings act on this binding's own flag and then on each child. The included app bar and
 * list therefore refresh as part of this binding's pass. As the layout has no variables, the only
 * work done is clearing flags. The static inflate and bind methods are the entry points.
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
import android.widget.LinearLayout;

import mega.sdbean.com.assembleinningsim.R;

/**
 * Binding for activity_select_country, the country code picker, made of the included app bar and
 * the included country list with its letter index.
 */
public class ActivitySelectCountryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The included layouts hang off the root (slot 0) and take slots 1, 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The first argument 0 is the slot of the view the includes sit in. The names, slots 1 and
        // 2, and the layout ids are matched by position, so the three arrays must keep the same
        // length and order.
        sIncludes.setIncludes(0,
                new String[] {"app_bar_layout", "content_select_country"},
                new int[] {1, 2},
                new int[] {R.layout.app_bar_layout, R.layout.content_select_country});
        // No plain view gets a field, so mapBindings fills only the root and the include slots.
        sViewsWithIds = null;
    }

    @NonNull
    public final AppBarLayoutBinding appBarLayout;
    @NonNull
    public final ContentSelectCountryBinding contentSelectCountry;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySelectCountryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The count 3 is the root plus the two include slots. Slots 1 and 2 hold child bindings
        // created by mapBindings, not views, which is why they are cast to binding types.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayoutBinding) bindings[1];
        // Registering each child as contained routes its rebind requests through this binding
        // instead of leaving it to rebind on its own.
        setContainedBinding(this.appBarLayout);
        this.contentSelectCountry = (ContentSelectCountryBinding) bindings[2];
        setContainedBinding(this.contentSelectCountry);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The children are invalidated too, so a full refresh reaches the included app bar and
        // country list and not only this root.
        appBarLayout.invalidateAll();
        contentSelectCountry.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, even when this binding's own flag
        // is already 0.
        if (appBarLayout.hasPendingBindings()) {
            return true;
        }
        if (contentSelectCountry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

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
        // executeBindingsOn runs each child's pending bindings inside this pass, app bar first and
        // then the list.
        executeBindingsOn(appBarLayout);
        executeBindingsOn(contentSelectCountry);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_select_country, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container's layout params apply, and then goes through
        // bind's tag check.
        return bind(inflater.inflate(R.layout.activity_select_country, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySelectCountryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectCountryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's processing tag gets through. A view from another
        // layout, or one whose tag a binding has already cleared, throws.
        if (!"layout/activity_select_country_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectCountryBinding(bindingComponent, view);
    }
}
