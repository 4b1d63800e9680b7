/*
 * Exposes the widgets of an inflated location-selection layout as typed public fields: an app bar
 * with a toolbar, a map view, an edit field, two guidelines, image and text views, a relative
 * layout and a RecyclerView. A single tree walk in the constructor, guided by the static id table,
 * fills a 15-slot array whose entries are cast into the fields. Instances come from the static
 * inflate and bind methods, and bind rejects views without the expected root tag. With no binding
 * expressions, the flag methods only mark and clear a pending rebind.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;

import mega.sdbean.com.assembleinningsim.R;

public class ActivityEventSelectLocationBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives ids their slots 1 to 14, with slot 0 left for the root. The count of 15 in the
     * constructor has to grow with any added entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.left_icon, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.right_btn, 5);
        sViewsWithIds.put(R.id.bmapView, 6);
        sViewsWithIds.put(R.id.myself_location, 7);
        sViewsWithIds.put(R.id.circle_location_init_text_rl, 8);
        sViewsWithIds.put(R.id.location_search_iv, 9);
        sViewsWithIds.put(R.id.et_location_search, 10);
        sViewsWithIds.put(R.id.select_location_title, 11);
        sViewsWithIds.put(R.id.gl_v_46, 12);
        sViewsWithIds.put(R.id.gl_v_50, 13);
        sViewsWithIds.put(R.id.circle_location_init_rv, 14);
    }

    // views
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final MapView bmapView;
    @NonNull
    public final RecyclerView circleLocationInitRv;
    @NonNull
    public final RelativeLayout circleLocationInitTextRl;
    @NonNull
    public final EditText etLocationSearch;
    @NonNull
    public final Guideline glV46;
    @NonNull
    public final Guideline glV50;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView locationSearchIv;
    @NonNull
    public final ImageView myselfLocation;
    @NonNull
    public final TextView rightBtn;
    @NonNull
    public final TextView selectLocationTitle;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    // dirty flag
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The zero given to super means no fields are observed. Each cast assumes the view at that id
     * has the declared type, the map view included; otherwise ClassCastException is thrown during
     * construction.
     */
    public ActivityEventSelectLocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.bmapView = (MapView) bindings[6];
        this.circleLocationInitRv = (RecyclerView) bindings[14];
        this.circleLocationInitTextRl = (RelativeLayout) bindings[8];
        this.etLocationSearch = (EditText) bindings[10];
        this.glV46 = (Guideline) bindings[12];
        this.glV50 = (Guideline) bindings[13];
        this.leftIcon = (ImageView) bindings[3];
        this.locationSearchIv = (ImageView) bindings[9];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's plain tag is cleared once the walk has matched it, freeing it for other use.
        this.mboundView0.setTag(null);
        this.myselfLocation = (ImageView) bindings[7];
        this.rightBtn = (TextView) bindings[5];
        this.selectLocationTitle = (TextView) bindings[11];
        this.toolbar = (Toolbar) bindings[2];
        this.toolbarTitle = (TextView) bindings[4];
        // Ties this binding to the root view for later lookup, then marks it dirty so the first
        // pass is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Narrows the initial -1, every bit set, to 0x1. Both are nonzero, so hasPendingBindings
        // returns true until executeBindings runs; requestRebind schedules it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked because the flag is a long, whose unsynchronized reads may see a torn value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so nothing is kept, and the method returns true whatever id
        // it gets.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered, so none can force a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no binding expressions; only the dirty flags are reset.
        long dirtyFlags = 0;
        // Shares the lock with invalidateAll. An invalidation that lands after this reset sets the
        // flag again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityEventSelectLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; the next overload inflates under the optional
        // parent and attaches only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEventSelectLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityEventSelectLocationBinding>inflate(inflater, R.layout.activity_event_select_location, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEventSelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEventSelectLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflation has no parent here, so the root's layout parameters are not resolved against
        // one; the tag check in bind still applies.
        return bind(inflater.inflate(R.layout.activity_event_select_location, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityEventSelectLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEventSelectLocationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this exact string. Anything else, null included, throws a
        // RuntimeException that reports the tag found.
        if (!"layout/activity_event_select_location_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEventSelectLocationBinding(bindingComponent, view);
    }
}
