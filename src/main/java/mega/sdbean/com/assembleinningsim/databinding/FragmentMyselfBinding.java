/*
 * Gives fields for the views of the fragment_myself layout, whose root is a ScrollView. The layout
 * holds a head area (name, sex icon, number, age and head image), a sign area, a dynamic area with
 * three images and a separate no-dynamic image, a wallet row and an event area ending in a
 * RecyclerView. The static inflate and bind methods all reach the constructor. The constructor
 * maps the views once, then marks the binding dirty and schedules a rebind. With no variables or
 * observed fields, the rebind only clears the dirty flag; text, images and list content are set
 * from outside through these fields.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import mega.sdbean.com.assembleinningsim.R;

public class FragmentMyselfBinding extends ViewDataBinding {

    /**
     * No binding layout is included in fragment_myself, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry gives the array index for one view id. There are 24 ids at indices 1 to 24, and
     * index 0 belongs to the tagged root, which gives 25 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_head, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.iv_sex, 3);
        sViewsWithIds.put(R.id.tv_no, 4);
        sViewsWithIds.put(R.id.tv_age, 5);
        sViewsWithIds.put(R.id.iv_head, 6);
        sViewsWithIds.put(R.id.cl_sign, 7);
        sViewsWithIds.put(R.id.tv_sign_hint, 8);
        sViewsWithIds.put(R.id.view_sign_line, 9);
        sViewsWithIds.put(R.id.tv_sign, 10);
        sViewsWithIds.put(R.id.cl_dynamic, 11);
        sViewsWithIds.put(R.id.view_dynamic_line, 12);
        sViewsWithIds.put(R.id.tv_dynamic_hint, 13);
        sViewsWithIds.put(R.id.iv_dynamic_1, 14);
        sViewsWithIds.put(R.id.iv_dynamic_2, 15);
        sViewsWithIds.put(R.id.iv_no_dynamic, 16);
        sViewsWithIds.put(R.id.iv_dynamic_3, 17);
        sViewsWithIds.put(R.id.cl_wallet, 18);
        sViewsWithIds.put(R.id.iv_wallet, 19);
        sViewsWithIds.put(R.id.tv_wallet, 20);
        sViewsWithIds.put(R.id.cl_event, 21);
        sViewsWithIds.put(R.id.iv_event, 22);
        sViewsWithIds.put(R.id.tv_event, 23);
        sViewsWithIds.put(R.id.rv_event, 24);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout clDynamic;
    @NonNull
    public final ConstraintLayout clEvent;
    @NonNull
    public final ConstraintLayout clHead;
    @NonNull
    public final ConstraintLayout clSign;
    @NonNull
    public final ConstraintLayout clWallet;
    @NonNull
    public final ImageView ivDynamic1;
    @NonNull
    public final ImageView ivDynamic2;
    @NonNull
    public final ImageView ivDynamic3;
    @NonNull
    public final ImageView ivEvent;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final ImageView ivNoDynamic;
    @NonNull
    public final ImageView ivSex;
    @NonNull
    public final ImageView ivWallet;
    @NonNull
    public final RecyclerView rvEvent;
    /**
     * Unlike the other two layouts, the root here is a public field, so callers can scroll it
     * directly as well as through getRoot().
     */
    @NonNull
    public final ScrollView slMyself;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvDynamicHint;
    @NonNull
    public final TextView tvEvent;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNo;
    @NonNull
    public final TextView tvSign;
    @NonNull
    public final TextView tvSignHint;
    @NonNull
    public final TextView tvWallet;
    @NonNull
    public final View viewDynamicLine;
    @NonNull
    public final View viewSignLine;

    public FragmentMyselfBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields are registered, so no change listener ever calls onFieldChange.
        super(bindingComponent, root, 0);
        // The size 25 must cover the highest index in sViewsWithIds plus one; an index of 25 or
        // more would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.clDynamic = (ConstraintLayout) bindings[11];
        this.clEvent = (ConstraintLayout) bindings[21];
        this.clHead = (ConstraintLayout) bindings[1];
        this.clSign = (ConstraintLayout) bindings[7];
        this.clWallet = (ConstraintLayout) bindings[18];
        this.ivDynamic1 = (ImageView) bindings[14];
        this.ivDynamic2 = (ImageView) bindings[15];
        this.ivDynamic3 = (ImageView) bindings[17];
        this.ivEvent = (ImageView) bindings[22];
        this.ivHead = (ImageView) bindings[6];
        this.ivNoDynamic = (ImageView) bindings[16];
        this.ivSex = (ImageView) bindings[3];
        this.ivWallet = (ImageView) bindings[19];
        // Only the RecyclerView is exposed here; its adapter and layout manager are not set by
        // this binding and must be attached by the caller.
        this.rvEvent = (RecyclerView) bindings[24];
        // Index 0 is the root reached through its layout tag, not through an entry in
        // sViewsWithIds.
        this.slMyself = (ScrollView) bindings[0];
        // Clears the layout marker once it has served to find the root; setRootTag then ties this
        // view to this binding.
        this.slMyself.setTag(null);
        this.tvAge = (TextView) bindings[5];
        this.tvDynamicHint = (TextView) bindings[13];
        this.tvEvent = (TextView) bindings[23];
        this.tvName = (TextView) bindings[2];
        this.tvNo = (TextView) bindings[4];
        this.tvSign = (TextView) bindings[10];
        this.tvSignHint = (TextView) bindings[8];
        this.tvWallet = (TextView) bindings[20];
        this.viewDynamicLine = (View) bindings[12];
        this.viewSignLine = (View) bindings[9];
        setRootTag(root);
        // Schedules the first rebind; before it runs, hasPendingBindings already returns true
        // because mDirtyFlags starts at -1L.
        invalidateAll();
    }

    /**
     * Sets the one dirty bit under the object lock, then calls requestRebind so the base class
     * runs executeBindings later.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Only the zero test matters, so any nonzero pattern, -1L or 0x1L, counts as pending.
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
     * Copies and zeroes mDirtyFlags in one locked step so a concurrent invalidateAll cannot be
     * lost between read and reset; no view is updated afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentMyselfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a parent, DataBindingUtil inflates R.layout.fragment_myself, uses root for layout
     * parameters and attaches only if attachToRoot is true.
     */
    @NonNull
    public static FragmentMyselfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMyselfBinding>inflate(inflater, R.layout.fragment_myself, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyselfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, and bind then verifies the root tag before
     * building the binding.
     */
    @NonNull
    public static FragmentMyselfBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_myself, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMyselfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyselfBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view's tag must equal the marker of fragment_myself. Passing an inner view of the
        // layout, or a root from fragment_myself_set, throws a RuntimeException naming the tag
        // found.
        if (!"layout/fragment_myself_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyselfBinding(bindingComponent, view);
    }
}
