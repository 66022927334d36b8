/*
 * Tests the home screen, the sales hall with its three sorted tabs and filter popup, and buying
 * from a goods detail, against a replacement server started fresh for each test. Its static
 * helpers are also used by PurchaseHallTest. They find a fragment by class through nested fragment
 * managers, reach a tab's RecyclerView, count its rows, wait for a row to be laid out, gather
 * shown texts, drive the list pickers in dialogs and check the login state of tabs. Most helpers
 * wait through Backend.waitFor until the views reflect the server's answer, so that loading
 * finishes before a check. The pickers share the static field picked, which records the list last
 * picked from, so each pick waits for a new list.
 */
package com.melriza.cloudshop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melriza.cloudshop.Backend;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.entity.SaleGoodsListResult;
import com.melriza.cloudshop.view.activity.GoodsInfoDetailActivity;
import com.melriza.cloudshop.view.activity.MainActivity;
import com.melriza.cloudshop.view.activity.PurchaseHallActivity;
import com.melriza.cloudshop.view.activity.SalesHallActivity;
import com.melriza.cloudshop.view.fragment.HomeFragment;
import com.melriza.cloudshop.view.fragment.order.OrderAllFragment;
import com.melriza.cloudshop.view.fragment.sales.SalesHallDataFragment;
import com.melriza.cloudshop.view.fragment.sales.SalesHallNumberFragment;
import com.melriza.cloudshop.view.fragment.sales.SalesHallPriceFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cloudshop.server.ReplacementServer;
import cloudshop.server.Store;

@RunWith(RobolectricTestRunner.class)
public class SalesHallTest {
    private ReplacementServer server;

    @Before
    public void startServer() {
        server = Backend.start();
    }

    static RecyclerView list(FragmentActivity activity, Class<?> fragment) {
        // Finds the tab fragment, then its recycler_view. A fragment that is not found makes
        // getView throw a NullPointerException.
        return fragment(activity.getSupportFragmentManager().getFragments(), fragment).getView().findViewById(R.id.recycler_view);
    }

    /** The fragment of the class, searched through the nested fragments too. */
    static Fragment fragment(List<Fragment> fragments, Class<?> cls) {
        for (Fragment f : fragments) {
            // Searches depth first. A fragment of the exact class is returned at once; otherwise
            // its child fragments are searched. The first match in list order wins, and the result
            // is null if no fragment matches at any depth.
            Fragment found = f.getClass() == cls ? f : fragment(f.getChildFragmentManager().getFragments(), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Pulls the fragment's list down, as SwipeRefreshLayout reports it. */
    static void refresh(FragmentActivity activity, Class<?> fragment) {
        ((SwipeRefreshLayout.OnRefreshListener) fragment(activity.getSupportFragmentManager().getFragments(), fragment)).onRefresh();
    }

    static int count(RecyclerView list) {
        // Zero both before an adapter is set and while the list is hidden, as when a tab shows its
        // login button instead. So waiting for a count also waits for the list to be shown.
        return list.getAdapter() == null || list.getVisibility() != View.VISIBLE ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at the position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // scrollToPosition lays the row out only on a later pass, hence the wait below.
        list.scrollToPosition(position);
        // a list that is being reloaded lays the row out again only when its answer has come
        View[] row = new View[1];
        // The one-element array carries the view out of the lambda, which cannot assign a local
        // variable. The wait ends on the first pass that finds a holder for the position.
        Backend.waitFor(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            row[0] = holder == null ? row[0] : holder.itemView;
            return holder != null;
        });
        return row[0];
    }

    /** Every text shown under the view, one per line. */
    static String texts(View view) {
        // A TextView ends the recursion with its text and a newline, and a ViewGroup yields its
        // children's texts in order. Any other view yields an empty string, which the loop guard
        // below ensures.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The goods / spec / brand text of each row loaded so far. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // count is read on every pass, so rows that arrive meanwhile are included. row scrolls to
        // each one in turn before reading it.
        for (int i = 0; i < count(list); i++) {
            names.add(text(row(list, i), R.id.info_tv));
        }
        return names;
    }

    /** Types into Home's search box and taps its icon; the intent that starts. */
    static Intent search(MainActivity main, String name) {
        EditText search = main.findViewById(R.id.search_edit_text);
        search.setText(name);
        // Touches two pixels inside the right padding edge, where the icon is, at a height of 10.
        // Only an ACTION_UP event is sent, with down time 0 and no meta state.
        float x = search.getWidth() - search.getPaddingRight() - 2;
        search.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 10, 0));
        return shadowOf(main).getNextStartedActivity();
    }

    /** Scrolls the list to its end as a user's swipe does (settling to idle there). */
    static void scrollToEnd(RecyclerView list) {
        // Aims at the last loaded row. Idling the main looper for three seconds lets the smooth
        // scroll run and settle there.
        list.smoothScrollToPosition(count(list) - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
    }

    /**
     * Lets the next page of the tab's list fail, scrolls back up and down again, and waits for the
     * page that failed; the page number it was asked for last.
     */
    static int pageAgainAfterAFailure(FragmentActivity activity, Class<?> tab, ReplacementServer server, int total) {
        RecyclerView list = list(activity, tab);
        // After the failed page is retried, the wait needs the full total, for example 20 when a
        // page of 10 follows the first 10. The page number is read from the last request the
        // server recorded.
        Backend.scrollPastAFailedPage(server, list);
        Backend.waitFor(() -> count(list) == total);
        return server.lastCall().get("pageNo").getAsInt();
    }

    /** Waits until no tab has a list request in flight, so that no earlier answer lands later. */
    static void settled(FragmentActivity activity, Class<?>... tabs) {
        for (Class<?> tab : tabs) {
            // Each tab is waited for in turn until its refresh indicator is off. The tests call
            // this before replacing a session.
            View view = fragment(activity.getSupportFragmentManager().getFragments(), tab).getView();
            Backend.waitFor(() -> !((SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_widget)).isRefreshing());
        }
    }

    /** Checks that each tab shows its list frame (shown) or else the login button in its place. */
    static void listsShown(FragmentActivity activity, boolean shown, Class<?>... tabs) {
        for (Class<?> tab : tabs) {
            View view = fragment(activity.getSupportFragmentManager().getFragments(), tab).getView();
            // Waits until the list frame's visibility matches shown, then checks that the login
            // button is in the opposite state: gone with the lists, visible without them.
            Backend.waitFor(() -> (view.findViewById(R.id.common_frame).getVisibility() == View.VISIBLE) == shown);
            assertEquals(tab.getSimpleName(), shown ? View.GONE : View.VISIBLE, view.findViewById(R.id.login_button).getVisibility());
        }
    }

    @Test
    public void homeShowsTheNewestEightAndLeadsToDetailSearchAndHalls() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.recycler);
        // Home shows nine rows: eight listings, newest first, and a ninth that opens the sales
        // hall. Row 3 has no price and shows 面议.
        Backend.waitFor(() -> count(home) == 9);
        assertEquals("螺纹钢 / HRB400E Φ12 / 沙钢", text(row(home, 0), R.id.info_tv));
        assertEquals("3850.0", text(row(home, 0), R.id.price_tv));
        assertEquals("面议", text(row(home, 3), R.id.price_tv));

        // The banner's first child is a ViewPager. Five seconds of looper time move it from page 0
        // to page 1.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(0, banner.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(1, banner.getCurrentItem());

        // Making sale 24 the newest and removing its quantity, then refreshing, moves it to row 0
        // while the count stays nine.
        server.store().sale(24).publishTime = "2025-06-30 08:00:00";
        server.store().sale(24).num = null;
        refresh(main, HomeFragment.class);
        Backend.waitFor(() -> text(row(home, 0), R.id.info_tv).startsWith("热轧卷板"));
        assertEquals(9, count(home));
        // a row bound again to an item without a quantity drops the quantity it showed
        View reused = row(home, 1);
        // Row 1 shows a quantity in 吨. Binding item 0, which has none, into the same holder must
        // clear that text rather than keep it.
        assertTrue(text(reused, R.id.num_tv).endsWith("吨"));
        home.getAdapter().onBindViewHolder(home.getChildViewHolder(reused), 0);
        assertEquals("", text(reused, R.id.num_tv));

        // Row 0 carries its record as the parcelable extra record_bean, with id 24. Row 8 opens
        // the sales hall.
        row(home, 0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsInfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(24, ((SaleGoodsListResult.DataBean.RecordsBean) detail.getParcelableExtra("record_bean")).id);
        row(home, 8).performClick();
        assertEquals(SalesHallActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // search passes the typed text as search_info and leaves the box empty.
        Intent hall = search(main, "热轧");
        assertEquals(SalesHallActivity.class.getName(), hall.getComponent().getClassName());
        assertEquals("热轧", hall.getStringExtra("search_info"));
        assertEquals("", ((EditText) main.findViewById(R.id.search_edit_text)).getText().toString());

        // Each of the two images opens its hall.
        main.findViewById(R.id.sale_img).performClick();
        assertEquals(SalesHallActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.purchase_img).performClick();
        assertEquals(PurchaseHallActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void salesHallTabsSortASearchFromHomeAndPageOnRefresh() {
        Intent intent = search(Robolectric.buildActivity(MainActivity.class).setup().get(), "热轧");
        // The hall opened from a search on home for 热轧 shows seven matching rows in every tab.
        SalesHallActivity hall = Robolectric.buildActivity(SalesHallActivity.class, intent).setup().get();
        RecyclerView byDate = list(hall, SalesHallDataFragment.class);
        RecyclerView byPrice = list(hall, SalesHallPriceFragment.class);
        RecyclerView byNumber = list(hall, SalesHallNumberFragment.class);
        Backend.waitFor(() -> count(byDate) == 7 && count(byPrice) == 7 && count(byNumber) == 7);
        for (String name : names(byDate)) {
            assertTrue(name, name.startsWith("热轧卷板"));
        }
        // The tab strip's first child holds the tab views. Tapping the second switches the pager
        // to page 1.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) hall.findViewById(R.id.st_title_layout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) hall.findViewById(R.id.viewpager)).getCurrentItem());
        List<String> prices = new ArrayList<>();
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            prices.add(text(row(byPrice, i), R.id.price_tv));
            numbers.add(text(row(byNumber, i), R.id.num_tv));
        }
        // The price tab is ordered by price from high to low, and the number tab by quantity from
        // high to low.
        assertEquals(List.of("4500.0", "4450.0", "4300.0", "4280.0", "4120.0", "4090.0", "3900.0"), prices);
        assertEquals(List.of("720.0吨", "600.0吨", "410.0吨", "230.0吨", "210.0吨", "80.0吨", "35.0吨"), numbers);

        // each tab asks again for a page that failed to come
        for (Class<?> tab : List.of(SalesHallPriceFragment.class, SalesHallNumberFragment.class, SalesHallDataFragment.class)) {
            // Each tab is refreshed and must hold ten rows before the failed-page check takes it
            // to 20.
            refresh(hall, tab);
            Backend.waitFor(() -> count(list(hall, tab)) == 10);
            assertEquals(tab.getSimpleName(), 2, pageAgainAfterAFailure(hall, tab, server, 20));
        }
        // Scrolling the date tab to its end pages on to 24 rows. The last row is checked by its
        // text.
        scrollToEnd(byDate);
        Backend.waitFor(() -> count(byDate) == 24);
        assertEquals("热轧卷板 / Q235B 3.0*1500 / 宝钢", text(row(byDate, 23), R.id.info_tv));
    }

    static PopupWindow popup() {
        // The latest popup window recorded by the application shadow. The tests keep its content
        // view across several openings of the filter.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Static, so it is never reset between picks or tests. Holds the adapter of the list last
     * picked from.
     */
    private static Object picked;

    /** The dialog that shows, once a new list has arrived in it; that list counts as picked from. */
    private static Dialog newList() {
        // Waits for a showing dialog whose list has an adapter other than the one recorded, so
        // that a pick never taps the list it has just left.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view)).getAdapter() != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view)).getAdapter() != picked);
        Dialog dialog = ShadowDialog.getLatestDialog();
        picked = ((ListView) dialog.findViewById(R.id.list_view)).getAdapter();
        return dialog;
    }

    /** Taps the row of the list in the dialog that shows, once a new list has arrived; the dialog. */
    static Dialog pick(int position) {
        Dialog dialog = newList();
        ((ListView) dialog.findViewById(R.id.list_view)).performItemClick(null, position, 0);
        // Idling lets the work posted by the click run before the next pick or check.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Goes back to a level of the goods picker through its tab, once the list picked into has come. */
    static void back(int tab) {
        // newList comes first, so going back happens only after the list just picked into has
        // arrived.
        newList().findViewById(tab).performClick();
    }

    @Test
    public void filterPopupNarrowsTheHallAndCancelResetsIt() {
        Backend.login("buyer", "buyer123");
        SalesHallActivity hall = Robolectric.buildActivity(SalesHallActivity.class).setup().get();
        RecyclerView byDate = list(hall, SalesHallDataFragment.class);
        // A logged-in buyer's date tab starts with ten rows.
        Backend.waitFor(() -> count(byDate) == 10);

        hall.findViewById(R.id.right_share).performClick();
        View sift = popup().getContentView();
        assertTrue(popup().isShowing());
        EditText priceLow = sift.findViewById(R.id.price_low_edit);
        priceLow.setText("4000");
        // a point typed before the digits would leave more than two decimals
        priceLow.getText().insert(0, ".");
        // The point is refused, and the text stays 4000.
        assertEquals("4000", priceLow.getText().toString());
        // a lone point is no price: the popup asks for a number and stays
        EditText priceHigh = sift.findViewById(R.id.price_hign_edit);
        priceHigh.setText(".");
        // Deleting the lone point is undone, so the text is still a point, which commit refuses
        // with a toast while the popup stays open.
        priceHigh.getText().delete(0, 1);
        assertEquals(".", priceHigh.getText().toString());
        sift.findViewById(R.id.sift_commit_button).performClick();
        assertEquals("请输入正确的数值", ShadowToast.getTextOfLatestToast());
        assertTrue(popup().isShowing());
        // Valid bounds, a lower quantity and 华东 in cername_edit replace the bad input.
        priceHigh.setText("4200");
        ((EditText) sift.findViewById(R.id.number_low_edit)).setText("100");
        ((EditText) sift.findViewById(R.id.cername_edit)).setText("华东");
        // Goods are picked at three levels: items 2, 1 and 2.
        sift.findViewById(R.id.goods_info_tv).performClick();
        pick(2);
        pick(1);
        pick(2);
        // 全部 on the way back through the 规格 tab drops the spec picked before
        back(R.id.info3_tv);
        // Picking 全部 closes the dialog, and the label reads goods, brand and 全部.
        assertTrue(!pick(0).isShowing());
        assertEquals("热轧卷板/宝钢/全部", ((TextView) sift.findViewById(R.id.goods_info_tv)).getText().toString());
        // The settlement and hot-area pickers open dialogs with their own titles. Row 0 sets 款到发货
        // and 华东.
        sift.findViewById(R.id.settlement_method_tv).performClick();
        assertEquals("结算方式", ((TextView) pick(0).findViewById(R.id.title_tv)).getText().toString());
        sift.findViewById(R.id.hot_area_tv).performClick();
        assertEquals("热门地区", ((TextView) pick(0).findViewById(R.id.title_tv)).getText().toString());
        assertEquals("款到发货", ((TextView) sift.findViewById(R.id.settlement_method_tv)).getText().toString());
        assertEquals("华东", ((TextView) sift.findViewById(R.id.hot_area_tv)).getText().toString());
        // Commit closes the popup and narrows the date tab to one row priced 4120.0.
        sift.findViewById(R.id.sift_commit_button).performClick();
        assertTrue(!popup().isShowing());
        Backend.waitFor(() -> count(byDate) == 1);
        assertEquals("热轧卷板 / Q235B 3.0*1500 / 宝钢", text(row(byDate, 0), R.id.info_tv));
        assertEquals("4120.0", text(row(byDate, 0), R.id.price_tv));

        hall.findViewById(R.id.right_share).performClick();
        // Cancel clears the filters but leaves the popup open; committing then brings back ten
        // rows.
        sift.findViewById(R.id.sift_cancel_button).performClick();
        assertTrue(popup().isShowing());
        sift.findViewById(R.id.sift_commit_button).performClick();
        Backend.waitFor(() -> count(byDate) == 10);

        // logged in on another device: the tabs ask for a login, and show their lists once it is made
        Class<?>[] tabs = {SalesHallDataFragment.class, SalesHallPriceFragment.class, SalesHallNumberFragment.class};
        settled(hall, tabs);
        // Session 3 is the buyer's. Replacing it makes the next commit's requests fail, so every
        // tab shows its login button.
        server.store().sessions.put(3, "elsewhere");
        hall.findViewById(R.id.right_share).performClick();
        sift.findViewById(R.id.sift_commit_button).performClick();
        listsShown(hall, false, tabs);
        // After a new login, committing again brings every list back.
        Backend.login("buyer", "buyer123");
        hall.findViewById(R.id.right_share).performClick();
        sift.findViewById(R.id.sift_commit_button).performClick();
        listsShown(hall, true, tabs);
        Backend.waitFor(() -> count(byDate) == 10);
    }

    @Test
    public void buyingChecksTheInputAndTheOrderShowsInThePurchaseOrdersTab() {
        Backend.login("buyer", "buyer123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.recycler);
        Backend.waitFor(() -> count(home) == 9);
        row(home, 0).performClick();
        GoodsInfoDetailActivity detail = Robolectric.buildActivity(GoodsInfoDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Idling lets the detail screen finish its posted work before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = texts(detail.findViewById(android.R.id.content));
        for (String s : new String[]{"螺纹钢", "沙钢", "HRB400E Φ12/一级品", "3850.0/吨", "20.0吨", "华东钢铁贸易有限公司", "款到发货"}) {
            assertTrue(s + " in " + shown, shown.contains(s + "\n"));
        }
        View buy = detail.findViewById(R.id.buy_button);
        // The checks run in order: a sales manager must be chosen, a quantity typed, and at least
        // the minimum of 20.0 吨.
        buy.performClick();
        assertEquals("请选择销售经理！", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.manager_tv).performClick();
        // The manager list arrives in a popup. Picking row 0 puts 李娜 on the manager label.
        Backend.waitFor(() -> popup() != null && popup().isShowing());
        ((ListView) popup().getContentView().findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        assertEquals("李娜", ((TextView) detail.findViewById(R.id.manager_tv)).getText().toString());
        buy.performClick();
        assertEquals("请填入购买数量！", ShadowToast.getTextOfLatestToast());
        EditText number = detail.findViewById(R.id.number_edit);
        number.setText("5");
        buy.performClick();
        assertEquals("不能小于最小交易量20.0吨", ShadowToast.getTextOfLatestToast());
        // The order count before buying; the new order is found at that index.
        int orders = server.store().orders.size();
        number.setText("30");
        buy.performClick();
        Backend.waitFor(() -> "下单成功！".equals(ShadowToast.getTextOfLatestToast()));

        Store.Order order = server.store().orders.get(orders);
        // The order is from user 3 to owner 2 for goods listing 1, with the quantity typed, 30.
        assertEquals(3, order.userId);
        assertEquals(2, order.ownerUserId);
        assertEquals(1, order.goodsPublishId);
        assertEquals(30.0, order.num, 0);
        // Success starts the main screen, and the main screen already open is on page 2. Its
        // all-orders list must come to show the new order's code in row 0.
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        RecyclerView bought = list(main, OrderAllFragment.class);
        Backend.waitFor(() -> count(bought) > 0 && texts(row(bought, 0)).contains(order.orderCode));
    }
}
