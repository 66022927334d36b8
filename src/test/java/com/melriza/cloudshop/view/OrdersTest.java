/*
 * Robolectric tests of the sale and purchase order lists on bottom tabs 1 and 2 of the main
 * screen, and of the screens their rows open. Each tab has five child pages split by order state.
 * Helpers switch the bottom tab and child pager, find the fragments through their fragment
 * managers, and read public fields such as mListData by reflection. Tests add orders to the
 * server's store, log users in through Backend, and wait on conditions because answers come
 * asynchronously. They read the store's order objects directly to see the state changes the server
 * makes.
 */
package com.melriza.cloudshop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melriza.cloudshop.Backend;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.view.activity.MainActivity;
import com.melriza.cloudshop.view.activity.goods.GoodsRecordActivity;
import com.melriza.cloudshop.view.activity.goods.NewGoodsActivity;
import com.melriza.cloudshop.view.activity.order.ContractDetailActivity;
import com.melriza.cloudshop.view.activity.order.OrderDetailActivity;
import com.melriza.cloudshop.view.activity.order.SignContractActivity;
import com.melriza.cloudshop.view.fragment.OrderFragment;
import com.melriza.cloudshop.view.fragment.SaleFragment;
import com.melriza.cloudshop.view.fragment.order.OrderAllFragment;
import com.melriza.cloudshop.view.fragment.order.OrderOnGoingFragment;
import com.melriza.cloudshop.view.fragment.order.OrderSuccessFragment;
import com.melriza.cloudshop.view.fragment.order.OrderWaitExaminationFragment;
import com.melriza.cloudshop.view.fragment.order.OrderWaitSignFragment;
import com.melriza.cloudshop.view.fragment.sales.order.SaleAllFragment;
import com.melriza.cloudshop.view.fragment.sales.order.SaleOnGoingFragment;
import com.melriza.cloudshop.view.fragment.sales.order.SaleSuccessFragment;
import com.melriza.cloudshop.view.fragment.sales.order.SaleWaitExaminationFragment;
import com.melriza.cloudshop.view.fragment.sales.order.SaleWaitSignFragment;
import com.melriza.cloudshop.view.widgets.WidgetListViewDialog;

import cloudshop.server.ReplacementServer;
import cloudshop.server.Store;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Row 0 holds the sale pages of bottom tab 1 and row 1 the purchase pages of tab 2; column k
     * is child page k, so TABS[tab - 1][child] gives the fragment class to look for.
     */
    private static final Class<?>[][] TABS = {
            {SaleAllFragment.class, SaleWaitExaminationFragment.class, SaleWaitSignFragment.class, SaleOnGoingFragment.class, SaleSuccessFragment.class},
            {OrderAllFragment.class, OrderWaitExaminationFragment.class, OrderWaitSignFragment.class, OrderOnGoingFragment.class, OrderSuccessFragment.class}};
    /** The order states each of the five tabs lists: 全部, 待审, 待签, 进行中, 已完成. */
    private static final int[][] STATES = {{0, 1, 2, 3, 4, 5, 6, 7, 8}, {0}, {1, 2, 3}, {4, 5, 6}, {7}};

    /**
     * Kept so tests can add orders and read the store the server answers from.
     */
    private ReplacementServer server;

    @Before
    public void startServer() {
        server = Backend.start();
    }

    /** Opens bottom tab 1 (销售) or 2 (采购) and its child page, and returns that page's fragment. */
    private static Fragment page(MainActivity main, int tab, int child) {
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(tab).performClick();
        // Idling after the tab click lets the tab's fragment attach before parent looks it up;
        // otherwise fragment would not find it and would fail.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) parent(main, tab).getView().findViewById(R.id.viewpager)).setCurrentItem(child, false);
        // A second idle lets the pager attach the child page before child searches for it.
        shadowOf(Looper.getMainLooper()).idle();
        return child(main, tab, child);
    }

    private static Fragment parent(MainActivity main, int tab) {
        // Tab 1 maps to SaleFragment and any other tab to OrderFragment.
        return fragment(main.getSupportFragmentManager().getFragments(), tab == 1 ? SaleFragment.class : OrderFragment.class);
    }

    /** The child page of bottom tab 1 or 2, shown or not. */
    private static Fragment child(MainActivity main, int tab, int child) {
        // The search runs in the parent's child fragment manager, where the pager's pages are
        // attached.
        return fragment(parent(main, tab).getChildFragmentManager().getFragments(), TABS[tab - 1][child]);
    }

    /**
     * Returns the first fragment whose class equals type exactly, so a subclass does not match;
     * the AssertionError turns a missing page into a test failure.
     */
    private static Fragment fragment(List<Fragment> list, Class<?> type) {
        for (Fragment f : list) {
            if (f.getClass() == type) {
                return f;
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** The rows the page holds (its mListData), or an empty list before its first answer. */
    static List<?> rows(Fragment page) {
        try {
            // getField finds only public fields, inherited ones included. A null list before the
            // first answer is returned as an empty list, so size waits simply keep polling.
            List<?> rows = (List<?>) page.getClass().getField("mListData").get(page);
            return rows == null ? new ArrayList<>() : rows;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static int field(Object row, String name) {
        try {
            // Reads a public int field of a row by name, such as id or state.
            return row.getClass().getField(name).getInt(row);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What a pull on the list does: the layout's refresh listener runs. */
    private static void pull(SwipeRefreshLayout layout) {
        try {
            // mListener is private to SwipeRefreshLayout, so it is read reflectively. Calling its
            // onRefresh runs what a pull would, without any touch gesture.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void addOrders(int state, int n) {
        Store store = server.store();
        for (int k = 0; k < n; k++) {
            Store.Order o = new Store.Order();
            // Each add grows the store by one, so ids rise from 100 plus the size before the call;
            // a store of 20 orders gives 120, 121 and so on.
            o.id = 100 + store.orders.size();
            o.orderType = 1;
            o.goodsPublishId = 1;
            o.userId = 3;
            o.ownerUserId = 1;
            o.goodsId = 1;
            o.brandId = 11;
            o.specId = 111;
            o.gradeId = 1111;
            o.price = 3850;
            // With n = 10 the quantities run 10 to 19, and the creation days run 10 to 19 as well.
            o.num = 10 + k;
            o.deliveryType = 1;
            o.state = state;
            o.createTime = "2025-03-" + (10 + k) + " 08:00:00";
            store.orders.add(o);
        }
        // Called once after all n orders are in the store.
        store.refresh();
    }

    /**
     * Counts orders of corp on the buyer side (corpId) or the seller side (ownerCorpId) whose
     * state is in states. Because the listed states are distinct, each order adds at most 1; a
     * buyer order of corp 2 in state 5 adds 1 against {4, 5, 6}.
     */
    private static int count(Store store, int corp, boolean buyer, int[] states) {
        int n = 0;
        for (Store.Order o : store.orders) {
            for (int s : states) {
                n += (buyer ? o.corpId : o.ownerCorpId) == corp && o.state == s ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void eachStateTabListsItsOrdersPagesRefreshesAndAsksForALogin() {
        // at least 11 orders in every state tab, so that each tab has a second page
        addOrders(0, 10);
        addOrders(2, 10);
        addOrders(5, 10);
        addOrders(7, 10);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sale page is opened before any login, so it shows its login button.
        Fragment all = page(main, 1, 0);
        View login = all.getView().findViewById(R.id.login_button);
        assertEquals(View.VISIBLE, login.getVisibility());
        login.performClick();
        // The login button starts an intent carrying this URI rather than naming a screen.
        assertEquals("elion://com.melriza.cloudshop/authorization?tag=h5",
                shadowOf(main).getNextStartedActivity().getDataString());

        String[][] users = {{"seller", "seller123"}, {"buyer", "buyer123"}};
        for (int tab = 1; tab <= 2; tab++) {
            // The seller is used for the sale tab and the buyer for the purchase tab, so each list
            // shows that side's orders.
            Backend.login(users[tab - 1][0], users[tab - 1][1]);
            for (int child = 0; child < 5; child++) {
                Fragment shown = page(main, tab, child);
                SwipeRefreshLayout swipe = shown.getView().findViewById(R.id.swipe_refresh_widget);
                // 全部 of 销售 was shown logged out: the login reloads it, as a later login reloads every tab
                Backend.waitFor(() -> rows(shown).size() == 10 && !swipe.isRefreshing());
                assertEquals(View.GONE, shown.getView().findViewById(R.id.login_button).getVisibility());
                // Two pages of 10 cap what a page can hold after one scroll at 20. A count of 13
                // gives 13, and a count of 40 gives 20. Corp 1 is counted on the seller side for
                // tab 1 and corp 2 on the buyer side for tab 2.
                int total = Math.min(20, count(server.store(), tab == 1 ? 1 : 2, tab == 2, STATES[child]));
                RecyclerView list = shown.getView().findViewById(R.id.recycler_view);
                // a page that failed to come is asked for again by the next scroll
                Backend.scrollPastAFailedPage(server, list);
                Backend.waitFor(() -> rows(shown).size() == total);
                // The last request the server saw asked for page 2; the message names the tab and
                // child that failed.
                assertEquals(tab + "/" + child, 2, server.lastCall().get("pageNo").getAsInt());
                // a new login reloads from the first page
                Backend.login(users[tab - 1][0], users[tab - 1][1]);
                // The new login drops the second page, so only the first 10 rows remain.
                Backend.waitFor(() -> rows(shown).size() == 10);
                // Scrolling to row 9, the last of page one, asks for page 2 again; two idle
                // seconds let the smooth scroll finish.
                list.smoothScrollToPosition(9);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                Backend.waitFor(() -> rows(shown).size() == total);
                // Every row shown on a child page must have a state from that page's STATES entry.
                for (Object row : rows(shown)) {
                    int state = field(row, "state");
                    assertTrue(tab + "/" + child + " lists state " + state,
                            Arrays.stream(STATES[child]).anyMatch(s -> s == state));
                }
                // A pull reloads from page one, so the list shrinks back to 10.
                pull(swipe);
                Backend.waitFor(() -> rows(shown).size() == 10);
            }
        }
    }

    @Test
    public void screensLeftBeforeTheirListsComeLeaveTheAnswersAlone() {
        // This test has no assertions. It passes when opening every page under server.hold, then
        // destroying the screen and calling Backend.release, throws nothing.
        Backend.login("lingnan", "ln123456");
        server.hold();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (int tab = 1; tab <= 2; tab++) {
            for (int child = 0; child < 5; child++) {
                page(controller.get(), tab, child);
            }
        }
        // The activity is taken down in lifecycle order while the held requests are still open.
        controller.pause().stop().destroy();
        Backend.release(server);
    }

    /** Picks a day in the popup's start or end TimeSelectorDialog and confirms it. */
    private static void pickDay(PopupWindow popup, int field, int year, int month, int day) {
        // field is the start or end label; its click opens the date dialog, which is found as the
        // latest dialog.
        popup.getContentView().findViewById(field).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.ranger_date_picker)).updateDate(year, month - 1, day);
        picker.findViewById(R.id.ranger_date_confirm).performClick();
    }

    /** Waits for the latest dialog's list to show n entries, then taps the one at position. */
    private static void choose(int n, int position) {
        // The list entries come from the server, so the wait needs the dialog shown and exactly n
        // entries before tapping.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view)).getCount() == n);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        // The position is passed as both the item position and its id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Integer> ids(Fragment page) {
        List<Integer> ids = new ArrayList<>();
        for (Object row : rows(page)) {
            // Ids are collected in list order, so list equality below checks order as well as
            // content.
            ids.add(field(row, "id"));
        }
        return ids;
    }

    @Test
    public void theFilterPopupNarrowsTheShownTabOnly() throws ReflectiveOperationException {
        // Each user row holds a name, a password, the customer corp id picked from the dialog, and
        // the balance text expected after filtering.
        String[][] users = {{"seller", "seller123", "2", "150000"}, {"buyer", "buyer123", "1", "86000.0"}};
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int tab = 1; tab <= 2; tab++) {
            Backend.login(users[tab - 1][0], users[tab - 1][1]);
            Fragment shown = page(main, tab, 0);
            Backend.waitFor(() -> rows(shown).size() == 10);
            // sibling is child page 1 of the same tab and other is page 0 of the other tab; both
            // must keep their own filters.
            Fragment sibling = child(main, tab, 1), other = child(main, 3 - tab, 0);
            // Read before filtering so it can be compared after the filter is applied.
            Object otherCustomer = other.getClass().getField("customerCorpId").get(other);

            shown.getParentFragment().getView().findViewById(R.id.right_share).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            pickDay(popup, R.id.order_low_tv, 2025, 6, 10);
            // An end day before the start day is refused with a toast and leaves the end label
            // empty.
            pickDay(popup, R.id.order_hign_tv, 2025, 6, 1);
            assertEquals("结束日期必须大于开始日期!", ShadowToast.getTextOfLatestToast());
            TextView end = popup.getContentView().findViewById(R.id.order_hign_tv);
            assertEquals("", end.getText().toString());
            pickDay(popup, R.id.order_hign_tv, 2025, 6, 21);
            assertEquals("2025-06-21", end.getText().toString());

            popup.getContentView().findViewById(R.id.goods_info_tv).performClick();
            SalesHallTest.pick(1);     // 螺纹钢 of 全部, 螺纹钢, 热轧卷板, 冷轧板, 线材
            SalesHallTest.pick(1);     // 沙钢
            SalesHallTest.back(R.id.info2_tv);
            SalesHallTest.pick(0);     // 全部 brands of 螺纹钢: the choice stops there and drops 沙钢
            assertEquals("螺纹钢/全部", ((TextView) popup.getContentView().findViewById(R.id.goods_info_tv)).getText().toString());

            popup.getContentView().findViewById(R.id.cername_tv).performClick();
            Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof WidgetListViewDialog);
            choose(3, 0);     // the first of the three customers
            // The customer label must show the name of the corp id in column 2 of the user row.
            String customer = server.store().corpName(Integer.parseInt(users[tab - 1][2]));
            assertEquals(customer, ((TextView) popup.getContentView().findViewById(R.id.cername_tv)).getText().toString());

            popup.getContentView().findViewById(R.id.sift_commit_button).performClick();
            assertTrue(!popup.isShowing());
            // On both sides the combined filter leaves orders 1, 3 and 4, in that order.
            Backend.waitFor(() -> ids(shown).equals(Arrays.asList(1, 3, 4)));
            TextView balance = shown.getView().findViewById(R.id.number_tv);
            assertEquals(View.VISIBLE, balance.getVisibility());
            // The balance is shown exactly as column 3 of the user row writes it.
            assertEquals("资金余额：" + users[tab - 1][3] + "元", balance.getText().toString());
            // the code narrows further; the other filters stay
            shown.getParentFragment().getView().findViewById(R.id.right_share).performClick();
            ((EditText) popup.getContentView().findViewById(R.id.order_code_edit)).setText(server.store().order(3).orderCode);
            popup.getContentView().findViewById(R.id.sift_commit_button).performClick();
            Backend.waitFor(() -> ids(shown).equals(Collections.singletonList(3)));
            // Neither the code filter nor the customer filter reached the sibling page, so only
            // the shown page was narrowed.
            assertEquals(null, sibling.getClass().getField("orderCode").get(sibling));
            assertEquals(null, sibling.getClass().getField("customerCorpId").get(sibling));
            // The other tab's customer filter is unchanged by this tab's filtering.
            assertEquals(otherCustomer, other.getClass().getField("customerCorpId").get(other));
            // the code field, shown empty again, drops the code; the other filters stay
            shown.getParentFragment().getView().findViewById(R.id.right_share).performClick();
            popup.getContentView().findViewById(R.id.sift_commit_button).performClick();
            Backend.waitFor(() -> ids(shown).equals(Arrays.asList(1, 3, 4)));
        }
    }

    /** The row of the order in the page's list, scrolled into view. */
    private static View row(Fragment page, int orderId) {
        // indexOf gives -1 for an id not listed, so callers first wait until the id is in the
        // page.
        int position = ids(page).indexOf(orderId);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        // A short idle lets the list lay out the row before its view holder is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view and returns the screen it started, checking its class. */
    private static Intent tap(MainActivity main, View view, Class<?> screen) {
        view.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String text(View row, int id) {
        View v = row.findViewById(id);
        // Returns null for a view that is not shown, counting hidden ancestors, so a null in the
        // assertions means the view is hidden.
        return v.isShown() ? ((TextView) v).getText().toString() : null;
    }

    @Test
    public void rowButtonsFollowTheStateAndOpenTheirScreens() {
        Backend.login("seller", "seller123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment onGoing = page(main, 1, 3);
        // The seller's in-progress page holds 6 rows.
        Backend.waitFor(() -> rows(onGoing).size() == 6);
        // Order 4 shows pick-up records and order 13 shows delivery records with a dispatch
        // button.
        Store.Order pickUp = server.store().order(4), delivered = server.store().order(13);
        View row = row(onGoing, pickUp.id);
        assertEquals("提货记录", text(row, R.id.state2_tv));
        assertEquals(View.GONE, row.findViewById(R.id.state3_rl).getVisibility());
        // Tapping the row itself opens the detail screen with the order id, contract order id and
        // order code.
        Intent detail = tap(main, row, OrderDetailActivity.class);
        assertEquals(pickUp.id, detail.getIntExtra("order_id", 0));
        assertEquals(pickUp.contractOrderId, detail.getIntExtra("contract_order_id", 0));
        assertEquals(pickUp.orderCode, detail.getStringExtra("order_code"));
        Intent records = tap(main, row.findViewById(R.id.state2_rl), GoodsRecordActivity.class);
        assertEquals(pickUp.id, records.getIntExtra("order_id", 0));
        assertEquals(pickUp.num, records.getDoubleExtra("order_number", 0), 0);
        assertEquals(pickUp.cername, records.getStringExtra("order_name"));
        assertEquals(1, records.getIntExtra("order_deliveryType", 0));
        // On the seller side order_show is false; the buyer side below gets true.
        assertTrue(!records.getBooleanExtra("order_show", true));

        row = row(onGoing, delivered.id);
        assertEquals("送货记录", text(row, R.id.state2_tv));
        assertEquals("派车", text(row, R.id.state3_tv));
        Intent dispatch = tap(main, row.findViewById(R.id.state3_rl), NewGoodsActivity.class);
        assertEquals(delivered.id, dispatch.getIntExtra("order_id", 0));
        assertEquals(delivered.erpId, dispatch.getStringExtra("erp_id"));
        assertEquals(delivered.ownerCorpId, dispatch.getIntExtra("ownerCorp_id", 0));
        // The dispatch screen receives the ERP id, the seller corp and the quantity still to
        // deliver.
        assertEquals(delivered.leftDeliveryNum, dispatch.getDoubleExtra("order_left", 0), 0);

        Fragment toSign = page(main, 1, 2);
        Store.Order unsigned = server.store().order(2);
        // The to-sign page loads after switching, so the wait is for the order's id rather than a
        // row count.
        Backend.waitFor(() -> ids(toSign).contains(unsigned.id));
        row = row(toSign, unsigned.id);
        assertEquals("签订合同", text(row, R.id.state2_tv));
        assertEquals(View.GONE, row.findViewById(R.id.state3_rl).getVisibility());
        Intent sign = tap(main, row.findViewById(R.id.state2_rl), SignContractActivity.class);
        assertEquals(unsigned.id, sign.getIntExtra("order_id", 0));
        assertEquals(unsigned.contractOrderId, sign.getIntExtra("contract_order_id", 0));
        assertEquals(unsigned.num, sign.getDoubleExtra("order_number", 0), 0);

        // the buyer's side of the same self-pickup order: records, the remaining quantity and dispatch
        Backend.login("buyer", "buyer123");
        Fragment bought = page(main, 2, 3);
        Backend.waitFor(() -> ids(bought).contains(pickUp.id));
        row = row(bought, pickUp.id);
        assertEquals("提货记录", text(row, R.id.state2_tv));
        // The remaining-quantity block is shown on the buyer side.
        assertTrue(row.findViewById(R.id.left_ll).isShown());
        assertTrue(tap(main, row.findViewById(R.id.state2_rl), GoodsRecordActivity.class).getBooleanExtra("order_show", false));
        dispatch = tap(main, row.findViewById(R.id.state3_rl), NewGoodsActivity.class);
        assertEquals(pickUp.id, dispatch.getIntExtra("order_id", 0));
        assertTrue(dispatch.getBooleanExtra("order_show", false));
        Fragment done = page(main, 2, 4);
        Backend.waitFor(() -> ids(done).contains(6));
        row = row(done, 6);
        assertTrue(row.findViewById(R.id.left_ll).isShown());
        // A completed order shows neither the records button nor the dispatch button.
        assertEquals(null, text(row, R.id.state2_tv));
        assertEquals(null, text(row, R.id.state3_tv));
    }

    private static List<String> texts(View view, List<String> into) {
        // Adds a view's text only when it is a shown TextView; the text comes before its
        // children's, since the walk is depth first.
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        // Children of a hidden group are still visited, but isShown keeps their texts out.
        for (int k = 0; view instanceof ViewGroup && k < ((ViewGroup) view).getChildCount(); k++) {
            texts(((ViewGroup) view).getChildAt(k), into);
        }
        return into;
    }

    private static String shown(Activity activity, int id) {
        // Looks the id up across the whole window, so views outside the content area are found
        // too.
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void detailShowsTheOrderCancelsAfterConfirmingAndOpensTheContract() throws Exception {
        Backend.login("seller", "seller123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment toSign = page(main, 1, 2);
        Store.Order order = server.store().order(2);
        Backend.waitFor(() -> ids(toSign).contains(order.id));
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, tap(main, row(toSign, order.id), OrderDetailActivity.class)).setup().get();
        // The detail loads asynchronously, so the wait is for the status label to show the
        // awaiting-confirmation text.
        Backend.waitFor(() -> "待确认".equals(shown(detail, R.id.transfer_tv)));
        assertEquals("订单号：" + order.orderCode, shown(detail, R.id.order_code));
        assertEquals(order.createTime, shown(detail, R.id.order_time));
        List<String> texts = texts(detail.getWindow().getDecorView(), new ArrayList<>());
        // The failure message lists every shown text so a missing value can be spotted.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(order.goodsName, order.brandName,
                order.price + "元/吨", order.totalAmount + "元", order.cername, order.deliveryAddress)));

        // the confirmation's cancel button leaves the order as it is
        detail.findViewById(R.id.cancel_tv).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("确定取消订单？取消后不可恢复！", ((TextView) prompt.findViewById(R.id.context_tv)).getText().toString());
        // The prompt's cancel button closes it and leaves the store's order in state 1.
        prompt.findViewById(R.id.prompt_cancel).performClick();
        assertTrue(!prompt.isShowing());
        assertEquals(1, order.state);
        detail.findViewById(R.id.cancel_tv).performClick();
        // Confirming in the prompt moves the order to state 8, hides the cancel button and row
        // relay4, and changes the status text.
        prompt.findViewById(R.id.prompt_query).performClick();
        Backend.waitFor(() -> "交易取消".equals(shown(detail, R.id.transfer_tv)));
        assertEquals(8, order.state);
        assertTrue(!prompt.isShowing());
        assertEquals(null, shown(detail, R.id.cancel_tv));
        assertEquals("交易取消", shown(detail, R.id.info_text3));
        assertEquals(null, shown(detail, R.id.relay4));

        detail.findViewById(R.id.query_tv).performClick();
        Intent contract = shadowOf(detail).getNextStartedActivity();
        // The contract path travels as an extra; it is fetched below to check that the page names
        // the order code and cername2.
        assertEquals(order.contractPath, contract.getStringExtra("record_signPathDelivery"));
        Robolectric.buildActivity(ContractDetailActivity.class, contract).setup();
        try (java.io.InputStream in = new java.net.URL(contract.getStringExtra("record_signPathDelivery")).openStream()) {
            String html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(html, html.contains(order.orderCode) && html.contains(order.cername2));
        }

        // a terminated contract outranks the order's state
        Fragment onGoing = page(main, 1, 3);
        // Order 19 is listed on the seller's in-progress page.
        Backend.waitFor(() -> ids(onGoing).contains(19));
        Activity ended = Robolectric.buildActivity(OrderDetailActivity.class, tap(main, row(onGoing, 19), OrderDetailActivity.class)).setup().get();
        Backend.waitFor(() -> "终止合同".equals(shown(ended, R.id.info_text3)));
        assertEquals(null, shown(ended, R.id.cancel_tv));
    }

    @Test
    public void signingWithTheSmsCodeMovesTheOrderOn() {
        Backend.login("seller", "seller123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment toSign = page(main, 1, 2);
        Store.Order order = server.store().order(3);   // signed by the buyer already
        Backend.waitFor(() -> ids(toSign).contains(order.id));
        Activity sign = Robolectric.buildActivity(SignContractActivity.class,
                tap(main, row(toSign, order.id).findViewById(R.id.state2_rl), SignContractActivity.class)).setup().get();
        assertEquals(order.orderCode, shown(sign, R.id.order_code_tv));
        String phone = server.store().user(1).phone;
        // The sign screen shows the phone of user 1, the logged-in seller.
        assertEquals(phone, shown(sign, R.id.phone_tv));

        sign.findViewById(R.id.commit_button).performClick();
        // Committing without a code is refused with a toast before any request is made.
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        TextView getCode = sign.findViewById(R.id.get_code_tv);
        getCode.performClick();
        Backend.waitFor(() -> "发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        // lastSmsCode returns the code the server last sent to that phone.
        String code = server.lastSmsCode(phone);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After 10 seconds the countdown reads 50 seconds or, one tick later, 49.
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("(49|50)秒"));
        getCode.performClick();    // no new code while the countdown runs
        // The unchanged code shows that no new SMS went out while the countdown ran.
        assertEquals(code, server.lastSmsCode(phone));
        // Another 51 seconds, 61 in all, outlasts the countdown, and the label returns to its
        // prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertEquals("获取验证码", getCode.getText().toString());

        ((EditText) sign.findViewById(R.id.code_edit)).setText(code.equals("123456") ? "654321" : "123456");
        sign.findViewById(R.id.commit_button).performClick();
        // The wrong code is always the other of 123456 and 654321, so it never equals the real
        // one; the order stays in state 2.
        Backend.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, order.state);
        ((EditText) sign.findViewById(R.id.code_edit)).setText(code);
        sign.findViewById(R.id.commit_button).performClick();
        Backend.waitFor(sign::isFinishing);
        // The right code moves the order from state 2 to state 4. It then leaves the to-sign page,
        // whose states are 1 to 3, and appears on the in-progress page, which lists 4 to 6.
        assertEquals(4, order.state);
        Backend.waitFor(() -> !ids(toSign).contains(order.id));
        Fragment onGoing = page(main, 1, 3);
        Backend.waitFor(() -> ids(onGoing).contains(order.id));
    }
}
