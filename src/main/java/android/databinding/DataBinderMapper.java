/*
 * Maps layout resource ids and view tag strings to this app's screen binding classes, and maps
 * binding property ids back to their names. getLayoutId turns a tag such as
 * "layout/activity_login_0" into a layout id. getDataBinder takes such an id with a root view and
 * returns the object built by that binding class's static bind method. convertBrIdToString looks a
 * property name up by its integer id in a nested array whose order follows the BR constants. Both
 * switches list the same nineteen layouts, and unknown inputs come back as 0 from getLayoutId or
 * null from the other methods.
 */
package android.databinding;

import android.view.View;

import com.AlvaTix.UKeBao.R;
import com.AlvaTix.UKeBao.databinding.ActivityApplyCashAccountBinding;
import com.AlvaTix.UKeBao.databinding.ActivityBusinessSettingsBinding;
import com.AlvaTix.UKeBao.databinding.ActivityBusinessstoreGoodsImagesBinding;
import com.AlvaTix.UKeBao.databinding.ActivityBusinessstoreImageBinding;
import com.AlvaTix.UKeBao.databinding.ActivityCardCustomerBinding;
import com.AlvaTix.UKeBao.databinding.ActivityCardDetailBinding;
import com.AlvaTix.UKeBao.databinding.ActivityLoginBinding;
import com.AlvaTix.UKeBao.databinding.ActivityMarketingCardmanagerBinding;
import com.AlvaTix.UKeBao.databinding.ActivityMarketingRedmanagerBinding;
import com.AlvaTix.UKeBao.databinding.ActivityMybankcardBinding;
import com.AlvaTix.UKeBao.databinding.ActivityPayVipBinding;
import com.AlvaTix.UKeBao.databinding.ActivityPaydetailBinding;
import com.AlvaTix.UKeBao.databinding.ActivityRealIncomeDetailBinding;
import com.AlvaTix.UKeBao.databinding.ActivityRedpacketAttractCustomeBinding;
import com.AlvaTix.UKeBao.databinding.ActivityRedpacketDetailBinding;
import com.AlvaTix.UKeBao.databinding.ActivityRegistBinding;
import com.AlvaTix.UKeBao.databinding.ActivitySplashBinding;
import com.AlvaTix.UKeBao.databinding.ActivityVipFunctionBinding;
import com.AlvaTix.UKeBao.databinding.FragmentLeftMenuBinding;

/**
 * Package-private, so only classes in android.databinding can use it directly; it has no instance
 * fields, so one instance can serve every lookup.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 14;

  public DataBinderMapper() {
  }

  /**
   * Picks the binding class by a switch on the layout id and passes both the view and the
   * component to its bind method. Each case label is an R.layout field, which Java only accepts as
   * a case label if it is a compile-time constant. For example, R.layout.activity_login returns
   * ActivityLoginBinding.bind(view, bindingComponent).
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
      case R.layout.activity_apply_cash_account:
        return ActivityApplyCashAccountBinding.bind(view, bindingComponent);
      case R.layout.activity_business_settings:
        return ActivityBusinessSettingsBinding.bind(view, bindingComponent);
      case R.layout.activity_businessstore_goods_images:
        return ActivityBusinessstoreGoodsImagesBinding.bind(view, bindingComponent);
      case R.layout.activity_businessstore_image:
        return ActivityBusinessstoreImageBinding.bind(view, bindingComponent);
      case R.layout.activity_card_customer:
        return ActivityCardCustomerBinding.bind(view, bindingComponent);
      case R.layout.activity_card_detail:
        return ActivityCardDetailBinding.bind(view, bindingComponent);
      case R.layout.activity_login:
        return ActivityLoginBinding.bind(view, bindingComponent);
      case R.layout.activity_marketing_cardmanager:
        return ActivityMarketingCardmanagerBinding.bind(view, bindingComponent);
      case R.layout.activity_marketing_redmanager:
        return ActivityMarketingRedmanagerBinding.bind(view, bindingComponent);
      case R.layout.activity_mybankcard:
        return ActivityMybankcardBinding.bind(view, bindingComponent);
      case R.layout.activity_pay_vip:
        return ActivityPayVipBinding.bind(view, bindingComponent);
      case R.layout.activity_paydetail:
        return ActivityPaydetailBinding.bind(view, bindingComponent);
      case R.layout.activity_real_income_detail:
        return ActivityRealIncomeDetailBinding.bind(view, bindingComponent);
      case R.layout.activity_redpacket_attract_custome:
        return ActivityRedpacketAttractCustomeBinding.bind(view, bindingComponent);
      case R.layout.activity_redpacket_detail:
        return ActivityRedpacketDetailBinding.bind(view, bindingComponent);
      case R.layout.activity_regist:
        return ActivityRegistBinding.bind(view, bindingComponent);
      case R.layout.activity_splash:
        return ActivitySplashBinding.bind(view, bindingComponent);
      case R.layout.activity_vip_function:
        return ActivityVipFunctionBinding.bind(view, bindingComponent);
      case R.layout.fragment_left_menu:
        return FragmentLeftMenuBinding.bind(view, bindingComponent);
    }
    // Any layout id without a case, including 0 from a failed getLayoutId lookup, yields no
    // binding.
    return null;
  }

  /**
   * Returns null for any views and any layout id, so the array form binds nothing here.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Resolves a tag to its layout id, returning 0 for a null tag or one with no match. For example,
   * "layout/activity_login_0" lands in the case for its hash, passes the equals check and yields
   * R.layout.activity_login.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Switching on the hash narrows the search to at most one candidate string. The equals call in
    // each case then rejects a different tag that happens to share the same hash code.
    final int code = tag.hashCode();
    switch(code) {
      case -1892157989: {
        if(tag.equals("layout/activity_businessstore_goods_images_0")) {
          return R.layout.activity_businessstore_goods_images;
        }
        break;
      }
      case -1642332018: {
        if(tag.equals("layout/activity_apply_cash_account_0")) {
          return R.layout.activity_apply_cash_account;
        }
        break;
      }
      case -1641964364: {
        if(tag.equals("layout/activity_mybankcard_0")) {
          return R.layout.activity_mybankcard;
        }
        break;
      }
      case -1477233358: {
        if(tag.equals("layout/activity_regist_0")) {
          return R.layout.activity_regist;
        }
        break;
      }
      case -1437105039: {
        if(tag.equals("layout/activity_marketing_redmanager_0")) {
          return R.layout.activity_marketing_redmanager;
        }
        break;
      }
      case -795297058: {
        if(tag.equals("layout/fragment_left_menu_0")) {
          return R.layout.fragment_left_menu;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return R.layout.activity_login;
        }
        break;
      }
      case -213309898: {
        if(tag.equals("layout/activity_vip_function_0")) {
          return R.layout.activity_vip_function;
        }
        break;
      }
      case -13046730: {
        if(tag.equals("layout/activity_redpacket_attract_custome_0")) {
          return R.layout.activity_redpacket_attract_custome;
        }
        break;
      }
      case 71726082: {
        if(tag.equals("layout/activity_real_income_detail_0")) {
          return R.layout.activity_real_income_detail;
        }
        break;
      }
      case 225879295: {
        if(tag.equals("layout/activity_paydetail_0")) {
          return R.layout.activity_paydetail;
        }
        break;
      }
      case 365351603: {
        if(tag.equals("layout/activity_card_customer_0")) {
          return R.layout.activity_card_customer;
        }
        break;
      }
      case 900407308: {
        if(tag.equals("layout/activity_pay_vip_0")) {
          return R.layout.activity_pay_vip;
        }
        break;
      }
      case 1048386227: {
        if(tag.equals("layout/activity_redpacket_detail_0")) {
          return R.layout.activity_redpacket_detail;
        }
        break;
      }
      case 1167565699: {
        if(tag.equals("layout/activity_businessstore_image_0")) {
          return R.layout.activity_businessstore_image;
        }
        break;
      }
      case 1234465638: {
        if(tag.equals("layout/activity_card_detail_0")) {
          return R.layout.activity_card_detail;
        }
        break;
      }
      case 1503653000: {
        if(tag.equals("layout/activity_business_settings_0")) {
          return R.layout.activity_business_settings;
        }
        break;
      }
      case 1573928931: {
        if(tag.equals("layout/activity_splash_0")) {
          return R.layout.activity_splash;
        }
        break;
      }
      case 1751272906: {
        if(tag.equals("layout/activity_marketing_cardmanager_0")) {
          return R.layout.activity_marketing_cardmanager;
        }
        break;
      }
    }
    // Reached when no case matches, or when a case matches the hash but equals fails; then break
    // leaves the switch and the result is 0.
    return 0;
  }

  /**
   * Valid ids run from 0 to sKeys.length - 1, which is 0 to 19 here. For example, id 5 returns
   * "erroInfo", matching BR.erroInfo = 5, while id 20 or -1 returns null. Checking the bounds
   * first keeps an out-of-range id from throwing ArrayIndexOutOfBoundsException.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * The array lives in a nested class, so Java initializes it only when convertBrIdToString first
   * touches InnerBrLookup.
   */
  private static class InnerBrLookup {
    /**
     * Position i holds the name of the BR constant whose value is i, starting with "_all" at 0. A
     * BR constant that is added or renumbered needs the matching change here, or ids will map to
     * the wrong names.
     */
    static String[] sKeys = new String[]{
      "_all",
      "businessImage",
      "businessInfo",
      "cardDetail",
      "customer_phone",
      "erroInfo",
      "jump_flag",
      "loginInfo",
      "office_phone",
      "orderId",
      "pictureList",
      "pictureNum",
      "realMoneyDetail",
      "recordList",
      "redPacketDetail",
      "splashActivity",
      "splash_imagerUrl",
      "view",
      "viewModel",
      "vipPayInfo"};
  }
}
