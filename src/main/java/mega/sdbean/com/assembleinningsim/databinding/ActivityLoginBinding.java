/*
 * Binds the login screen's views into public final fields, following the same inflate-then-bind
 * route as the other bindings. bind(View, DataBindingComponent) checks the root tag, and the
 * constructor asks mapBindings to place each listed view in its array slot before casting it into
 * a field. Beside text, image and edit views, the mapped set includes a constraint Group and two
 * Guidelines. No variables exist, so the only state is a dirty flag that the constructor sets and
 * executeBindings clears.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;

import mega.sdbean.com.assembleinningsim.R;

public class ActivityLoginBinding extends ViewDataBinding {

  /**
   * Null, so mapBindings handles no included layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Links each of the 22 view ids to a slot from 1 to 22 in the mapBindings array; the root takes
   * slot 0 and needs no entry.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.gl_v_l, 1);
    sViewsWithIds.put(R.id.gl_v_r, 2);
    sViewsWithIds.put(R.id.app_logo, 3);
    sViewsWithIds.put(R.id.wechat_login_icon, 4);
    sViewsWithIds.put(R.id.wechat_login_btn, 5);
    sViewsWithIds.put(R.id.tv_other_way, 6);
    sViewsWithIds.put(R.id.v_left, 7);
    sViewsWithIds.put(R.id.v_right, 8);
    sViewsWithIds.put(R.id.tv_phone_login, 9);
    sViewsWithIds.put(R.id.register_btn, 10);
    sViewsWithIds.put(R.id.forget_btn, 11);
    sViewsWithIds.put(R.id.v_pwd, 12);
    sViewsWithIds.put(R.id.edt_pwd, 13);
    sViewsWithIds.put(R.id.v_phone, 14);
    sViewsWithIds.put(R.id.edt_phone, 15);
    sViewsWithIds.put(R.id.g_login, 16);
    sViewsWithIds.put(R.id.tv_register, 17);
    sViewsWithIds.put(R.id.tv_login, 18);
    sViewsWithIds.put(R.id.ll_bottom_option, 19);
    sViewsWithIds.put(R.id.tv_protocol, 20);
    sViewsWithIds.put(R.id.tv_privacy, 21);
    // A slot number here must stay below the array length passed in the constructor, currently 23.
    sViewsWithIds.put(R.id.textView2, 22);
  }

  // views
  @NonNull
  public final ImageView appLogo;
  @NonNull
  public final ClearableEditTextWithIcon edtPhone;
  @NonNull
  public final ClearableEditTextWithIcon edtPwd;
  @NonNull
  public final TextView forgetBtn;
  @NonNull
  public final Group gLogin;
  @NonNull
  public final Guideline glVL;
  @NonNull
  public final Guideline glVR;
  @NonNull
  public final LinearLayout llBottomOption;
  @NonNull
  public final ConstraintLayout mainLayout;
  @NonNull
  public final TextView registerBtn;
  @NonNull
  public final TextView textView2;
  @NonNull
  public final TextView tvLogin;
  @NonNull
  public final TextView tvOtherWay;
  @NonNull
  public final TextView tvPhoneLogin;
  @NonNull
  public final TextView tvPrivacy;
  @NonNull
  public final TextView tvProtocol;
  @NonNull
  public final TextView tvRegister;
  @NonNull
  public final View vLeft;
  @NonNull
  public final View vPhone;
  @NonNull
  public final View vPwd;
  @NonNull
  public final View vRight;
  @NonNull
  public final TextView wechatLoginBtn;
  @NonNull
  public final ImageView wechatLoginIcon;

  /**
   * All bits set at start, so a pending-binding check is true before the constructor's
   * invalidateAll narrows the value to bit 1.
   */
  private long mDirtyFlags = -1L;
  public ActivityLoginBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    super(bindingComponent, root, 0);
    // 23 slots are allocated: 22 id slots plus slot 0 for the root ConstraintLayout.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
    this.appLogo = (ImageView) bindings[3];
    this.edtPhone = (ClearableEditTextWithIcon) bindings[15];
    this.edtPwd = (ClearableEditTextWithIcon) bindings[13];
    this.forgetBtn = (TextView) bindings[11];
    // The Group and the Guidelines come from the same array as the ordinary views, so each cast
    // must match what the layout places in that slot or a ClassCastException results.
    this.gLogin = (Group) bindings[16];
    this.glVL = (Guideline) bindings[1];
    this.glVR = (Guideline) bindings[2];
    this.llBottomOption = (LinearLayout) bindings[19];
    this.mainLayout = (ConstraintLayout) bindings[0];
    // Clears the plain tag on the root, the tag bind checks, so binding the same view again
    // throws.
    this.mainLayout.setTag(null);
    this.registerBtn = (TextView) bindings[10];
    this.textView2 = (TextView) bindings[22];
    this.tvLogin = (TextView) bindings[18];
    this.tvOtherWay = (TextView) bindings[6];
    this.tvPhoneLogin = (TextView) bindings[9];
    this.tvPrivacy = (TextView) bindings[21];
    this.tvProtocol = (TextView) bindings[20];
    this.tvRegister = (TextView) bindings[17];
    this.vLeft = (View) bindings[7];
    this.vPhone = (View) bindings[14];
    this.vPwd = (View) bindings[12];
    this.vRight = (View) bindings[8];
    this.wechatLoginBtn = (TextView) bindings[5];
    this.wechatLoginIcon = (ImageView) bindings[4];
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, which schedules the first executeBindings
    // call.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock makes setting the flag atomic against hasPendingBindings and executeBindings on
    // other threads.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit means a pass is pending; after construction this holds until
        // executeBindings runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // Reports success for every id without storing anything, since the login layout declares no
      // variables.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    // Takes and zeroes the flags under the lock; no view is updated because there are no bound
    // expressions.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Uses the default component and defers to the four-argument overload.
    return ActivityLoginBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the login layout under the given parent and builds the binding from
    // the result.
    return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull final LayoutInflater inflater) {
    return ActivityLoginBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final DataBindingComponent bindingComponent) {
    // Inflates with no parent, so no parent layout params are applied, then routes through bind
    // for the tag check.
    return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityLoginBinding bind(@NonNull final View view) {
    // Uses the default component and defers to the two-argument bind.
    return ActivityLoginBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityLoginBinding bind(@NonNull final View view,
      @Nullable final DataBindingComponent bindingComponent) {
    // Accepts only a root still holding this login layout tag; any other tag, including null after
    // an earlier bind, throws with the tag in the message.
    if (!"layout/activity_login_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityLoginBinding(bindingComponent, view);
  }
}
