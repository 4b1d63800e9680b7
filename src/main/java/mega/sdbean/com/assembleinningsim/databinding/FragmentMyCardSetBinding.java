/*
 * Holds typed references to every view of the fragment_my_card_set layout: a photo panel with two
 * option texts, two divider views and a cancel text, and a sex panel with the same shape. Callers
 * get an instance from a static inflate method or from bind on a view already inflated; every path
 * ends in the constructor, which resolves all views in one tree walk. The binding keeps no
 * variables and watches no observable fields. Its dirty flag only records whether a rebind is
 * pending, and executeBindings sets nothing on the views.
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
import android.widget.TextView;

import mega.sdbean.com.assembleinningsim.R;

public class FragmentMyCardSetBinding extends ViewDataBinding {

    /**
     * Null because no other binding layout is included, so mapBindings has no included layouts to
     * bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is left for the
     * tagged root, so these 12 ids fill slots 1 to 12 and the constructor asks for 13 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_photo, 1);
        sViewsWithIds.put(R.id.tv_photograph, 2);
        sViewsWithIds.put(R.id.view_rule_1, 3);
        sViewsWithIds.put(R.id.tv_photo_album, 4);
        sViewsWithIds.put(R.id.view_rule_2, 5);
        sViewsWithIds.put(R.id.tv_photo_cancel, 6);
        sViewsWithIds.put(R.id.cl_sex, 7);
        sViewsWithIds.put(R.id.tv_man, 8);
        sViewsWithIds.put(R.id.view_sex_rule_1, 9);
        sViewsWithIds.put(R.id.tv_woman, 10);
        sViewsWithIds.put(R.id.view_sex_rule_2, 11);
        sViewsWithIds.put(R.id.tv_sex_cancel, 12);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout clPhoto;
    @NonNull
    public final ConstraintLayout clSex;
    /**
     * The root is kept private, and callers reach it through getRoot() from ViewDataBinding.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvMan;
    @NonNull
    public final TextView tvPhotoAlbum;
    @NonNull
    public final TextView tvPhotoCancel;
    @NonNull
    public final TextView tvPhotograph;
    @NonNull
    public final TextView tvSexCancel;
    @NonNull
    public final TextView tvWoman;
    @NonNull
    public final View viewRule1;
    @NonNull
    public final View viewRule2;
    @NonNull
    public final View viewSexRule1;
    @NonNull
    public final View viewSexRule2;

    public FragmentMyCardSetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 is the number of observable fields this binding watches, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Walks the tree under root once and puts each view whose id is in sViewsWithIds at its
        // mapped index, with the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.clPhoto = (ConstraintLayout) bindings[1];
        this.clSex = (ConstraintLayout) bindings[7];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The layout tag is only needed to recognise the root during bind and mapping, so it is
        // cleared here. setRootTag below then links the view back to this binding.
        this.rootLayout.setTag(null);
        this.tvMan = (TextView) bindings[8];
        this.tvPhotoAlbum = (TextView) bindings[4];
        this.tvPhotoCancel = (TextView) bindings[6];
        this.tvPhotograph = (TextView) bindings[2];
        this.tvSexCancel = (TextView) bindings[12];
        this.tvWoman = (TextView) bindings[10];
        this.viewRule1 = (View) bindings[3];
        this.viewRule2 = (View) bindings[5];
        this.viewSexRule1 = (View) bindings[9];
        this.viewSexRule2 = (View) bindings[11];
        setRootTag(root);
        // Marks the new binding dirty and schedules its first executeBindings pass.
        invalidateAll();
    }

    /**
     * mDirtyFlags starts at -1L, with all bits set, so a binding reports pending work even before
     * this runs. This method replaces that with the single bit 0x1 under the lock shared with
     * hasPendingBindings and executeBindings, then asks the base class to schedule
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings has run, because only that method
     * resets mDirtyFlags to 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs when the rebind requested by invalidateAll fires. It takes and clears the flags under
     * the lock, so later calls to hasPendingBindings return false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Passes the default component, which may be null, as the parameter allows.
     */
    @NonNull
    public static FragmentMyCardSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root supplies the layout parameters, and when attachToRoot is true the inflated view is also
     * added to it.
     */
    @NonNull
    public static FragmentMyCardSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMyCardSetBinding>inflate(inflater, R.layout.fragment_my_card_set, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyCardSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the root element is not sized against any
     * container, then goes through the tag check in bind.
     */
    @NonNull
    public static FragmentMyCardSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_my_card_set, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMyCardSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyCardSetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_my_card_set carries this marker. A view with a null
        // tag, or the root of fragment_myself (tagged "layout/fragment_myself_0"), fails here and
        // the tag appears in the exception message.
        if (!"layout/fragment_my_card_set_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyCardSetBinding(bindingComponent, view);
    }
}
