/*
 * Exposes the id-bearing views of the activity_channel layout as typed fields: the toolbar parts,
 * a TextView button and a RecyclerView. The constructor fills these fields once. Callers get an
 * instance through inflate, or through bind, which accepts only a root tagged for this layout. The
 * class has no variables or observable fields, so the invalidateAll, hasPendingBindings and
 * executeBindings cycle only tracks whether a scheduled pass is still due.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mega.sdbean.com.assembleinningsim.R;

public class ActivityChannelBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table filled by the static block before any instance is built; slot 0 is reserved
     * for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appBarLayout;
    public final ImageView leftIcon;
    /**
     * Lock-guarded pending flag: 1 after invalidateAll, 0 after executeBindings.
     */
    private long mDirtyFlags;
    /**
     * The root view from slot 0; unlike the id-bearing views it is kept private.
     */
    private final LinearLayout mboundView0;
    public final RecyclerView recy;
    public final TextView rightBtn;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;

    public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityChannelBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflation and creates this binding itself, attaching to root
        // only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.activity_channel, root, attachToRoot, bindingComponent);
    }

    public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityChannelBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the root gets no parent layout params; bind then checks the tag and
        // throws on a mismatch.
        return ActivityChannelBinding.bind(inflater.inflate( R.layout.activity_channel, null, false), bindingComponent);
    }

    public static ActivityChannelBinding bind(@NonNull View view) {
        return ActivityChannelBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChannelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag fails this equals and reaches the RuntimeException.
        if ("layout/activity_channel_0".equals(view.getTag())) {
            return new ActivityChannelBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.left_icon, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.right_btn, 5);
        sViewsWithIds.put(R.id.recy, 6);
    }

    public ActivityChannelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for 7 slots: the root at 0 plus ids 1 to 6. For example, recy is put at 6, so
        // mapBindings[6] is cast to RecyclerView below. Each index and cast must agree with the
        // layout.
        Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mDirtyFlags = -1;
        this.appBarLayout = (AppBarLayout) mapBindings[1];
        this.leftIcon = (ImageView)mapBindings[3];
        this.mboundView0 = (LinearLayout)mapBindings[0];
        // Clears the root's layout tag now that mapBindings has used it.
        this.mboundView0.setTag(null);
        this.recy = (RecyclerView)mapBindings[6];
        this.rightBtn = (TextView)mapBindings[5];
        this.toolbar = (Toolbar)mapBindings[2];
        this.toolbarTitle = (TextView)mapBindings[4];
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Sets the flag to 1 and schedules the first binding pass, which writes nothing to the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set inside the lock; the rebind request that follows runs outside it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from invalidateAll until executeBindings clears it.
            return this.mDirtyFlags != 0 ? true : false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared under the same lock invalidateAll uses, so a concurrent invalidate
            // is not lost between the two steps.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
