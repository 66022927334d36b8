/*
 * Resolves Android data binding requests for this module's layouts: given a layout resource id and
 * its inflated root view, it returns the matching binding object. The lookup runs in two steps.
 * First the resource id becomes a local index from 1 to 50 through INTERNAL_LAYOUT_ID_LOOKUP. Then
 * the code switches on that index and checks that the view's tag equals the tag string expected
 * for that layout before it constructs the binding. getLayoutId runs the other way, from a tag
 * string back to a resource id through InnerLayoutIdLookup, and convertBrIdToString maps small
 * property ids to names through InnerBrLookup. All tables are static, filled once in static
 * initializers and never changed afterwards by the code here.
 */
package com.melriza.cloudshop;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.melriza.cloudshop.databinding.AboutActivityBindingImpl;
import com.melriza.cloudshop.databinding.AddCarItemBindingImpl;
import com.melriza.cloudshop.databinding.ContractDetailActivityBindingImpl;
import com.melriza.cloudshop.databinding.DeliveryGoodsRecordActivityBindingImpl;
import com.melriza.cloudshop.databinding.ElionToolbarBindingImpl;
import com.melriza.cloudshop.databinding.FeedBackActivityBindingImpl;
import com.melriza.cloudshop.databinding.ForgetPassword1ActivityBindingImpl;
import com.melriza.cloudshop.databinding.ForgetPassword2ActivityBindingImpl;
import com.melriza.cloudshop.databinding.FragmentCommonRecyclerBindingImpl;
import com.melriza.cloudshop.databinding.FragmentToolbarBindingImpl;
import com.melriza.cloudshop.databinding.GoodsDetailItemBindingImpl;
import com.melriza.cloudshop.databinding.GoodsFragmentBindingImpl;
import com.melriza.cloudshop.databinding.GoodsInfoDetailActivityBindingImpl;
import com.melriza.cloudshop.databinding.GoodsItemBindingImpl;
import com.melriza.cloudshop.databinding.GoodsRecordActivityBindingImpl;
import com.melriza.cloudshop.databinding.GoodsRecordItemBindingImpl;
import com.melriza.cloudshop.databinding.HomeFooterViewBindingImpl;
import com.melriza.cloudshop.databinding.HomeFragmentBindingImpl;
import com.melriza.cloudshop.databinding.ItemHomeBindingImpl;
import com.melriza.cloudshop.databinding.ItemPurchaseBindingImpl;
import com.melriza.cloudshop.databinding.LoginActivityBindingImpl;
import com.melriza.cloudshop.databinding.MainActivityBindingImpl;
import com.melriza.cloudshop.databinding.NewGoodsActivityBindingImpl;
import com.melriza.cloudshop.databinding.NewsItemBindingImpl;
import com.melriza.cloudshop.databinding.OrderAllFragmentBindingImpl;
import com.melriza.cloudshop.databinding.OrderCommonItemBindingImpl;
import com.melriza.cloudshop.databinding.OrderDetailActivityBindingImpl;
import com.melriza.cloudshop.databinding.OrderDetailIncludeBindingImpl;
import com.melriza.cloudshop.databinding.OrderFragmentBindingImpl;
import com.melriza.cloudshop.databinding.PersonalFragmentBindingImpl;
import com.melriza.cloudshop.databinding.PurchaseCommonFragmentBindingImpl;
import com.melriza.cloudshop.databinding.PurchaseDetailActivityBindingImpl;
import com.melriza.cloudshop.databinding.PurchaseHallActivityBindingImpl;
import com.melriza.cloudshop.databinding.QualificationsCommitActivityBindingImpl;
import com.melriza.cloudshop.databinding.QuotationDetailActivityBindingImpl;
import com.melriza.cloudshop.databinding.QuotationInfoListActivityBindingImpl;
import com.melriza.cloudshop.databinding.RecordDetailActivityBindingImpl;
import com.melriza.cloudshop.databinding.SaleAllFragmentBindingImpl;
import com.melriza.cloudshop.databinding.SaleCommonFragmentBindingImpl;
import com.melriza.cloudshop.databinding.SaleCommonItemBindingImpl;
import com.melriza.cloudshop.databinding.SaleFragmentBindingImpl;
import com.melriza.cloudshop.databinding.SalesHallActivityBindingImpl;
import com.melriza.cloudshop.databinding.SalesHallDataFragmentBindingImpl;
import com.melriza.cloudshop.databinding.SalesHallNumberFragmentBindingImpl;
import com.melriza.cloudshop.databinding.SalesHallPriceFragmentBindingImpl;
import com.melriza.cloudshop.databinding.SettingActivityBindingImpl;
import com.melriza.cloudshop.databinding.SiftOrderBindingImpl;
import com.melriza.cloudshop.databinding.SiftSalesHallBindingImpl;
import com.melriza.cloudshop.databinding.SignContractActivityBindingImpl;
import com.melriza.cloudshop.databinding.UpdatePasswordActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance answers from the same static tables and instances
 * are interchangeable. The class overrides five methods of DataBinderMapper: the two getDataBinder
 * variants, getLayoutId, convertBrIdToString and collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder treats 0 as "not one of these layouts", so a layout given index 0 could
   * never be reached. The values run from 1 to 50 with no gaps, one per layout, in the
   * alphabetical order of the layout names.
   */
  private static final int LAYOUT_ABOUTACTIVITY = 1;

  private static final int LAYOUT_ADDCARITEM = 2;

  private static final int LAYOUT_CONTRACTDETAILACTIVITY = 3;

  private static final int LAYOUT_DELIVERYGOODSRECORDACTIVITY = 4;

  private static final int LAYOUT_ELIONTOOLBAR = 5;

  private static final int LAYOUT_FEEDBACKACTIVITY = 6;

  /**
   * forget_password1_activity and forget_password2_activity get separate indices, 7 and 8, so each
   * resolves to its own binding class even though the names differ by one digit.
   */
  private static final int LAYOUT_FORGETPASSWORD1ACTIVITY = 7;

  private static final int LAYOUT_FORGETPASSWORD2ACTIVITY = 8;

  private static final int LAYOUT_FRAGMENTCOMMONRECYCLER = 9;

  private static final int LAYOUT_FRAGMENTTOOLBAR = 10;

  private static final int LAYOUT_GOODSDETAILITEM = 11;

  private static final int LAYOUT_GOODSFRAGMENT = 12;

  private static final int LAYOUT_GOODSINFODETAILACTIVITY = 13;

  private static final int LAYOUT_GOODSITEM = 14;

  private static final int LAYOUT_GOODSRECORDACTIVITY = 15;

  private static final int LAYOUT_GOODSRECORDITEM = 16;

  private static final int LAYOUT_HOMEFOOTERVIEW = 17;

  private static final int LAYOUT_HOMEFRAGMENT = 18;

  private static final int LAYOUT_ITEMHOME = 19;

  private static final int LAYOUT_ITEMPURCHASE = 20;

  private static final int LAYOUT_LOGINACTIVITY = 21;

  private static final int LAYOUT_MAINACTIVITY = 22;

  private static final int LAYOUT_NEWGOODSACTIVITY = 23;

  private static final int LAYOUT_NEWSITEM = 24;

  private static final int LAYOUT_ORDERALLFRAGMENT = 25;

  private static final int LAYOUT_ORDERCOMMONITEM = 26;

  private static final int LAYOUT_ORDERDETAILACTIVITY = 27;

  private static final int LAYOUT_ORDERDETAILINCLUDE = 28;

  private static final int LAYOUT_ORDERFRAGMENT = 29;

  private static final int LAYOUT_PERSONALFRAGMENT = 30;

  private static final int LAYOUT_PURCHASECOMMONFRAGMENT = 31;

  private static final int LAYOUT_PURCHASEDETAILACTIVITY = 32;

  private static final int LAYOUT_PURCHASEHALLACTIVITY = 33;

  private static final int LAYOUT_QUALIFICATIONSCOMMITACTIVITY = 34;

  private static final int LAYOUT_QUOTATIONDETAILACTIVITY = 35;

  private static final int LAYOUT_QUOTATIONINFOLISTACTIVITY = 36;

  private static final int LAYOUT_RECORDDETAILACTIVITY = 37;

  private static final int LAYOUT_SALEALLFRAGMENT = 38;

  private static final int LAYOUT_SALECOMMONFRAGMENT = 39;

  private static final int LAYOUT_SALECOMMONITEM = 40;

  private static final int LAYOUT_SALEFRAGMENT = 41;

  private static final int LAYOUT_SALESHALLACTIVITY = 42;

  private static final int LAYOUT_SALESHALLDATAFRAGMENT = 43;

  private static final int LAYOUT_SALESHALLNUMBERFRAGMENT = 44;

  private static final int LAYOUT_SALESHALLPRICEFRAGMENT = 45;

  private static final int LAYOUT_SETTINGACTIVITY = 46;

  private static final int LAYOUT_SIFTORDER = 47;

  private static final int LAYOUT_SIFTSALESHALL = 48;

  private static final int LAYOUT_SIGNCONTRACTACTIVITY = 49;

  /**
   * 50 is the highest index and equals the number of layouts, which is also the initial capacity
   * given to INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. A new layout needs four
   * matching additions: a new constant here, a put in the static block below, a case in
   * getDataBinder and a tag entry in InnerLayoutIdLookup. If any one is missing, one of the
   * lookups will miss the layout.
   */
  private static final int LAYOUT_UPDATEPASSWORDACTIVITY = 50;

  /**
   * Maps R.layout resource ids, which are large and scattered ints, to the dense local indices
   * above, so getDataBinder can switch on small constants. SparseIntArray stores int keys and
   * values without boxing. The 50 is only an initial capacity, not a limit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(50);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Each put pairs a layout's resource id with its constant; a repeated key would overwrite the
    // earlier value. For example, R.layout.about_activity maps to 1 and
    // R.layout.update_password_activity maps to 50.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.about_activity, LAYOUT_ABOUTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.add_car_item, LAYOUT_ADDCARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.contract_detail_activity, LAYOUT_CONTRACTDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.delivery_goods_record_activity, LAYOUT_DELIVERYGOODSRECORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.elion_toolbar, LAYOUT_ELIONTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.feed_back_activity, LAYOUT_FEEDBACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.forget_password1_activity, LAYOUT_FORGETPASSWORD1ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.forget_password2_activity, LAYOUT_FORGETPASSWORD2ACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.fragment_common_recycler, LAYOUT_FRAGMENTCOMMONRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.fragment_toolbar, LAYOUT_FRAGMENTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.goods_detail_item, LAYOUT_GOODSDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.goods_fragment, LAYOUT_GOODSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.goods_info_detail_activity, LAYOUT_GOODSINFODETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.goods_item, LAYOUT_GOODSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.goods_record_activity, LAYOUT_GOODSRECORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.goods_record_item, LAYOUT_GOODSRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.home_footer_view, LAYOUT_HOMEFOOTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.item_home, LAYOUT_ITEMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.item_purchase, LAYOUT_ITEMPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.new_goods_activity, LAYOUT_NEWGOODSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.news_item, LAYOUT_NEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.order_all_fragment, LAYOUT_ORDERALLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.order_common_item, LAYOUT_ORDERCOMMONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.order_detail_activity, LAYOUT_ORDERDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.order_detail_include, LAYOUT_ORDERDETAILINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.order_fragment, LAYOUT_ORDERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.personal_fragment, LAYOUT_PERSONALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.purchase_common_fragment, LAYOUT_PURCHASECOMMONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.purchase_detail_activity, LAYOUT_PURCHASEDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.purchase_hall_activity, LAYOUT_PURCHASEHALLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.qualifications_commit_activity, LAYOUT_QUALIFICATIONSCOMMITACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.quotation_detail_activity, LAYOUT_QUOTATIONDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.quotation_info_list_activity, LAYOUT_QUOTATIONINFOLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.record_detail_activity, LAYOUT_RECORDDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.sale_all_fragment, LAYOUT_SALEALLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.sale_common_fragment, LAYOUT_SALECOMMONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.sale_common_item, LAYOUT_SALECOMMONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.sale_fragment, LAYOUT_SALEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.sales_hall_activity, LAYOUT_SALESHALLACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.sales_hall_data_fragment, LAYOUT_SALESHALLDATAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.sales_hall_number_fragment, LAYOUT_SALESHALLNUMBERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.sales_hall_price_fragment, LAYOUT_SALESHALLPRICEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.setting_activity, LAYOUT_SETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.sift_order, LAYOUT_SIFTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.sift_sales_hall, LAYOUT_SIFTSALESHALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.sign_contract_activity, LAYOUT_SIGNCONTRACTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.melriza.cloudshop.R.layout.update_password_activity, LAYOUT_UPDATEPASSWORDACTIVITY);
  }

  /**
   * Returns the binding for one inflated root view, or null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP. For a known layout it throws when the view has no tag, or a tag
   * other than the one expected for that layout, so a view from a different layout is never given
   * the wrong binding class. The component argument is passed unchanged to the binding's
   * constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id not in the table, including 0 or a resource id this table does not list, comes back
    // as 0 here. For example, passing R.layout.goods_item yields 14, which later selects the
    // LAYOUT_GOODSITEM case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive indices are handled. For 0 the method skips the tag check and falls through to
    // return null, so an untagged view of an unknown layout does not throw.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this table, and it is compared
      // by value against a String literal in each case.
      final Object tag = view.getTag();
      // A missing tag is reported with a plain RuntimeException before any case runs. This differs
      // from the IllegalArgumentException thrown for a tag that is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each local index from 1 to 50 has its own case, and each case either returns or throws.
      // Control therefore reaches the return null at the end only for indices outside that range,
      // which the lookup never produces.
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUTACTIVITY: {
          // equals is called on the literal, not on the tag, so it cannot throw here, and a tag of
          // any non-String type simply fails to match. A tag of "layout/about_activity_0" builds
          // the binding; anything else, such as another layout's tag, throws below.
          if ("layout/about_activity_0".equals(tag)) {
            return new AboutActivityBindingImpl(component, view);
          }
          // The message includes the received tag, so a mismatched inflation can be traced to the
          // layout whose tag was actually on the view.
          throw new IllegalArgumentException("The tag for about_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDCARITEM: {
          if ("layout/add_car_item_0".equals(tag)) {
            return new AddCarItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_car_item is invalid. Received: " + tag);
        }
        // As in every case, the expected tag is "layout/" plus the layout resource name plus "_0",
        // and it must match character for character. A tag that differs in case or lacks the
        // suffix fails.
        case  LAYOUT_CONTRACTDETAILACTIVITY: {
          if ("layout/contract_detail_activity_0".equals(tag)) {
            return new ContractDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contract_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DELIVERYGOODSRECORDACTIVITY: {
          if ("layout/delivery_goods_record_activity_0".equals(tag)) {
            return new DeliveryGoodsRecordActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delivery_goods_record_activity is invalid. Received: " + tag);
        }
        // elion_toolbar is checked the same way as the screen layouts. The tag test applies
        // whichever kind of view the root is.
        case  LAYOUT_ELIONTOOLBAR: {
          if ("layout/elion_toolbar_0".equals(tag)) {
            return new ElionToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for elion_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKACTIVITY: {
          if ("layout/feed_back_activity_0".equals(tag)) {
            return new FeedBackActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_back_activity is invalid. Received: " + tag);
        }
        // The tags of the two forget_password layouts differ by one digit, just as their names do.
        // A view inflated from forget_password2_activity but passed with this case's id therefore
        // throws here instead of binding.
        case  LAYOUT_FORGETPASSWORD1ACTIVITY: {
          if ("layout/forget_password1_activity_0".equals(tag)) {
            return new ForgetPassword1ActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forget_password1_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FORGETPASSWORD2ACTIVITY: {
          if ("layout/forget_password2_activity_0".equals(tag)) {
            return new ForgetPassword2ActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forget_password2_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONRECYCLER: {
          if ("layout/fragment_common_recycler_0".equals(tag)) {
            return new FragmentCommonRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLBAR: {
          if ("layout/fragment_toolbar_0".equals(tag)) {
            return new FragmentToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_GOODSDETAILITEM: {
          if ("layout/goods_detail_item_0".equals(tag)) {
            return new GoodsDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for goods_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GOODSFRAGMENT: {
          if ("layout/goods_fragment_0".equals(tag)) {
            return new GoodsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for goods_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GOODSINFODETAILACTIVITY: {
          if ("layout/goods_info_detail_activity_0".equals(tag)) {
            return new GoodsInfoDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for goods_info_detail_activity is invalid. Received: " + tag);
        }
        // goods_item, goods_detail_item and goods_record_item each have their own index and tag,
        // so passing the id of one of these with a view from another fails this check.
        case  LAYOUT_GOODSITEM: {
          if ("layout/goods_item_0".equals(tag)) {
            return new GoodsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for goods_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GOODSRECORDACTIVITY: {
          if ("layout/goods_record_activity_0".equals(tag)) {
            return new GoodsRecordActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for goods_record_activity is invalid. Received: " + tag);
        }
        // goods_record_item and goods_record_activity share a prefix, but their tags end
        // differently, so neither can be mistaken for the other.
        case  LAYOUT_GOODSRECORDITEM: {
          if ("layout/goods_record_item_0".equals(tag)) {
            return new GoodsRecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for goods_record_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFOOTERVIEW: {
          if ("layout/home_footer_view_0".equals(tag)) {
            return new HomeFooterViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_footer_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOME: {
          if ("layout/item_home_0".equals(tag)) {
            return new ItemHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPURCHASE: {
          if ("layout/item_purchase_0".equals(tag)) {
            return new ItemPurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITY: {
          if ("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITY: {
          if ("layout/main_activity_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWGOODSACTIVITY: {
          if ("layout/new_goods_activity_0".equals(tag)) {
            return new NewGoodsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_goods_activity is invalid. Received: " + tag);
        }
        // news_item follows the same single-tag rule; there is no fallback to a default binding
        // when the tag differs.
        case  LAYOUT_NEWSITEM: {
          if ("layout/news_item_0".equals(tag)) {
            return new NewsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERALLFRAGMENT: {
          if ("layout/order_all_fragment_0".equals(tag)) {
            return new OrderAllFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_all_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERCOMMONITEM: {
          if ("layout/order_common_item_0".equals(tag)) {
            return new OrderCommonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_common_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERDETAILACTIVITY: {
          if ("layout/order_detail_activity_0".equals(tag)) {
            return new OrderDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_detail_activity is invalid. Received: " + tag);
        }
        // order_detail_include gets its own index, 28, and its own binding class, separate from
        // order_detail_activity at 27, and its tag is checked independently.
        case  LAYOUT_ORDERDETAILINCLUDE: {
          if ("layout/order_detail_include_0".equals(tag)) {
            return new OrderDetailIncludeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_detail_include is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERFRAGMENT: {
          if ("layout/order_fragment_0".equals(tag)) {
            return new OrderFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONALFRAGMENT: {
          if ("layout/personal_fragment_0".equals(tag)) {
            return new PersonalFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASECOMMONFRAGMENT: {
          if ("layout/purchase_common_fragment_0".equals(tag)) {
            return new PurchaseCommonFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for purchase_common_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASEDETAILACTIVITY: {
          if ("layout/purchase_detail_activity_0".equals(tag)) {
            return new PurchaseDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for purchase_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASEHALLACTIVITY: {
          if ("layout/purchase_hall_activity_0".equals(tag)) {
            return new PurchaseHallActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for purchase_hall_activity is invalid. Received: " + tag);
        }
        // Constructing the binding happens only after the tag matches, so a failed check leaves no
        // partly built binding behind.
        case  LAYOUT_QUALIFICATIONSCOMMITACTIVITY: {
          if ("layout/qualifications_commit_activity_0".equals(tag)) {
            return new QualificationsCommitActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qualifications_commit_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_QUOTATIONDETAILACTIVITY: {
          if ("layout/quotation_detail_activity_0".equals(tag)) {
            return new QuotationDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quotation_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_QUOTATIONINFOLISTACTIVITY: {
          if ("layout/quotation_info_list_activity_0".equals(tag)) {
            return new QuotationInfoListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quotation_info_list_activity is invalid. Received: " + tag);
        }
        // record_detail_activity and delivery_goods_record_activity are distinct entries with
        // distinct tags, at indices 37 and 4.
        case  LAYOUT_RECORDDETAILACTIVITY: {
          if ("layout/record_detail_activity_0".equals(tag)) {
            return new RecordDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for record_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SALEALLFRAGMENT: {
          if ("layout/sale_all_fragment_0".equals(tag)) {
            return new SaleAllFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sale_all_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SALECOMMONFRAGMENT: {
          if ("layout/sale_common_fragment_0".equals(tag)) {
            return new SaleCommonFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sale_common_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SALECOMMONITEM: {
          if ("layout/sale_common_item_0".equals(tag)) {
            return new SaleCommonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sale_common_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SALEFRAGMENT: {
          if ("layout/sale_fragment_0".equals(tag)) {
            return new SaleFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sale_fragment is invalid. Received: " + tag);
        }
        // The four sales_hall layouts (activity, data, number and price) occupy consecutive
        // indices 42 to 45. Each maps to its own binding class, and no two share a tag.
        case  LAYOUT_SALESHALLACTIVITY: {
          if ("layout/sales_hall_activity_0".equals(tag)) {
            return new SalesHallActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sales_hall_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SALESHALLDATAFRAGMENT: {
          if ("layout/sales_hall_data_fragment_0".equals(tag)) {
            return new SalesHallDataFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sales_hall_data_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SALESHALLNUMBERFRAGMENT: {
          if ("layout/sales_hall_number_fragment_0".equals(tag)) {
            return new SalesHallNumberFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sales_hall_number_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SALESHALLPRICEFRAGMENT: {
          if ("layout/sales_hall_price_fragment_0".equals(tag)) {
            return new SalesHallPriceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sales_hall_price_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGACTIVITY: {
          if ("layout/setting_activity_0".equals(tag)) {
            return new SettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_activity is invalid. Received: " + tag);
        }
        // sift_order and sift_sales_hall are separate layouts at indices 47 and 48, each accepting
        // only its own tag.
        case  LAYOUT_SIFTORDER: {
          if ("layout/sift_order_0".equals(tag)) {
            return new SiftOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sift_order is invalid. Received: " + tag);
        }
        case  LAYOUT_SIFTSALESHALL: {
          if ("layout/sift_sales_hall_0".equals(tag)) {
            return new SiftSalesHallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sift_sales_hall is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNCONTRACTACTIVITY: {
          if ("layout/sign_contract_activity_0".equals(tag)) {
            return new SignContractActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sign_contract_activity is invalid. Received: " + tag);
        }
        // This is the highest index, 50. After this case, the switch has handled every value
        // INTERNAL_LAYOUT_ID_LOOKUP can return.
        case  LAYOUT_UPDATEPASSWORDACTIVITY: {
          if ("layout/update_password_activity_0".equals(tag)) {
            return new UpdatePasswordActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for update_password_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId had no entry, that is when localizedLayoutId was 0. Callers get
    // null rather than an exception for layouts outside this table.
    return null;
  }

  /**
   * Variant for a layout whose binding is built from several root views. A null or empty array
   * returns null before any lookup, and only views[0] is checked for a tag. The switch below holds
   * no cases, so each call that gets past the tag check returns null, while a known layout whose
   * first view has no tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that reading views[0] below cannot throw on a null array or an empty one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view variant; 0 means the layout is not in the table, and the
    // method then returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the tags of the remaining views are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it turns a tag string such as "layout/goods_item_0"
   * into R.layout.goods_item. It returns 0 for null and for any tag not in InnerLayoutIdLookup, so
   * 0 means "not found" here just as it does in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    // Short-circuits a null tag to 0 before the map is touched; the table holds no null key, so
    // the lookup would give the same result.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup runs its static initializer, so the tag table is built
    // when a tag is first looked up, not when this mapper class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds Integer values, so a missing key gives null. Unboxing that null would throw
    // NullPointerException, so the explicit test comes before the int return.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a small property id to its name, for example 2 to "viewModel". Only ids 0 to 5 are known;
   * any other id, including a negative one, returns null from SparseArray.get rather than
   * throwing.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As in getLayoutId, the first call here triggers the initialization of InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list holding two new mapper instances on every call. Nothing is cached, so
   * repeated calls return distinct objects each time.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the number of adds below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Order is kept as added: the baseAdapters mapper first, then the com.britevo.mvvm mapper.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.britevo.mvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: under Java's class initialization rules, its static block runs on the first
   * access to sKeys. The table therefore costs nothing until convertBrIdToString is first called,
   * and nothing in the shown code changes it afterwards.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 7 is only a size hint; six entries are put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // The ids are dense from 0 to 5 with no gaps, with 0 naming "_all". convertBrIdToString
      // returns null for 6 and above.
      sKeys.put(0, "_all");
      sKeys.put(1, "toolbarViewModel");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "itemViewModel");
      sKeys.put(4, "recycler");
      sKeys.put(5, "recyclerViewModel");
    }
  }

  /**
   * Holder for the tag-to-resource-id table, which getLayoutId alone reads; like InnerBrLookup, it
   * is initialized on first access. Each key must be the exact tag string tested in the matching
   * getDataBinder case, or getLayoutId and getDataBinder will disagree about a layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by String with Integer values; the capacity of 50 is a size hint for the 50 entries,
     * not a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(50);

    static {
      // Example round trip: getLayoutId("layout/about_activity_0") gives R.layout.about_activity,
      // INTERNAL_LAYOUT_ID_LOOKUP turns that into 1, and case LAYOUT_ABOUTACTIVITY accepts the
      // same tag string.
      sKeys.put("layout/about_activity_0", com.melriza.cloudshop.R.layout.about_activity);
      sKeys.put("layout/add_car_item_0", com.melriza.cloudshop.R.layout.add_car_item);
      sKeys.put("layout/contract_detail_activity_0", com.melriza.cloudshop.R.layout.contract_detail_activity);
      sKeys.put("layout/delivery_goods_record_activity_0", com.melriza.cloudshop.R.layout.delivery_goods_record_activity);
      sKeys.put("layout/elion_toolbar_0", com.melriza.cloudshop.R.layout.elion_toolbar);
      sKeys.put("layout/feed_back_activity_0", com.melriza.cloudshop.R.layout.feed_back_activity);
      sKeys.put("layout/forget_password1_activity_0", com.melriza.cloudshop.R.layout.forget_password1_activity);
      sKeys.put("layout/forget_password2_activity_0", com.melriza.cloudshop.R.layout.forget_password2_activity);
      sKeys.put("layout/fragment_common_recycler_0", com.melriza.cloudshop.R.layout.fragment_common_recycler);
      sKeys.put("layout/fragment_toolbar_0", com.melriza.cloudshop.R.layout.fragment_toolbar);
      sKeys.put("layout/goods_detail_item_0", com.melriza.cloudshop.R.layout.goods_detail_item);
      sKeys.put("layout/goods_fragment_0", com.melriza.cloudshop.R.layout.goods_fragment);
      sKeys.put("layout/goods_info_detail_activity_0", com.melriza.cloudshop.R.layout.goods_info_detail_activity);
      sKeys.put("layout/goods_item_0", com.melriza.cloudshop.R.layout.goods_item);
      sKeys.put("layout/goods_record_activity_0", com.melriza.cloudshop.R.layout.goods_record_activity);
      sKeys.put("layout/goods_record_item_0", com.melriza.cloudshop.R.layout.goods_record_item);
      sKeys.put("layout/home_footer_view_0", com.melriza.cloudshop.R.layout.home_footer_view);
      sKeys.put("layout/home_fragment_0", com.melriza.cloudshop.R.layout.home_fragment);
      sKeys.put("layout/item_home_0", com.melriza.cloudshop.R.layout.item_home);
      sKeys.put("layout/item_purchase_0", com.melriza.cloudshop.R.layout.item_purchase);
      sKeys.put("layout/login_activity_0", com.melriza.cloudshop.R.layout.login_activity);
      sKeys.put("layout/main_activity_0", com.melriza.cloudshop.R.layout.main_activity);
      sKeys.put("layout/new_goods_activity_0", com.melriza.cloudshop.R.layout.new_goods_activity);
      sKeys.put("layout/news_item_0", com.melriza.cloudshop.R.layout.news_item);
      sKeys.put("layout/order_all_fragment_0", com.melriza.cloudshop.R.layout.order_all_fragment);
      sKeys.put("layout/order_common_item_0", com.melriza.cloudshop.R.layout.order_common_item);
      sKeys.put("layout/order_detail_activity_0", com.melriza.cloudshop.R.layout.order_detail_activity);
      sKeys.put("layout/order_detail_include_0", com.melriza.cloudshop.R.layout.order_detail_include);
      sKeys.put("layout/order_fragment_0", com.melriza.cloudshop.R.layout.order_fragment);
      sKeys.put("layout/personal_fragment_0", com.melriza.cloudshop.R.layout.personal_fragment);
      sKeys.put("layout/purchase_common_fragment_0", com.melriza.cloudshop.R.layout.purchase_common_fragment);
      sKeys.put("layout/purchase_detail_activity_0", com.melriza.cloudshop.R.layout.purchase_detail_activity);
      sKeys.put("layout/purchase_hall_activity_0", com.melriza.cloudshop.R.layout.purchase_hall_activity);
      sKeys.put("layout/qualifications_commit_activity_0", com.melriza.cloudshop.R.layout.qualifications_commit_activity);
      sKeys.put("layout/quotation_detail_activity_0", com.melriza.cloudshop.R.layout.quotation_detail_activity);
      sKeys.put("layout/quotation_info_list_activity_0", com.melriza.cloudshop.R.layout.quotation_info_list_activity);
      sKeys.put("layout/record_detail_activity_0", com.melriza.cloudshop.R.layout.record_detail_activity);
      sKeys.put("layout/sale_all_fragment_0", com.melriza.cloudshop.R.layout.sale_all_fragment);
      sKeys.put("layout/sale_common_fragment_0", com.melriza.cloudshop.R.layout.sale_common_fragment);
      sKeys.put("layout/sale_common_item_0", com.melriza.cloudshop.R.layout.sale_common_item);
      sKeys.put("layout/sale_fragment_0", com.melriza.cloudshop.R.layout.sale_fragment);
      sKeys.put("layout/sales_hall_activity_0", com.melriza.cloudshop.R.layout.sales_hall_activity);
      sKeys.put("layout/sales_hall_data_fragment_0", com.melriza.cloudshop.R.layout.sales_hall_data_fragment);
      sKeys.put("layout/sales_hall_number_fragment_0", com.melriza.cloudshop.R.layout.sales_hall_number_fragment);
      sKeys.put("layout/sales_hall_price_fragment_0", com.melriza.cloudshop.R.layout.sales_hall_price_fragment);
      sKeys.put("layout/setting_activity_0", com.melriza.cloudshop.R.layout.setting_activity);
      sKeys.put("layout/sift_order_0", com.melriza.cloudshop.R.layout.sift_order);
      sKeys.put("layout/sift_sales_hall_0", com.melriza.cloudshop.R.layout.sift_sales_hall);
      sKeys.put("layout/sign_contract_activity_0", com.melriza.cloudshop.R.layout.sign_contract_activity);
      // Last entry. The 50 puts here pair one to one, in the same alphabetical order, with the 50
      // puts in the outer static block.
      sKeys.put("layout/update_password_activity_0", com.melriza.cloudshop.R.layout.update_password_activity);
    }
  }
}
