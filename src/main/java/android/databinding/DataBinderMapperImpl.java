/*
 * Maps between layout resource ids, the string tags on those layouts' root views, and the
 * ViewDataBinding classes for those layouts, filling the DataBinderMapper contract of the Android
 * data binding library. getDataBinder switches on a layout id, checks that the root view carries
 * the matching "layout/<name>_0" tag, and then builds that layout's binding class around the view,
 * passing the given DataBindingComponent through unchanged. getLayoutId does the reverse lookup
 * from such a tag text back to the id, and both switches cover the same 69 layouts.
 * convertBrIdToString turns a small integer id into a property name from a fixed table. The mapper
 * keeps no per-instance state, and its one shared piece of data is that static name table.
 */
package android.databinding;

import android.view.View;

import com.netease.nim.uikit.databinding.LlDialogCustomBinding;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.databinding.ActivityChangeMobileBinding;
import mega.sdbean.com.assembleinningsim.databinding.ActivityChannelBinding;
import mega.sdbean.com.assembleinningsim.databinding.ActivityEventDetailBinding;
import mega.sdbean.com.assembleinningsim.databinding.ActivityEventPublishBinding;
import mega.sdbean.com.assembleinningsim.databinding.ActivityEventSearchBinding;
import mega.sdbean.com.assembleinningsim.databinding.ActivityEventSelectLocationBinding;
import mega.sdbean.com.assembleinningsim.databinding.ActivityForgetPwdBinding;
import mega.sdbean.com.assembleinningsim.databinding.ActivityLoginBinding;
import mega.sdbean.com.assembleinningsim.databinding.ActivityMainTabBinding;
import mega.sdbean.com.assembleinningsim.databinding.ActivityMyCardBinding;
import mega.sdbean.com.assembleinningsim.databinding.ActivityPerfectInformationBinding;
import mega.sdbean.com.assembleinningsim.databinding.ActivityRegisterBinding;
import mega.sdbean.com.assembleinningsim.databinding.ActivityRequestListBinding;
import mega.sdbean.com.assembleinningsim.databinding.ActivitySelectCountryBinding;
import mega.sdbean.com.assembleinningsim.databinding.ActivitySelectTagsBinding;
import mega.sdbean.com.assembleinningsim.databinding.ActivitySettingBinding;
import mega.sdbean.com.assembleinningsim.databinding.ActivitySplashBinding;
import mega.sdbean.com.assembleinningsim.databinding.ActivityWalletBinding;
import mega.sdbean.com.assembleinningsim.databinding.ActivityWalletMoreBinding;
import mega.sdbean.com.assembleinningsim.databinding.ActivityWebBinding;
import mega.sdbean.com.assembleinningsim.databinding.ActivityWebviewBinding;
import mega.sdbean.com.assembleinningsim.databinding.ActivityWithdrawDepositBinding;
import mega.sdbean.com.assembleinningsim.databinding.AppBarLayoutBinding;
import mega.sdbean.com.assembleinningsim.databinding.BasicDataFragmentBinding;
import mega.sdbean.com.assembleinningsim.databinding.ChooseGenderFragmentBinding;
import mega.sdbean.com.assembleinningsim.databinding.ContentSelectCountryBinding;
import mega.sdbean.com.assembleinningsim.databinding.DialogClockSuccessBinding;
import mega.sdbean.com.assembleinningsim.databinding.DialogCustomBinding;
import mega.sdbean.com.assembleinningsim.databinding.DialogEditWithdrawBinding;
import mega.sdbean.com.assembleinningsim.databinding.DialogLuckyMoneyRegSuccessBinding;
import mega.sdbean.com.assembleinningsim.databinding.DialogPublishEventRuleBinding;
import mega.sdbean.com.assembleinningsim.databinding.DialogPublishEventSuccessBinding;
import mega.sdbean.com.assembleinningsim.databinding.DialogRedBagOpenedBinding;
import mega.sdbean.com.assembleinningsim.databinding.DialogRedBagUnopenBinding;
import mega.sdbean.com.assembleinningsim.databinding.DialogReportEventBinding;
import mega.sdbean.com.assembleinningsim.databinding.DialogReportEventMemberBinding;
import mega.sdbean.com.assembleinningsim.databinding.DialogReportMemberListBinding;
import mega.sdbean.com.assembleinningsim.databinding.DialogSelectAddressTypeBinding;
import mega.sdbean.com.assembleinningsim.databinding.DialogShareSelectBinding;
import mega.sdbean.com.assembleinningsim.databinding.DialogShareWxSelectBinding;
import mega.sdbean.com.assembleinningsim.databinding.DialogWithEdittextBinding;
import mega.sdbean.com.assembleinningsim.databinding.DialogWithdrawAliBinding;
import mega.sdbean.com.assembleinningsim.databinding.FragmentCircleImgSetBinding;
import mega.sdbean.com.assembleinningsim.databinding.FragmentEventHallBinding;
import mega.sdbean.com.assembleinningsim.databinding.FragmentMyCardSetBinding;
import mega.sdbean.com.assembleinningsim.databinding.FragmentMyselfBinding;
import mega.sdbean.com.assembleinningsim.databinding.FragmentMyselfSetBinding;
import mega.sdbean.com.assembleinningsim.databinding.FragmentRegistrationsuccessListBinding;
import mega.sdbean.com.assembleinningsim.databinding.FragmentVpCircleBinding;
import mega.sdbean.com.assembleinningsim.databinding.ItemAdBinding;
import mega.sdbean.com.assembleinningsim.databinding.ItemAddFriendBinding;
import mega.sdbean.com.assembleinningsim.databinding.ItemBannerBinding;
import mega.sdbean.com.assembleinningsim.databinding.ItemCircleEventBinding;
import mega.sdbean.com.assembleinningsim.databinding.ItemCircleMsgEventBinding;
import mega.sdbean.com.assembleinningsim.databinding.ItemCircleNineBinding;
import mega.sdbean.com.assembleinningsim.databinding.ItemCircleOneBinding;
import mega.sdbean.com.assembleinningsim.databinding.ItemCircleSelectLocationBinding;
import mega.sdbean.com.assembleinningsim.databinding.ItemCircleVideoBinding;
import mega.sdbean.com.assembleinningsim.databinding.ItemEventBinding;
import mega.sdbean.com.assembleinningsim.databinding.ItemEventImgBinding;
import mega.sdbean.com.assembleinningsim.databinding.ItemEventMemberBinding;
import mega.sdbean.com.assembleinningsim.databinding.ItemEventRequestBinding;
import mega.sdbean.com.assembleinningsim.databinding.ItemEventTagBinding;
import mega.sdbean.com.assembleinningsim.databinding.ItemHotTagBinding;
import mega.sdbean.com.assembleinningsim.databinding.ItemSearchHistoryBinding;
import mega.sdbean.com.assembleinningsim.databinding.ItemSelectMemberBinding;
import mega.sdbean.com.assembleinningsim.databinding.ItemSelectedMemberBinding;
import mega.sdbean.com.assembleinningsim.databinding.UploadAvatarFragmentBinding;

/**
 * Each of the 69 layouts here has exactly one binding class and one tag text. Adding or renaming a
 * layout means changing the getDataBinder case, its tag literal, its message and the getLayoutId
 * case together. Otherwise a tag would be recognised in one direction but not the other.
 */
class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * There is nothing to set up. Both lookups are switches over constants, and the only table is in
   * the nested InnerBrLookup class, so an instance is an empty object that any number of callers
   * can share.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Builds the binding for a layout with a single root view. layoutId selects the case, and inside
   * it the root view's tag is checked before anything is built. A view inflated from another
   * layout, or one whose tag was replaced with setTag, is therefore rejected with an exception
   * instead of being wrapped in the wrong binding class. A layoutId that matches no case returns
   * null instead of throwing, so callers must tell "not a layout this mapper binds" (null) apart
   * from "a bound layout with a bad view" (exception).
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels must be constant expressions, so each R.layout value used here is a compile-time
    // int constant. The order of the cases has no effect on which one runs.
    switch (layoutId) {
      // Every case runs the same three steps: read the tag, reject a missing or wrong tag, then
      // construct the binding. Only three things change from case to case: the layout name inside
      // the expected tag, the name in the message, and the binding class.
      case  R.layout.activity_change_mobile: {
        // The tag is typed Object because View.setTag accepts any object. Only a String whose text
        // equals the expected literal gets past the checks below.
        final Object tag = view.getTag();
        // The null test comes first so that a view that was never tagged gets its own message.
        // Without it, the equals call below would return false, and the error would read as an
        // invalid tag ending in "Received: null".
        if(tag == null) {
          // This is a plain RuntimeException, not an IllegalArgumentException, so a caller that
          // catches only IllegalArgumentException for wrong tags does not catch this missing-tag
          // case.
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/activity_change_mobile_0".equals(tag)) {
          // equals is called on the literal, so a non-String tag fails the test cleanly. For
          // example, an Integer tag 5 makes equals return false and the message ends "Received:
          // 5". A String tag "layout/activity_login_0" passed with this layout id fails the same
          // way, because the text must match this layout's own name exactly, including the
          // trailing _0.
          throw new IllegalArgumentException("The tag for activity_change_mobile is invalid. Received: " + tag);
        }
        // This line is reached only after both checks pass, so the binding is built only around a
        // view tagged for activity_change_mobile. The DataBindingComponent is passed to the
        // constructor unchanged, whatever its value.
        return new ActivityChangeMobileBinding(bindingComponent, view);
      }
      // Worked case: a root view tagged "layout/activity_channel_0" passes here and yields an
      // ActivityChannelBinding. The same view passed with R.layout.activity_login instead throws
      // IllegalArgumentException from the activity_login case, because its tag names a different
      // layout.
      case  R.layout.activity_channel: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/activity_channel_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_channel is invalid. Received: " + tag);
        }
        return new ActivityChannelBinding(bindingComponent, view);
      }
      // activity_event_detail, activity_event_publish, activity_event_search and
      // activity_event_select_location share a prefix but have four separate tag literals. The
      // match is exact equality, so "layout/activity_event_search_0" does not satisfy the
      // activity_event_select_location case.
      case  R.layout.activity_event_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/activity_event_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_event_detail is invalid. Received: " + tag);
        }
        return new ActivityEventDetailBinding(bindingComponent, view);
      }
      case  R.layout.activity_event_publish: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/activity_event_publish_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_event_publish is invalid. Received: " + tag);
        }
        return new ActivityEventPublishBinding(bindingComponent, view);
      }
      case  R.layout.activity_event_search: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/activity_event_search_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_event_search is invalid. Received: " + tag);
        }
        return new ActivityEventSearchBinding(bindingComponent, view);
      }
      case  R.layout.activity_event_select_location: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/activity_event_select_location_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_event_select_location is invalid. Received: " + tag);
        }
        return new ActivityEventSelectLocationBinding(bindingComponent, view);
      }
      // The tag literal is built from the layout name as "layout/" + activity_forget_pwd + "_0".
      // Renaming the layout file therefore means editing this literal, the message below it, and
      // the "layout/activity_forget_pwd_0" case in getLayoutId together.
      case  R.layout.activity_forget_pwd: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/activity_forget_pwd_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_forget_pwd is invalid. Received: " + tag);
        }
        return new ActivityForgetPwdBinding(bindingComponent, view);
      }
      case  R.layout.activity_login: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/activity_login_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        return new ActivityLoginBinding(bindingComponent, view);
      }
      // activity_main_tab follows the same check. The message includes the received tag, so a
      // mismatch such as "layout/fragment_myself_0" shows directly which layout the view actually
      // came from.
      case  R.layout.activity_main_tab: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/activity_main_tab_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_main_tab is invalid. Received: " + tag);
        }
        return new ActivityMainTabBinding(bindingComponent, view);
      }
      case  R.layout.activity_my_card: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/activity_my_card_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_my_card is invalid. Received: " + tag);
        }
        return new ActivityMyCardBinding(bindingComponent, view);
      }
      case  R.layout.activity_perfect_information: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/activity_perfect_information_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_perfect_information is invalid. Received: " + tag);
        }
        return new ActivityPerfectInformationBinding(bindingComponent, view);
      }
      // activity_register and activity_perfect_information above are independent cases. Passing a
      // view tagged for one with the other's id ends in IllegalArgumentException, never in a
      // binding of the wrong type.
      case  R.layout.activity_register: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/activity_register_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        return new ActivityRegisterBinding(bindingComponent, view);
      }
      case  R.layout.activity_request_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/activity_request_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_request_list is invalid. Received: " + tag);
        }
        return new ActivityRequestListBinding(bindingComponent, view);
      }
      case  R.layout.activity_select_country: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/activity_select_country_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_select_country is invalid. Received: " + tag);
        }
        return new ActivitySelectCountryBinding(bindingComponent, view);
      }
      case  R.layout.activity_select_tags: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/activity_select_tags_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_select_tags is invalid. Received: " + tag);
        }
        return new ActivitySelectTagsBinding(bindingComponent, view);
      }
      case  R.layout.activity_setting: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/activity_setting_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        return new ActivitySettingBinding(bindingComponent, view);
      }
      // Like every case, this creates a new binding object on each call. Calling getDataBinder
      // twice with the same splash view returns two distinct ActivitySplashBinding instances
      // wrapping that one view.
      case  R.layout.activity_splash: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/activity_splash_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        return new ActivitySplashBinding(bindingComponent, view);
      }
      case  R.layout.activity_wallet: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/activity_wallet_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
        }
        return new ActivityWalletBinding(bindingComponent, view);
      }
      case  R.layout.activity_wallet_more: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/activity_wallet_more_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_wallet_more is invalid. Received: " + tag);
        }
        return new ActivityWalletMoreBinding(bindingComponent, view);
      }
      // activity_web and activity_webview differ only by the "view" suffix. Their tags
      // "layout/activity_web_0" and "layout/activity_webview_0" are compared by full equality, so
      // neither passes the other's check.
      case  R.layout.activity_web: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/activity_web_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        return new ActivityWebBinding(bindingComponent, view);
      }
      case  R.layout.activity_webview: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/activity_webview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        return new ActivityWebviewBinding(bindingComponent, view);
      }
      case  R.layout.activity_withdraw_deposit: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/activity_withdraw_deposit_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_withdraw_deposit is invalid. Received: " + tag);
        }
        return new ActivityWithdrawDepositBinding(bindingComponent, view);
      }
      // app_bar_layout, basic_data_fragment, choose_gender_fragment and content_select_country do
      // not follow the activity_, dialog_, fragment_ or item_ prefixes, but the tag rule is
      // identical: "layout/", then the layout name, then "_0".
      case  R.layout.app_bar_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/app_bar_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for app_bar_layout is invalid. Received: " + tag);
        }
        return new AppBarLayoutBinding(bindingComponent, view);
      }
      case  R.layout.basic_data_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/basic_data_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for basic_data_fragment is invalid. Received: " + tag);
        }
        return new BasicDataFragmentBinding(bindingComponent, view);
      }
      case  R.layout.choose_gender_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/choose_gender_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for choose_gender_fragment is invalid. Received: " + tag);
        }
        return new ChooseGenderFragmentBinding(bindingComponent, view);
      }
      case  R.layout.content_select_country: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/content_select_country_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for content_select_country is invalid. Received: " + tag);
        }
        return new ContentSelectCountryBinding(bindingComponent, view);
      }
      // Here the dialog_ layouts begin, and they use the same tag check. A dialog's root view
      // passed with its layout id must still carry the "layout/dialog_clock_success_0" tag, or
      // this case throws.
      case  R.layout.dialog_clock_success: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/dialog_clock_success_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_clock_success is invalid. Received: " + tag);
        }
        return new DialogClockSuccessBinding(bindingComponent, view);
      }
      // dialog_custom and ll_dialog_custom are separate cases with separate tags and binding
      // classes. The tag check keeps a view from one from being bound with the other's class even
      // though their names overlap.
      case  R.layout.dialog_custom: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/dialog_custom_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_custom is invalid. Received: " + tag);
        }
        return new DialogCustomBinding(bindingComponent, view);
      }
      case  R.layout.dialog_edit_withdraw: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/dialog_edit_withdraw_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_edit_withdraw is invalid. Received: " + tag);
        }
        return new DialogEditWithdrawBinding(bindingComponent, view);
      }
      // The longest dialog name needs its full text in the tag:
      // "layout/dialog_lucky_money_reg_success_0". Any shortening or change of case falls into the
      // IllegalArgumentException branch.
      case  R.layout.dialog_lucky_money_reg_success: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/dialog_lucky_money_reg_success_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_lucky_money_reg_success is invalid. Received: " + tag);
        }
        return new DialogLuckyMoneyRegSuccessBinding(bindingComponent, view);
      }
      case  R.layout.dialog_publish_event_rule: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/dialog_publish_event_rule_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_publish_event_rule is invalid. Received: " + tag);
        }
        return new DialogPublishEventRuleBinding(bindingComponent, view);
      }
      case  R.layout.dialog_publish_event_success: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/dialog_publish_event_success_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_publish_event_success is invalid. Received: " + tag);
        }
        return new DialogPublishEventSuccessBinding(bindingComponent, view);
      }
      // dialog_red_bag_opened and dialog_red_bag_unopen are distinct layouts. A view tagged
      // "layout/dialog_red_bag_unopen_0" passed with R.layout.dialog_red_bag_opened is rejected
      // here with IllegalArgumentException.
      case  R.layout.dialog_red_bag_opened: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/dialog_red_bag_opened_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_red_bag_opened is invalid. Received: " + tag);
        }
        return new DialogRedBagOpenedBinding(bindingComponent, view);
      }
      case  R.layout.dialog_red_bag_unopen: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/dialog_red_bag_unopen_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_red_bag_unopen is invalid. Received: " + tag);
        }
        return new DialogRedBagUnopenBinding(bindingComponent, view);
      }
      case  R.layout.dialog_report_event: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/dialog_report_event_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_report_event is invalid. Received: " + tag);
        }
        return new DialogReportEventBinding(bindingComponent, view);
      }
      // dialog_report_event, dialog_report_event_member and dialog_report_member_list each have
      // their own tag. A view from any one of them reaches only its own binding constructor.
      case  R.layout.dialog_report_event_member: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/dialog_report_event_member_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_report_event_member is invalid. Received: " + tag);
        }
        return new DialogReportEventMemberBinding(bindingComponent, view);
      }
      case  R.layout.dialog_report_member_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/dialog_report_member_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_report_member_list is invalid. Received: " + tag);
        }
        return new DialogReportMemberListBinding(bindingComponent, view);
      }
      case  R.layout.dialog_select_address_type: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/dialog_select_address_type_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_select_address_type is invalid. Received: " + tag);
        }
        return new DialogSelectAddressTypeBinding(bindingComponent, view);
      }
      // dialog_share_select and dialog_share_wx_select are matched exactly, so the shorter name is
      // not accepted as a prefix of the longer one or the reverse.
      case  R.layout.dialog_share_select: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/dialog_share_select_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_share_select is invalid. Received: " + tag);
        }
        return new DialogShareSelectBinding(bindingComponent, view);
      }
      case  R.layout.dialog_share_wx_select: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/dialog_share_wx_select_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_share_wx_select is invalid. Received: " + tag);
        }
        return new DialogShareWxSelectBinding(bindingComponent, view);
      }
      case  R.layout.dialog_with_edittext: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/dialog_with_edittext_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_with_edittext is invalid. Received: " + tag);
        }
        return new DialogWithEdittextBinding(bindingComponent, view);
      }
      case  R.layout.dialog_withdraw_ali: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/dialog_withdraw_ali_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_withdraw_ali is invalid. Received: " + tag);
        }
        return new DialogWithdrawAliBinding(bindingComponent, view);
      }
      // The fragment_ layouts begin here. A fragment's root view goes through the same two checks
      // as an activity's, and the same exceptions follow when the tag is missing or wrong.
      case  R.layout.fragment_circle_img_set: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/fragment_circle_img_set_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_circle_img_set is invalid. Received: " + tag);
        }
        return new FragmentCircleImgSetBinding(bindingComponent, view);
      }
      case  R.layout.fragment_event_hall: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/fragment_event_hall_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_event_hall is invalid. Received: " + tag);
        }
        return new FragmentEventHallBinding(bindingComponent, view);
      }
      case  R.layout.fragment_my_card_set: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/fragment_my_card_set_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_my_card_set is invalid. Received: " + tag);
        }
        return new FragmentMyCardSetBinding(bindingComponent, view);
      }
      // fragment_myself and fragment_myself_set are matched by full equality, so
      // "layout/fragment_myself_set_0" fails this case even though it starts with
      // "layout/fragment_myself".
      case  R.layout.fragment_myself: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/fragment_myself_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_myself is invalid. Received: " + tag);
        }
        return new FragmentMyselfBinding(bindingComponent, view);
      }
      case  R.layout.fragment_myself_set: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/fragment_myself_set_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_myself_set is invalid. Received: " + tag);
        }
        return new FragmentMyselfSetBinding(bindingComponent, view);
      }
      case  R.layout.fragment_registrationsuccess_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/fragment_registrationsuccess_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_registrationsuccess_list is invalid. Received: " + tag);
        }
        return new FragmentRegistrationsuccessListBinding(bindingComponent, view);
      }
      case  R.layout.fragment_vp_circle: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/fragment_vp_circle_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_vp_circle is invalid. Received: " + tag);
        }
        return new FragmentVpCircleBinding(bindingComponent, view);
      }
      // The item_ layouts begin here. Each call returns a fresh binding, so a view reused for
      // several items can be wrapped again with each call producing its own binding object.
      case  R.layout.item_ad: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_ad_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_ad is invalid. Received: " + tag);
        }
        return new ItemAdBinding(bindingComponent, view);
      }
      case  R.layout.item_add_friend: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_add_friend_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_add_friend is invalid. Received: " + tag);
        }
        return new ItemAddFriendBinding(bindingComponent, view);
      }
      case  R.layout.item_banner: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_banner_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
        }
        return new ItemBannerBinding(bindingComponent, view);
      }
      // item_circle_event, item_circle_msg_event, item_circle_nine, item_circle_one,
      // item_circle_select_location and item_circle_video are six separate cases. A view must
      // carry the tag of the exact layout whose id is passed.
      case  R.layout.item_circle_event: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_circle_event_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_circle_event is invalid. Received: " + tag);
        }
        return new ItemCircleEventBinding(bindingComponent, view);
      }
      case  R.layout.item_circle_msg_event: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_circle_msg_event_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_circle_msg_event is invalid. Received: " + tag);
        }
        return new ItemCircleMsgEventBinding(bindingComponent, view);
      }
      case  R.layout.item_circle_nine: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_circle_nine_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_circle_nine is invalid. Received: " + tag);
        }
        return new ItemCircleNineBinding(bindingComponent, view);
      }
      case  R.layout.item_circle_one: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_circle_one_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_circle_one is invalid. Received: " + tag);
        }
        return new ItemCircleOneBinding(bindingComponent, view);
      }
      case  R.layout.item_circle_select_location: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_circle_select_location_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_circle_select_location is invalid. Received: " + tag);
        }
        return new ItemCircleSelectLocationBinding(bindingComponent, view);
      }
      case  R.layout.item_circle_video: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_circle_video_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_circle_video is invalid. Received: " + tag);
        }
        return new ItemCircleVideoBinding(bindingComponent, view);
      }
      // item_event and the item_event_img, item_event_member, item_event_request and
      // item_event_tag cases below do not overlap. "layout/item_event_0" matches only this case,
      // and the longer tags fail it.
      case  R.layout.item_event: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_event_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_event is invalid. Received: " + tag);
        }
        return new ItemEventBinding(bindingComponent, view);
      }
      case  R.layout.item_event_img: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_event_img_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_event_img is invalid. Received: " + tag);
        }
        return new ItemEventImgBinding(bindingComponent, view);
      }
      case  R.layout.item_event_member: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_event_member_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_event_member is invalid. Received: " + tag);
        }
        return new ItemEventMemberBinding(bindingComponent, view);
      }
      case  R.layout.item_event_request: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_event_request_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_event_request is invalid. Received: " + tag);
        }
        return new ItemEventRequestBinding(bindingComponent, view);
      }
      case  R.layout.item_event_tag: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_event_tag_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_event_tag is invalid. Received: " + tag);
        }
        return new ItemEventTagBinding(bindingComponent, view);
      }
      case  R.layout.item_hot_tag: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_hot_tag_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_hot_tag is invalid. Received: " + tag);
        }
        return new ItemHotTagBinding(bindingComponent, view);
      }
      case  R.layout.item_search_history: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_search_history_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
        }
        return new ItemSearchHistoryBinding(bindingComponent, view);
      }
      // item_select_member and item_selected_member differ by two letters. Their tags are compared
      // exactly, so passing one layout's view with the other's id throws IllegalArgumentException.
      case  R.layout.item_select_member: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_select_member_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_select_member is invalid. Received: " + tag);
        }
        return new ItemSelectMemberBinding(bindingComponent, view);
      }
      case  R.layout.item_selected_member: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_selected_member_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_selected_member is invalid. Received: " + tag);
        }
        return new ItemSelectedMemberBinding(bindingComponent, view);
      }
      // The binding class for ll_dialog_custom is the one imported from a package outside this
      // app's own databinding package. Its layout id and tag are still read from this app's R
      // class and checked exactly like the rest.
      case  R.layout.ll_dialog_custom: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/ll_dialog_custom_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ll_dialog_custom is invalid. Received: " + tag);
        }
        return new LlDialogCustomBinding(bindingComponent, view);
      }
      // This is the last of the 69 cases. Each case either returns or throws, so control leaves
      // the switch only when layoutId matched none of them.
      case  R.layout.upload_avatar_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/upload_avatar_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for upload_avatar_fragment is invalid. Received: " + tag);
        }
        return new UploadAvatarFragmentBinding(bindingComponent, view);
      }
    }
    // This is reached for any layoutId not listed above, including 0, the value getLayoutId
    // returns for an unknown tag. Passing that result straight in therefore yields null, not an
    // exception.
    return null;
  }

  /**
   * This overload, for a layout given as several root views, builds nothing for any layoutId. Even
   * the 69 ids handled by the single-view overload return null when they come in with an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * This reverses the tag check in getDataBinder, turning a root view's tag text into its layout
   * id. For example, "layout/item_banner_0" returns R.layout.item_banner. The ids returned here
   * are exactly the 69 that getDataBinder accepts, so a view bearing that tag, passed with this
   * result, passes both of getDataBinder's checks.
   */
  @Override
  public int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException, so null is answered here with 0. An
    // untagged view gets the same result as an unrecognised tag.
    if (tag == null) {
      return 0;
    }
    // Java dispatches a String switch by hashCode and then equals, so the case order has no
    // meaning and the match is exact and case-sensitive. "layout/Item_banner_0", and
    // "layout/item_banner" without the _0 suffix, both fall through to 0.
    switch (tag) {
      // Worked case: "layout/app_bar_layout_0" returns R.layout.app_bar_layout. Passing that id
      // and the same view to getDataBinder selects the app_bar_layout case, and the tag check
      // there accepts the same string.
      case "layout/app_bar_layout_0": {
        return R.layout.app_bar_layout;
      }
      case "layout/activity_forget_pwd_0": {
        return R.layout.activity_forget_pwd;
      }
      case "layout/dialog_report_member_list_0": {
        return R.layout.dialog_report_member_list;
      }
      case "layout/item_circle_one_0": {
        return R.layout.item_circle_one;
      }
      case "layout/dialog_publish_event_success_0": {
        return R.layout.dialog_publish_event_success;
      }
      case "layout/item_selected_member_0": {
        return R.layout.item_selected_member;
      }
      // "layout/activity_web_0" and "layout/activity_webview_0" (further down) are separate keys.
      // The string switch compares the full text, so neither tag resolves to the other layout's
      // id.
      case "layout/activity_web_0": {
        return R.layout.activity_web;
      }
      case "layout/dialog_report_event_0": {
        return R.layout.dialog_report_event;
      }
      case "layout/activity_channel_0": {
        return R.layout.activity_channel;
      }
      case "layout/dialog_red_bag_opened_0": {
        return R.layout.dialog_red_bag_opened;
      }
      case "layout/choose_gender_fragment_0": {
        return R.layout.choose_gender_fragment;
      }
      case "layout/dialog_publish_event_rule_0": {
        return R.layout.dialog_publish_event_rule;
      }
      case "layout/activity_setting_0": {
        return R.layout.activity_setting;
      }
      case "layout/dialog_withdraw_ali_0": {
        return R.layout.dialog_withdraw_ali;
      }
      case "layout/item_ad_0": {
        return R.layout.item_ad;
      }
      case "layout/item_event_0": {
        return R.layout.item_event;
      }
      case "layout/activity_select_country_0": {
        return R.layout.activity_select_country;
      }
      case "layout/activity_wallet_more_0": {
        return R.layout.activity_wallet_more;
      }
      case "layout/dialog_red_bag_unopen_0": {
        return R.layout.dialog_red_bag_unopen;
      }
      case "layout/fragment_circle_img_set_0": {
        return R.layout.fragment_circle_img_set;
      }
      case "layout/content_select_country_0": {
        return R.layout.content_select_country;
      }
      case "layout/item_hot_tag_0": {
        return R.layout.item_hot_tag;
      }
      case "layout/item_event_request_0": {
        return R.layout.item_event_request;
      }
      case "layout/activity_my_card_0": {
        return R.layout.activity_my_card;
      }
      case "layout/dialog_select_address_type_0": {
        return R.layout.dialog_select_address_type;
      }
      case "layout/item_circle_select_location_0": {
        return R.layout.item_circle_select_location;
      }
      case "layout/item_select_member_0": {
        return R.layout.item_select_member;
      }
      case "layout/activity_wallet_0": {
        return R.layout.activity_wallet;
      }
      case "layout/item_circle_video_0": {
        return R.layout.item_circle_video;
      }
      case "layout/dialog_report_event_member_0": {
        return R.layout.dialog_report_event_member;
      }
      case "layout/activity_withdraw_deposit_0": {
        return R.layout.activity_withdraw_deposit;
      }
      case "layout/activity_login_0": {
        return R.layout.activity_login;
      }
      case "layout/upload_avatar_fragment_0": {
        return R.layout.upload_avatar_fragment;
      }
      case "layout/activity_event_select_location_0": {
        return R.layout.activity_event_select_location;
      }
      case "layout/activity_request_list_0": {
        return R.layout.activity_request_list;
      }
      case "layout/dialog_with_edittext_0": {
        return R.layout.dialog_with_edittext;
      }
      case "layout/dialog_clock_success_0": {
        return R.layout.dialog_clock_success;
      }
      case "layout/item_search_history_0": {
        return R.layout.item_search_history;
      }
      case "layout/activity_change_mobile_0": {
        return R.layout.activity_change_mobile;
      }
      case "layout/activity_event_publish_0": {
        return R.layout.activity_event_publish;
      }
      case "layout/fragment_registrationsuccess_list_0": {
        return R.layout.fragment_registrationsuccess_list;
      }
      case "layout/dialog_share_wx_select_0": {
        return R.layout.dialog_share_wx_select;
      }
      case "layout/activity_main_tab_0": {
        return R.layout.activity_main_tab;
      }
      case "layout/dialog_share_select_0": {
        return R.layout.dialog_share_select;
      }
      case "layout/item_event_member_0": {
        return R.layout.item_event_member;
      }
      case "layout/fragment_event_hall_0": {
        return R.layout.fragment_event_hall;
      }
      // This tag maps to this app's own R.layout.ll_dialog_custom, the same id the getDataBinder
      // case for the binding class from the other package switches on.
      case "layout/ll_dialog_custom_0": {
        return R.layout.ll_dialog_custom;
      }
      case "layout/fragment_my_card_set_0": {
        return R.layout.fragment_my_card_set;
      }
      case "layout/basic_data_fragment_0": {
        return R.layout.basic_data_fragment;
      }
      case "layout/item_add_friend_0": {
        return R.layout.item_add_friend;
      }
      case "layout/fragment_vp_circle_0": {
        return R.layout.fragment_vp_circle;
      }
      case "layout/activity_webview_0": {
        return R.layout.activity_webview;
      }
      case "layout/dialog_edit_withdraw_0": {
        return R.layout.dialog_edit_withdraw;
      }
      case "layout/dialog_lucky_money_reg_success_0": {
        return R.layout.dialog_lucky_money_reg_success;
      }
      case "layout/activity_select_tags_0": {
        return R.layout.activity_select_tags;
      }
      case "layout/dialog_custom_0": {
        return R.layout.dialog_custom;
      }
      case "layout/activity_splash_0": {
        return R.layout.activity_splash;
      }
      case "layout/activity_event_search_0": {
        return R.layout.activity_event_search;
      }
      case "layout/item_event_img_0": {
        return R.layout.item_event_img;
      }
      case "layout/item_event_tag_0": {
        return R.layout.item_event_tag;
      }
      case "layout/activity_event_detail_0": {
        return R.layout.activity_event_detail;
      }
      case "layout/fragment_myself_set_0": {
        return R.layout.fragment_myself_set;
      }
      case "layout/fragment_myself_0": {
        return R.layout.fragment_myself;
      }
      case "layout/item_circle_nine_0": {
        return R.layout.item_circle_nine;
      }
      case "layout/item_circle_event_0": {
        return R.layout.item_circle_event;
      }
      case "layout/item_banner_0": {
        return R.layout.item_banner;
      }
      case "layout/activity_register_0": {
        return R.layout.activity_register;
      }
      case "layout/item_circle_msg_event_0": {
        return R.layout.item_circle_msg_event;
      }
      case "layout/activity_perfect_information_0": {
        return R.layout.activity_perfect_information;
      }
    }
    // This is the not-found result for any tag outside the 69 listed, such as a plain tag set by
    // other code with setTag. 0 is not a valid Android resource id.
    return 0;
  }

  /**
   * The property id is used as an index into InnerBrLookup.sKeys. Worked values: 0 gives "_all", 4
   * gives "data", 14 gives "position" and 18 gives "tag". 19 and -1 fall outside the 19-entry
   * table and give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Both bounds are checked so an out-of-range id yields null instead of an
    // ArrayIndexOutOfBoundsException. The upper bound is read from the array length, so adding
    // names widens the accepted range without changing this test.
    if (localId < 0 || localId >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // The id is used directly as the position, so the answer depends only on the order of the
    // names in sKeys.
    return InnerBrLookup.sKeys[localId];
  }

  /**
   * This is a holder class. Java initialises a class on first use of its static field, so the name
   * table is built when convertBrIdToString first reads sKeys, not when the mapper is constructed.
   */
  private static class InnerBrLookup {
    /**
     * Each name's index is its id, so the entries are positional: inserting or removing a name
     * shifts the id of every later name by one. The names run in ascending character order, with
     * the underscore-led "_all" at index 0 ahead of the lowercase names.
     */
    static String[] sKeys = new String[]{
      "_all",
      "adapter",
      "commentNum",
      "currentPosition",
      "data",
      "fromSearch",
      "history",
      "img",
      "isLike",
      "likeNames",
      "likeNum",
      "momentsBean",
      "name",
      "nearbyGone",
      "position",
      "progress",
      "showClComments",
      "size",
      "tag"};
  }
}
