/*
 * Gives typed access to the title, tip, spacer, text input and two buttons of the edit-text dialog
 * layout. inflate and bind both end in the constructor. The constructor builds a seven-slot view
 * array, casts each slot to its field, and marks the binding dirty. mDirtyFlags, guarded by the
 * lock on this, is the only mutable state: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it. The layout has no variables, so
 * the fields are how callers read the input and attach click handlers.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import mega.sdbean.com.assembleinningsim.R;

/**
 * Binding for dialog_with_edittext, a dialog with a title, an optional tip, a text input and two
 * buttons.
 */
public class DialogWithEdittextBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot, from tv_title in slot 1 to tv_positive in slot 6. The slot
     * numbers set which bindings index each field reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; each id below is read back from bindings[slot] in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_tip, 2);
        sViewsWithIds.put(R.id.v_empty, 3);
        sViewsWithIds.put(R.id.edt_content, 4);
        sViewsWithIds.put(R.id.tv_negative, 5);
        sViewsWithIds.put(R.id.tv_positive, 6);
    }

    /**
     * The text input, read from slot 4. Its text is whatever the user has typed, because no
     * binding writes to it.
     */
    @NonNull
    public final EditText edtContent;
    /**
     * Dirty bits, read and written only while holding the lock on this.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvNegative;
    @NonNull
    public final TextView tvPositive;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTitle;
    /**
     * Typed as a plain View, so the constructor's cast accepts whatever view the v_empty id refers
     * to.
     */
    @NonNull
    public final View vEmpty;

    public DialogWithEdittextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits set to start with. The invalidateAll call at the end of the constructor sets
        // the value that remains.
        this.mDirtyFlags = -1L;
        // Seven slots: the root in slot 0 plus the six ids, the highest of which is 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // The casts must match the view types in the layout. A view of another type under one of
        // these ids would make the cast throw ClassCastException here.
        this.edtContent = (EditText) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root after mapping. setRootTag then links this binding to
        // the root view.
        this.mboundView0.setTag(null);
        this.tvNegative = (TextView) bindings[5];
        this.tvPositive = (TextView) bindings[6];
        this.tvTip = (TextView) bindings[2];
        this.tvTitle = (TextView) bindings[1];
        this.vEmpty = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set inside the lock and requestRebind is called outside it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the start value.
            if (this.mDirtyFlags != 0) {
                return true;
            }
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
            // Only resets the flags, because no view content depends on variables.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because there are no observed fields whose changes could dirty the
        // binding.
        return false;
    }

    @NonNull
    public static DialogWithEdittextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWithEdittextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_with_edittext, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogWithEdittextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWithEdittextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and runs the result through bind, which checks the
        // tag.
        return bind(inflater.inflate(R.layout.dialog_with_edittext, null, false), bindingComponent);
    }

    @NonNull
    public static DialogWithEdittextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogWithEdittextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag. Any other view, or an untagged
        // one, makes bind throw.
        if (!"layout/dialog_with_edittext_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogWithEdittextBinding(bindingComponent, view);
    }
}
