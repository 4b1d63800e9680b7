/*
 * Exposes as fields the views of the fragment_myself_set layout. The layout has two panels under a
 * ConstraintLayout root: a voice panel with three choices, four divider views and a cancel text,
 * and a typefaces panel with four size choices, four dividers and a cancel text. Construction maps
 * all views in one walk over the tree, clears the root's layout tag, links the root to the binding
 * and schedules a rebind. The binding keeps no variables, so the rebind cycle only resets the
 * dirty flag. Callers set listeners and texts on the exposed fields.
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

public class FragmentMyselfSetBinding extends ViewDataBinding {

    /**
     * Stays null because fragment_myself_set includes no other binding layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each of the 20 view ids its index in the bindings array, from 1 to 20. The root takes
     * index 0, so the array needs 21 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_voice, 1);
        sViewsWithIds.put(R.id.tv_voice_shake, 2);
        sViewsWithIds.put(R.id.view_rule_voice_1, 3);
        sViewsWithIds.put(R.id.tv_voice, 4);
        sViewsWithIds.put(R.id.view_rule_voice_2, 5);
        sViewsWithIds.put(R.id.tv_shake, 6);
        sViewsWithIds.put(R.id.view_rule_voice_3, 7);
        sViewsWithIds.put(R.id.tv_silence, 8);
        sViewsWithIds.put(R.id.view_rule_voice_4, 9);
        sViewsWithIds.put(R.id.tv_voice_cancel, 10);
        sViewsWithIds.put(R.id.cl_typefaces, 11);
        sViewsWithIds.put(R.id.tv_huge, 12);
        sViewsWithIds.put(R.id.view_rule_typefaces_1, 13);
        sViewsWithIds.put(R.id.tv_big, 14);
        sViewsWithIds.put(R.id.view_rule_typefaces_2, 15);
        sViewsWithIds.put(R.id.tv_standards, 16);
        sViewsWithIds.put(R.id.view_rule_typefaces_3, 17);
        sViewsWithIds.put(R.id.tv_small, 18);
        sViewsWithIds.put(R.id.view_rule_typefaces_4, 19);
        sViewsWithIds.put(R.id.tv_cancel, 20);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout clTypefaces;
    @NonNull
    public final ConstraintLayout clVoice;
    /**
     * Private, unlike the panels; callers reach this view with getRoot().
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvBig;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvHuge;
    @NonNull
    public final TextView tvShake;
    @NonNull
    public final TextView tvSilence;
    @NonNull
    public final TextView tvSmall;
    @NonNull
    public final TextView tvStandards;
    @NonNull
    public final TextView tvVoice;
    @NonNull
    public final TextView tvVoiceCancel;
    @NonNull
    public final TextView tvVoiceShake;
    @NonNull
    public final View viewRuleTypefaces1;
    @NonNull
    public final View viewRuleTypefaces2;
    @NonNull
    public final View viewRuleTypefaces3;
    @NonNull
    public final View viewRuleTypefaces4;
    @NonNull
    public final View viewRuleVoice1;
    @NonNull
    public final View viewRuleVoice2;
    @NonNull
    public final View viewRuleVoice3;
    @NonNull
    public final View viewRuleVoice4;

    public FragmentMyselfSetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields to track, matching the
        // onFieldChange that returns false.
        super(bindingComponent, root, 0);
        // mapBindings fills the 21-slot array from one traversal; each cast below must match the
        // view type declared in the layout for its index.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.clTypefaces = (ConstraintLayout) bindings[11];
        this.clVoice = (ConstraintLayout) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the layout marker that identified this root, and setRootTag below stores the
        // binding on the view in its place.
        this.rootLayout.setTag(null);
        this.tvBig = (TextView) bindings[14];
        this.tvCancel = (TextView) bindings[20];
        this.tvHuge = (TextView) bindings[12];
        this.tvShake = (TextView) bindings[6];
        this.tvSilence = (TextView) bindings[8];
        this.tvSmall = (TextView) bindings[18];
        this.tvStandards = (TextView) bindings[16];
        this.tvVoice = (TextView) bindings[4];
        this.tvVoiceCancel = (TextView) bindings[10];
        this.tvVoiceShake = (TextView) bindings[2];
        this.viewRuleTypefaces1 = (View) bindings[13];
        this.viewRuleTypefaces2 = (View) bindings[15];
        this.viewRuleTypefaces3 = (View) bindings[17];
        this.viewRuleTypefaces4 = (View) bindings[19];
        this.viewRuleVoice1 = (View) bindings[3];
        this.viewRuleVoice2 = (View) bindings[5];
        this.viewRuleVoice3 = (View) bindings[7];
        this.viewRuleVoice4 = (View) bindings[9];
        setRootTag(root);
        // Requests the first rebind of a fresh binding; until it runs, hasPendingBindings returns
        // true.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x1 while holding the lock on this, then schedules executeBindings
     * through requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Checks the flags under the same lock used for writing them, so the result matches the latest
     * invalidateAll or executeBindings.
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
     * Takes and zeroes the flags in one locked step. Nothing is written to the views, because no
     * view here depends on a variable.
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
    public static FragmentMyselfSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to DataBindingUtil with R.layout.fragment_myself_set, so a parent can give layout
     * parameters and, if attachToRoot is true, receive the view.
     */
    @NonNull
    public static FragmentMyselfSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMyselfSetBinding>inflate(inflater, R.layout.fragment_myself_set, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyselfSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with null parent and false, then passes the view through bind for the tag
     * check.
     */
    @NonNull
    public static FragmentMyselfSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_myself_set, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMyselfSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyselfSetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires the exact marker of fragment_myself_set on the given view. A null tag, a child
        // view or a root of fragment_my_card_set throws before any field is assigned.
        if (!"layout/fragment_myself_set_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyselfSetBinding(bindingComponent, view);
    }
}
