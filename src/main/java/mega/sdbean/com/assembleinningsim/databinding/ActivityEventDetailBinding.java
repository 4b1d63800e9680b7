/*
 * Gives typed access to the 35 id-bearing views of the activity_event_detail layout, including a
 * Banner, a HeadZoomScrollView and a RecyclerView, and keeps the root ConstraintLayout in a
 * private field. The inflate variants either let DataBindingUtil create the binding or inflate the
 * layout detached and call bind. bind accepts only a root tagged for this layout. The constructor
 * maps every view once through mapBindings and the static id table. After that, the only mutable
 * state is the lock-guarded dirty flag: invalidateAll sets it, and executeBindings clears it
 * without writing to any view.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.Banner;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.viewholder.HeadZoomScrollView;

public class ActivityEventDetailBinding extends ViewDataBinding {
    /**
     * Null because the layout declares no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table that the constructor's array indices depend on; it is built once at class
     * initialisation.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final Banner banner;
    public final ConstraintLayout clEventContent;
    public final ImageView ivBack;
    public final ImageView ivContactMember;
    public final ImageView ivEditNum;
    public final ImageView ivEventState;
    public final ImageView ivLocal;
    public final ImageView ivMore;
    public final ImageView ivPersonNum;
    public final ImageView ivRedBag;
    public final ImageView ivTimeRange;
    public final ImageView ivUserImg;
    /**
     * Pending-pass bits guarded by the instance lock; set to 1 by invalidateAll and reset to 0 by
     * executeBindings.
     */
    private long mDirtyFlags;
    public final LinearLayout llBannerIndicator;
    public final LinearLayout llTag;
    public final LinearLayout llToolbar;
    /**
     * The root view at slot 0, held privately and not exposed like the id-bearing views.
     */
    private final ConstraintLayout mboundView0;
    public final RecyclerView rvMember;
    public final HeadZoomScrollView svContent;
    public final TextView tvApplyNum;
    public final TextView tvConfirm;
    public final ImageView tvContactOwner;
    public final TextView tvEventDetail;
    public final TextView tvEventTitle;
    public final TextView tvLocal;
    public final TextView tvMember;
    public final TextView tvPersonNum;
    public final TextView tvRequestList;
    public final TextView tvTimeRange;
    public final TextView tvUserName;
    public final View vGuideLine1;
    public final View vGuideLine2;
    public final View vLine1;
    public final View vLine2;
    public final View vLine3;
    public final View vLineEventDetail;
    public final View vMember;

    public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component from DataBindingUtil.
        return ActivityEventDetailBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and constructs the binding; root is used as parent and is
        // attached to only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.activity_event_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityEventDetailBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then relies on bind's tag check to confirm the root
        // belongs to this layout.
        return ActivityEventDetailBinding.bind(inflater.inflate(R.layout.activity_event_detail, null, false), bindingComponent);
    }

    public static ActivityEventDetailBinding bind(@NonNull View view) {
        return ActivityEventDetailBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEventDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Matches only this layout's root tag; a null tag fails the literal-first equals and does
        // not throw a NullPointerException here.
        if ("layout/activity_event_detail_0".equals(view.getTag())) {
            return new ActivityEventDetailBinding(bindingComponent, view);
        }
        // Any other view, including a child of this layout, ends here with its tag in the message.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing; the class holds no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passes 0), so this never requests a
        // rebind.
        return false;
    }

    static {
        // No included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Slots run 1 to 35 in the order the ids are listed, with 0 left for the root. Adding an
        // id-bearing view needs an entry here, a larger count in the constructor and a matching
        // field and cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_content, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.ll_toolbar, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.iv_more, 5);
        sViewsWithIds.put(R.id.iv_red_bag, 6);
        sViewsWithIds.put(R.id.v_line_1, 7);
        sViewsWithIds.put(R.id.iv_event_state, 8);
        sViewsWithIds.put(R.id.ll_banner_indicator, 9);
        sViewsWithIds.put(R.id.cl_event_content, 10);
        sViewsWithIds.put(R.id.tv_event_title, 11);
        sViewsWithIds.put(R.id.iv_time_range, 12);
        sViewsWithIds.put(R.id.tv_time_range, 13);
        sViewsWithIds.put(R.id.iv_local, 14);
        sViewsWithIds.put(R.id.tv_local, 15);
        sViewsWithIds.put(R.id.iv_person_num, 16);
        sViewsWithIds.put(R.id.tv_person_num, 17);
        sViewsWithIds.put(R.id.iv_edit_num, 18);
        sViewsWithIds.put(R.id.iv_user_img, 19);
        sViewsWithIds.put(R.id.tv_user_name, 20);
        sViewsWithIds.put(R.id.ll_tag, 21);
        sViewsWithIds.put(R.id.v_line_2, 22);
        sViewsWithIds.put(R.id.v_line_event_detail, 23);
        sViewsWithIds.put(R.id.tv_event_detail, 24);
        sViewsWithIds.put(R.id.tv_contact_owner, 25);
        sViewsWithIds.put(R.id.v_line_3, 26);
        sViewsWithIds.put(R.id.v_member, 27);
        sViewsWithIds.put(R.id.tv_member, 28);
        sViewsWithIds.put(R.id.tv_request_list, 29);
        sViewsWithIds.put(R.id.iv_contact_member, 30);
        sViewsWithIds.put(R.id.v_guide_line_1, 31);
        sViewsWithIds.put(R.id.v_guide_line_2, 32);
        sViewsWithIds.put(R.id.tv_apply_num, 33);
        sViewsWithIds.put(R.id.rv_member, 34);
        sViewsWithIds.put(R.id.tv_confirm, 35);
    }

    public ActivityEventDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for 36 slots: the root plus 35 ids. For example, tv_confirm is put at 35 above, so
        // mapBindings[35] becomes tvConfirm. The count must exceed the highest index used in the
        // table.
        Object[] mapBindings = ActivityEventDetailBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds);

        // All bits set; invalidateAll at the end of the constructor lowers this to 1.
        this.mDirtyFlags = -1;
        this.banner = (Banner)mapBindings[2];
        this.clEventContent = (ConstraintLayout)mapBindings[10];
        this.ivBack = (ImageView)mapBindings[4];
        this.ivContactMember = (ImageView)mapBindings[30];
        this.ivEditNum = (ImageView)mapBindings[18];
        this.ivEventState = (ImageView)mapBindings[8];
        this.ivLocal = (ImageView)mapBindings[14];
        this.ivMore = (ImageView)mapBindings[5];
        this.ivPersonNum = (ImageView)mapBindings[16];
        this.ivRedBag = (ImageView)mapBindings[6];
        this.ivTimeRange = (ImageView)mapBindings[12];
        this.ivUserImg = (ImageView)mapBindings[19];
        this.llBannerIndicator = (LinearLayout)mapBindings[9];
        this.llTag = (LinearLayout)mapBindings[21];
        this.llToolbar = (LinearLayout)mapBindings[3];
        this.mboundView0 = (ConstraintLayout)mapBindings[0];
        // Clears the root's layout tag once mapBindings has consumed it.
        this.mboundView0.setTag(null);
        this.rvMember = (RecyclerView)mapBindings[34];
        // Slot 1 must hold a HeadZoomScrollView; a different view type at sv_content makes this
        // cast throw ClassCastException.
        this.svContent = (HeadZoomScrollView)mapBindings[1];
        this.tvApplyNum = (TextView)mapBindings[33];
        this.tvConfirm = (TextView)mapBindings[35];
        // This slot is cast to ImageView, so the view at tv_contact_owner in the layout must be an
        // ImageView.
        this.tvContactOwner = (ImageView)mapBindings[25];
        this.tvEventDetail = (TextView)mapBindings[24];
        this.tvEventTitle = (TextView)mapBindings[11];
        this.tvLocal = (TextView)mapBindings[15];
        this.tvMember = (TextView)mapBindings[28];
        this.tvPersonNum = (TextView)mapBindings[17];
        this.tvRequestList = (TextView)mapBindings[29];
        this.tvTimeRange = (TextView)mapBindings[13];
        this.tvUserName = (TextView)mapBindings[20];
        this.vGuideLine1 = (View)mapBindings[31];
        this.vGuideLine2 = (View)mapBindings[32];
        this.vLine1 = (View)mapBindings[7];
        this.vLine2 = (View)mapBindings[22];
        this.vLine3 = (View)mapBindings[26];
        this.vLineEventDetail = (View)mapBindings[23];
        this.vMember = (View)mapBindings[27];
        // Stores the binding on the root view so it can be retrieved from that view later.
        this.setRootTag(root);
        // Marks the new binding dirty and schedules its first binding pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock so other threads calling hasPendingBindings or
            // executeBindings see it.
            this.mDirtyFlags = 1;
        }
        // Requested outside the lock; the pass runs later through executeBindings.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between invalidateAll and the next executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and resets the flags atomically. Nothing is bound to the views afterwards, so
            // the pass only ends the pending state.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
