/*
 * Looks up the fifteen identified views of the wallet layout once and keeps them as final fields,
 * so the screen's code reaches them without repeated lookups. Every static inflate and bind
 * overload ends in the constructor, which runs mapBindings over the root, casts each slot to its
 * view type, links the binding to the root and marks it dirty. Because the layout binds no
 * variables, the dirty flag is the only state: invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings clears it without touching any view.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import mega.sdbean.com.assembleinningsim.R;

/**
 * Binding for activity_wallet, the wallet screen: balance and withdrawn totals, the withdraw and
 * history links, the withdrawal notice and the refreshable record list.
 */
public class ActivityWalletBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // A null include table means no nested binding objects are built, so every view below, the
        // tool bar pieces included, is a plain view reached through its id.
        sIncludes = null;
        // Slot 0 is the root; each id below is read back from bindings[slot] in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.left_icon, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.toolbar_right_icon, 5);
        sViewsWithIds.put(R.id.wallet_head_current_money, 6);
        sViewsWithIds.put(R.id.wallet_head_extracted_money, 7);
        sViewsWithIds.put(R.id.wallet_head_extract, 8);
        sViewsWithIds.put(R.id.head_history_tv, 9);
        sViewsWithIds.put(R.id.withdrawal_statement_layout, 10);
        sViewsWithIds.put(R.id.withdrawal_statement_msg, 11);
        sViewsWithIds.put(R.id.wallet_record_head_more, 12);
        sViewsWithIds.put(R.id.wallet_record_refresh_layout, 13);
        sViewsWithIds.put(R.id.wallet_record_rv, 14);
        sViewsWithIds.put(R.id.iv_no_data, 15);
    }

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final TextView headHistoryTv;
    @NonNull
    public final ImageView ivNoData;
    @NonNull
    public final ImageView leftIcon;
    /**
     * Dirty bits, read and written only while holding this object's lock; only bit 1 is used, and
     * zero means nothing is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView toolbarRightIcon;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView walletHeadCurrentMoney;
    @NonNull
    public final TextView walletHeadExtract;
    @NonNull
    public final TextView walletHeadExtractedMoney;
    @NonNull
    public final TextView walletRecordHeadMore;
    @NonNull
    public final SmartRefreshLayout walletRecordRefreshLayout;
    @NonNull
    public final RecyclerView walletRecordRv;
    @NonNull
    public final LinearLayout withdrawalStatementLayout;
    @NonNull
    public final TextView withdrawalStatementMsg;

    public ActivityWalletBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observed local fields; zero matches onFieldChange,
        // which never reports a change.
        super(bindingComponent, root, 0);
        // Starts with every bit set; invalidateAll at the end narrows it to 1, so a new binding
        // reports pending work until its first executeBindings.
        this.mDirtyFlags = -1L;
        // 16 is one slot for the root plus fifteen ids, so it must stay above the highest slot in
        // sViewsWithIds, here 15 for iv_no_data; adding an id means raising both.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.headHistoryTv = (TextView) bindings[9];
        this.ivNoData = (ImageView) bindings[15];
        this.leftIcon = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag is cleared only after mapBindings has walked the tree and stored
        // the root in slot 0.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        this.toolbarRightIcon = (ImageView) bindings[5];
        this.toolbarTitle = (TextView) bindings[4];
        this.walletHeadCurrentMoney = (TextView) bindings[6];
        this.walletHeadExtract = (TextView) bindings[8];
        this.walletHeadExtractedMoney = (TextView) bindings[7];
        this.walletRecordHeadMore = (TextView) bindings[12];
        this.walletRecordRefreshLayout = (SmartRefreshLayout) bindings[13];
        this.walletRecordRv = (RecyclerView) bindings[14];
        this.withdrawalStatementLayout = (LinearLayout) bindings[10];
        this.withdrawalStatementMsg = (TextView) bindings[11];
        // Links this binding to the root view so the binding can later be found from the view
        // alone.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets rather than ORs the flag, since 1 is the only bit this layout has; repeated
            // calls leave the same state.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Trace: after construction the flag is 1, so this returns true; after executeBindings
            // sets 0 it returns false until the next invalidateAll.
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
            // With no variables there is nothing to copy into the views; clearing the flag is the
            // whole rebind.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can mark this binding dirty.
        return false;
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it when attachToRoot is true,
        // and returns the binding for that layout id.
        return DataBindingUtil.inflate(inflater, R.layout.activity_wallet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and no attachment, so the inflater ignores the root's layout_
        // attributes; the tag check in bind then decides whether a binding is built.
        return bind(inflater.inflate(R.layout.activity_wallet, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWalletBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWalletBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a view with a null tag fails here with "view tag isn't correct on view:null"
        // instead of failing at a cast in the constructor.
        if (!"layout/activity_wallet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWalletBinding(bindingComponent, view);
    }
}
