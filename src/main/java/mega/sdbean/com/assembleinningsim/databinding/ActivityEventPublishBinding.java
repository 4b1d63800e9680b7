/*
 * Wraps an inflated event-publish layout so that callers reach its widgets through typed final
 * fields instead of repeated lookups. The static id table assigns each widget a slot. The
 * constructor has the base class walk the view tree once to fill a 27-slot array, then casts each
 * slot into its field. The static inflate and bind methods are the only ways shown to create an
 * instance. The layout carries no binding expressions, so the flag methods only track whether a
 * rebind pass is pending and never write to any view.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.viewholder.HeadZoomScrollView;

public class ActivityEventPublishBinding extends ViewDataBinding {

    /**
     * With no included layouts, the tree walk resolves views only by id or by tag.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slot indexes in the array the constructor reads. The table
     * fills slots 2 to 26, which is 25 entries. Slots 0 and 1 are not listed here; the constructor
     * clears the tags on those two views after the walk.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_add_tag, 2);
        sViewsWithIds.put(R.id.sv_content, 3);
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.ll_toolbar, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.iv_help, 7);
        sViewsWithIds.put(R.id.v_line_1, 8);
        sViewsWithIds.put(R.id.cl_event_content, 9);
        sViewsWithIds.put(R.id.edt_event_title, 10);
        sViewsWithIds.put(R.id.iv_time_range, 11);
        sViewsWithIds.put(R.id.tv_time_range, 12);
        sViewsWithIds.put(R.id.iv_local, 13);
        sViewsWithIds.put(R.id.tv_local, 14);
        sViewsWithIds.put(R.id.iv_person_num, 15);
        sViewsWithIds.put(R.id.tv_person_num, 16);
        sViewsWithIds.put(R.id.iv_user_img, 17);
        sViewsWithIds.put(R.id.tv_user_name, 18);
        sViewsWithIds.put(R.id.v_line_2, 19);
        sViewsWithIds.put(R.id.v_line_event_detail, 20);
        sViewsWithIds.put(R.id.edt_event_detail, 21);
        sViewsWithIds.put(R.id.v_line_3, 22);
        sViewsWithIds.put(R.id.v_img, 23);
        sViewsWithIds.put(R.id.tv_img, 24);
        sViewsWithIds.put(R.id.rv_img, 25);
        sViewsWithIds.put(R.id.tv_confirm, 26);
    }

    // views
    @NonNull
    public final ImageView banner;
    @NonNull
    public final ConstraintLayout clEventContent;
    @NonNull
    public final EditText edtEventDetail;
    @NonNull
    public final EditText edtEventTitle;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivHelp;
    @NonNull
    public final ImageView ivLocal;
    @NonNull
    public final ImageView ivPersonNum;
    @NonNull
    public final ImageView ivTimeRange;
    @NonNull
    public final ImageView ivUserImg;
    /**
     * This is the only field marked nullable, and it is typed as a plain View, so callers should
     * null-check it before use.
     */
    @Nullable
    public final View layoutAddTag;
    @NonNull
    public final LinearLayout llTag;
    @NonNull
    public final LinearLayout llToolbar;
    @NonNull
    public final RecyclerView rvImg;
    @NonNull
    public final HeadZoomScrollView svContent;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvImg;
    @NonNull
    public final TextView tvLocal;
    @NonNull
    public final TextView tvPersonNum;
    @NonNull
    public final TextView tvTimeRange;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final View vImg;
    @NonNull
    public final View vLine1;
    @NonNull
    public final View vLine2;
    @NonNull
    public final View vLine3;
    @NonNull
    public final View vLineEventDetail;
    // dirty flag
    private long mDirtyFlags = -1;
    /**
     * Holds the root view taken from slot 0; it is used here only to clear its tag.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The count of 27 must stay one past the highest slot used, 26 for tvConfirm. Adding a widget
     * therefore means a new table entry, a larger count and a new cast. The zero passed to super
     * is the number of observed fields, which matches onFieldChange never reporting a change. Each
     * cast throws ClassCastException if the view found for that slot has another type.
     */
    public ActivityEventPublishBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.banner = (ImageView) bindings[4];
        this.clEventContent = (ConstraintLayout) bindings[9];
        this.edtEventDetail = (EditText) bindings[21];
        this.edtEventTitle = (EditText) bindings[10];
        this.ivBack = (ImageView) bindings[6];
        this.ivHelp = (ImageView) bindings[7];
        this.ivLocal = (ImageView) bindings[13];
        this.ivPersonNum = (ImageView) bindings[15];
        this.ivTimeRange = (ImageView) bindings[11];
        this.ivUserImg = (ImageView) bindings[17];
        this.layoutAddTag = (View) bindings[2];
        this.llTag = (LinearLayout) bindings[1];
        // Clears the tag by which the walk located this view, leaving the plain tag free for app
        // code.
        this.llTag.setTag(null);
        this.llToolbar = (LinearLayout) bindings[5];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvImg = (RecyclerView) bindings[25];
        this.svContent = (HeadZoomScrollView) bindings[3];
        this.tvConfirm = (TextView) bindings[26];
        this.tvImg = (TextView) bindings[24];
        this.tvLocal = (TextView) bindings[14];
        this.tvPersonNum = (TextView) bindings[16];
        this.tvTimeRange = (TextView) bindings[12];
        this.tvUserName = (TextView) bindings[18];
        this.vImg = (View) bindings[23];
        this.vLine1 = (View) bindings[8];
        this.vLine2 = (View) bindings[19];
        this.vLine3 = (View) bindings[22];
        this.vLineEventDetail = (View) bindings[20];
        // Records this binding on the root so it can be found again from the view. The
        // invalidateAll call then marks it dirty so that a first pass is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The flag field starts at -1, which has every bit set. This call narrows it to 0x1, still
     * nonzero, so hasPendingBindings keeps returning true until executeBindings resets it.
     * requestRebind asks the base class to schedule that pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the long flag under the same lock that writes it, so a reset running on another
        // thread is never seen half-written.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing, since the layout declares no variables; any id passed in gets true back.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false because no observable fields are registered, so no field change can call for a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no binding expressions; only the dirty flags are reset.
        long dirtyFlags = 0;
        // The snapshot and the reset share one lock with invalidateAll. An invalidation arriving
        // after this block sets the flag again and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Uses the default component. The four-argument overload lets DataBindingUtil inflate into the
     * optional parent and attach the result only when attachToRoot is true.
     */
    @NonNull
    public static ActivityEventPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEventPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityEventPublishBinding>inflate(inflater, R.layout.activity_event_publish, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEventPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then passes the result through the tag check
     * in bind. The root's layout parameters from the XML are therefore not applied against any
     * parent.
     */
    @NonNull
    public static ActivityEventPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_event_publish, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityEventPublishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEventPublishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry exactly this tag. Any other value, null included, throws a
        // RuntimeException that echoes the tag actually found.
        if (!"layout/activity_event_publish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEventPublishBinding(bindingComponent, view);
    }
}
