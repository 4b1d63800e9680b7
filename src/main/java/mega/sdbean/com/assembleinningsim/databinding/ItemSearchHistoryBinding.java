/*
 * Shows one search history string in the row's text view. setHistory stores the string, marks bit
 * 1 and schedules a rebind. executeBindings later reads and clears the flags under the lock and
 * pushes the string through TextViewBindingAdapter. invalidateAll sets bit 2 instead, and because
 * the mask in executeBindings accepts either bit, the first pass after construction also writes
 * the text, even when it is still null.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import mega.sdbean.com.assembleinningsim.BR;
import mega.sdbean.com.assembleinningsim.R;

/**
 * Binding for item_search_history: one row of the search history, showing the history string set
 * through the history variable.
 */
public class ItemSearchHistoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvHistory;
    /**
     * Rebind flags: 1 history, 2 everything.
     */
    private long mDirtyFlags;
    @Nullable
    private String mHistory;

    public ItemSearchHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 marks every bit dirty until invalidateAll narrows it to 2.
        this.mDirtyFlags = -1L;
        // Both slots come from layout tags: the root and the history text (binding_1).
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHistory = (TextView) bindings[1];
        this.tvHistory.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 on its own still passes the mask of 3, so a full rebind writes the text even if
            // setHistory was never called.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, so a caller can tell the variable is not part of this
        // layout.
        if (BR.history == variableId) {
            setHistory((String) variable);
            return true;
        }
        return false;
    }

    public void setHistory(@Nullable String History) {
        this.mHistory = History;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies listeners of this binding, then schedules executeBindings; repeated calls
        // before the pass runs leave only the last string to be shown.
        notifyPropertyChanged(BR.history);
        super.requestRebind();
    }

    @Nullable
    public String getHistory() {
        return this.mHistory;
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
            // Clearing inside the same lock means a setHistory that lands after this point sets
            // bit 1 again and gets its own pass.
            this.mDirtyFlags = 0L;
        }
        // Read after the flags are cleared, so a newer string set during the pass is shown again
        // by the next one.
        String history = this.mHistory;
        // 3 is history (1) or everything (2): after setHistory alone the flags are 1, and 1 & 3 is
        // nonzero, so the text is written; after a pass with nothing new the flags are 0 and the
        // view is left untouched.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.tvHistory, history);
        }
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds in one step, and attaches to root only when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.item_search_history, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_search_history, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSearchHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view still carrying this layout's marker tag can be bound; anything else throws
        // with the tag it found.
        if (!"layout/item_search_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchHistoryBinding(bindingComponent, view);
    }
}
