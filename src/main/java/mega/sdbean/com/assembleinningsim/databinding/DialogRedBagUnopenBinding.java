/*
 * Gives typed access to the unopened red bag dialog's views: the open image, the rules parent
 * layout and the close text. All creation paths reach the constructor, either through bind after
 * its tag check or through DataBindingUtil.inflate. The constructor casts entries from the array
 * mapBindings builds by the static slot table. No variables exist in the layout, so binding work
 * reduces to a dirty flag, set by invalidateAll and cleared by executeBindings under the instance
 * lock.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import mega.sdbean.com.assembleinningsim.R;

/**
 * Binding for dialog_red_bag_unopen, the unopened red bag dialog: the open button, the rules page
 * parent and the close button.
 */
public class DialogRedBagUnopenBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; each id below is read back from bindings[slot] in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_open, 1);
        sViewsWithIds.put(R.id.ll_rule_web, 2);
        sViewsWithIds.put(R.id.tv_close, 3);
    }

    @NonNull
    public final ImageView ivOpen;
    @NonNull
    public final LinearLayout llRuleWeb;
    /**
     * Zero when bindings are current; any nonzero value makes hasPendingBindings return true.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvClose;

    public DialogRedBagUnopenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields are registered, which matches onFieldChange returning false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Size 4 covers root slot 0 and slots 1 to 3; for example, iv_open lands in bindings[1].
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The cast must match the view type at that slot, or construction throws
        // ClassCastException.
        this.ivOpen = (ImageView) bindings[1];
        this.llRuleWeb = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the root's layout tag means a second bind on this view fails the tag check.
        this.mboundView0.setTag(null);
        this.tvClose = (TextView) bindings[3];
        setRootTag(root);
        // Sets the flag to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole of the work, since the layout binds nothing.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change reported here never triggers a rebind.
        return false;
    }

    @NonNull
    public static DialogRedBagUnopenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRedBagUnopenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_red_bag_unopen, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogRedBagUnopenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRedBagUnopenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached, then handed to bind so the tag is still checked.
        return bind(inflater.inflate(R.layout.dialog_red_bag_unopen, null, false), bindingComponent);
    }

    @NonNull
    public static DialogRedBagUnopenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRedBagUnopenBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view tagged for another layout, or with no tag, is rejected with a RuntimeException
        // naming the tag found.
        if (!"layout/dialog_red_bag_unopen_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogRedBagUnopenBinding(bindingComponent, view);
    }
}
