/*
 * Holds typed references to the four views of a location-choice row, found by id in the
 * item_circle_select_location layout. It has no variables or binding expressions, so its rebind
 * pass only clears the dirty flag. Instances come from the static inflate methods or from bind,
 * which checks the root view's tag first.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mega.sdbean.com.assembleinningsim.R;

public class ItemCircleSelectLocationBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 are found by id; slot 0 is the root view.
        sViewsWithIds.put(R.id.select_location_rl, 1);
        sViewsWithIds.put(R.id.select_location_name, 2);
        sViewsWithIds.put(R.id.select_location_desc, 3);
        sViewsWithIds.put(R.id.select_location_checked, 4);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView selectLocationChecked;
    @NonNull
    public final TextView selectLocationDesc;
    @NonNull
    public final TextView selectLocationName;
    @NonNull
    public final RelativeLayout selectLocationRl;
    /**
     * Starts at -1 so a pass is pending from the start; invalidateAll then sets it to 0x1, and the
     * first executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public ItemCircleSelectLocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed-object slots, because no variable is ever observed here.
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's lookup tag once it has been found.
        this.mboundView0.setTag(null);
        this.selectLocationChecked = (ImageView) bindings[4];
        this.selectLocationDesc = (TextView) bindings[3];
        this.selectLocationName = (TextView) bindings[2];
        this.selectLocationRl = (RelativeLayout) bindings[1];
        // Attaches this binding to root, then invalidateAll schedules a pass that has no views to
        // update.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Accepts any id and reports it as set while storing nothing, since this class has no
        // variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock; no view depends on it, so nothing else
        // happens.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemCircleSelectLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCircleSelectLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding for it.
        return DataBindingUtil.<ItemCircleSelectLocationBinding>inflate(inflater, R.layout.item_circle_select_location, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCircleSelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCircleSelectLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root through bind.
        return bind(inflater.inflate(R.layout.item_circle_select_location, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCircleSelectLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCircleSelectLocationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag isn't this layout's marker string causes a RuntimeException that names
        // the tag actually found.
        if (!"layout/item_circle_select_location_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCircleSelectLocationBinding(bindingComponent, view);
    }
}
