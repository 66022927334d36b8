/*
 * Drives the buyer's dispatch tab and the screens it opens against the replacement server, logging
 * in as buyer before each test. Helpers build a fresh MainActivity and find its GoodsFragment,
 * locate rows by order id and tap their buttons, and reach the filter popup as the window
 * manager's last root. The goods picker is stepped level by level, each step waiting until a
 * server answer replaces the fragment's list field. The tests then check rendered row texts, the
 * intents that were started, toasts, and the records the server stored.
 */
package com.melriza.cloudshop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melriza.cloudshop.Backend;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RecordingWebView;
import com.melriza.cloudshop.view.activity.MainActivity;
import com.melriza.cloudshop.view.activity.goods.GoodsRecordActivity;
import com.melriza.cloudshop.view.activity.goods.NewGoodsActivity;
import com.melriza.cloudshop.view.activity.goods.RecordDetailActivity;
import com.melriza.cloudshop.view.fragment.GoodsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import cloudshop.server.ReplacementServer;
import cloudshop.server.Store;

/** The 派车 tab, the new pickup note (cars or a transfer of goods right), delivery records, receipt and record detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class DispatchTest {
    private ReplacementServer server;

    @Before
    public void startServer() {
        server = Backend.start();
        // Backend.login waits for the login-cache preference, so the session is in place before
        // any screen is built.
        Backend.login("buyer", "buyer123");
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The submit buttons refuse a second tap within a second of wall-clock time. */
    private static void afterASecond() {
        try {
            // A looper idle would not move the clock the guard reads, so the thread really sleeps.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Every text shown in the view tree, one after another. */
    private static String texts(View v) {
        if (v instanceof TextView) {
            // A TextView returns at once without descending, so an EditText or Button is read as
            // one text. A hidden one adds nothing, while a shown empty one still adds a lone "|".
            return v.isShown() ? ((TextView) v).getText() + "|" : "";
        }
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                s.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        // Two shown labels, 数量： and 120.0吨, give "数量：|120.0吨|".
        return s.toString();
    }

    /** The 派车 tab of a fresh main screen, once its first page has come. */
    private static GoodsFragment dispatchTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(3).performClick();
        // Runs the fragment work that the tab tap posted, so the fragment is attached before the
        // search below.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsFragment) {
                GoodsFragment tab = (GoodsFragment) f;
                // mListData stays null until the first page's answer arrives.
                Backend.waitFor(() -> tab.mListData != null);
                return tab;
            }
        }
        throw new AssertionError("no 派车 tab");
    }

    /** The row view at the position of a list, scrolled into sight. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView only holds holders for laid-out rows, and
        // findViewHolderForAdapterPosition returns null for any other row. The list is therefore
        // scrolled and idled first.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a button of the tab's row of the order and returns the screen it starts. */
    private static Intent rowButton(GoodsFragment tab, int orderId, int button) {
        int position = 0;
        // A linear search over the loaded data. An order id that is not loaded runs past the end
        // and throws IndexOutOfBoundsException.
        while (tab.mListData.get(position).id != orderId) {
            position++;
        }
        row(tab.getView().findViewById(R.id.recycler_view), position).findViewById(button).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each tap's intent is
        // read once.
        return shadowOf(tab.getActivity()).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // Fails early when the tap started a different screen from the one expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the tab's filter popup and returns its window. */
    private static View openFilter(GoodsFragment tab) {
        tab.getView().findViewById(R.id.right_share).performClick();
        return lastWindow();
    }

    /** The last window shown (a popup window's content). */
    private static View lastWindow() {
        // Root names follow the order in which the windows were added, so the last one belongs to
        // the popup just shown.
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        return WindowManagerGlobal.getInstance().getRootView(names[names.length - 1]);
    }

    private static void clickAndToast(View button, String toast) {
        // Cleared first, so a toast from before the click cannot satisfy the check.
        ShadowToast.reset();
        button.performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Opens the goods picker at its first level, once that level's list has come. */
    private static Dialog openPicker(GoodsFragment tab, View popup) {
        // Remembers the current list object. The picker counts as open once a server answer has
        // put a different object there.
        Object shown = tab.mGoodsInfoList;
        popup.findViewById(R.id.goods_info_tv).performClick();
        Backend.waitFor(() -> tab.mGoodsInfoList != shown);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a row of the goods picker and waits for the next level (or for the picker to close). */
    private static void choose(GoodsFragment tab, Dialog picker, int position) {
        Object shown = tab.mGoodsInfoList;
        ((ListView) picker.findViewById(R.id.list_view)).performItemClick(null, position, position);
        // Either the next level's list or the picker closing after the last level ends the wait.
        Backend.waitFor(() -> tab.mGoodsInfoList != shown || !picker.isShowing());
    }

    /** Picks a day in the filter's date dialog. */
    private static void pickDay(View field, int year, int month, int day) {
        field.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(com.britevo.R.id.ranger_date_picker)).updateDate(year, month - 1, day);
        picker.findViewById(com.britevo.R.id.ranger_date_confirm).performClick();
    }

    @Test
    public void dispatchTabListsOrdersInProgressPagesFiltersAndOpensTheRowScreens() {
        // Seven more orders in state 4 for the buyer: the first page shows 10 rows, and the second
        // page brings the list to 12.
        for (int k = 0; k < 7; k++) {
            Store.Order o = new Store.Order();
            o.id = 100 + k;
            o.goodsPublishId = 2;
            o.userId = 3;
            o.ownerUserId = 2;
            o.price = 3880;
            o.num = 10;
            o.deliveryType = 1;
            o.state = 4;
            // k from 0 to 6 gives days 01 to 07 of the same month.
            o.createTime = "2025-01-0" + (k + 1) + " 08:00:00";
            server.store().orders.add(o);
        }
        GoodsFragment tab = dispatchTab();
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        // The first page holds ten orders.
        assertEquals(10, list.getAdapter().getItemCount());
        String first = texts(row(list, 0));
        Store.Order o4 = server.store().order(4);
        // Order 4 heads the list, and its code and creation time open the row text.
        assertTrue(first, first.startsWith("订单号：" + o4.orderCode + "|" + o4.createTime + "|"));
        // 120.0吨 appears twice because the order's quantity and its remaining pickup are equal
        // here.
        assertTrue(first, first.endsWith("|数量：|120.0吨|单价：|3880.0元/吨|剩余提货：|120.0吨|待发货|提货记录|派车|"));
        // the next page comes when the list is scrolled to its end, and again after it failed to come
        Backend.scrollPastAFailedPage(server, list);
        // Twelve shows that the second page was appended after the failed try, not loaded again in
        // place of the first.
        Backend.waitFor(() -> tab.mListData.size() == 12);
        // The request that brought it asked for page 2.
        assertEquals(2, server.lastCall().get("pageNo").getAsInt());
        // a new login reloads from the first page
        Backend.login("buyer", "buyer123");
        // Ten again shows that the list was replaced by page 1, not appended to.
        Backend.waitFor(() -> tab.mListData.size() == 10);

        // the filter popup: the end date may not come before the start date, and an order code narrows the list
        View popup = openFilter(tab);
        // June 5 is set as the start, then June 1 as the end, and the popup refuses the end with a
        // toast.
        pickDay(popup.findViewById(R.id.order_low_tv), 2025, 6, 5);
        ShadowToast.reset();
        pickDay(popup.findViewById(R.id.order_hign_tv), 2025, 6, 1);
        assertEquals("结束日期必须大于开始日期!", ShadowToast.getTextOfLatestToast());
        // The popup view is still held after cancel, so the order code is typed into it and
        // committed without reopening.
        popup.findViewById(R.id.sift_cancel_button).performClick();
        ((EditText) popup.findViewById(R.id.order_code_edit)).setText(server.store().order(5).orderCode);
        popup.findViewById(R.id.sift_commit_button).performClick();
        // Only order 5 matches its own code.
        Backend.waitFor(() -> tab.mListData.size() == 1 && tab.mListData.get(0).id == 5);
        // the field shown empty again drops the order code
        openFilter(tab).findViewById(R.id.sift_commit_button).performClick();
        // Committing with the code field empty brings all ten rows back.
        Backend.waitFor(() -> tab.mListData.size() == 10);

        // the goods picker: a full path narrows to one order
        popup = openFilter(tab);
        Dialog picker = openPicker(tab, popup);
        // Positions 1, 1, 2 and 1 walk the four levels whose names the label joins (goods, brand,
        // spec and grade) to the entry that matches order 4.
        for (int position : new int[]{1, 1, 2, 1}) {
            choose(tab, picker, position);
        }
        assertEquals(o4.goodsName + "/" + o4.brandName + "/" + o4.specName + "/" + o4.gradeName,
                ((TextView) popup.findViewById(R.id.goods_info_tv)).getText().toString());
        popup.findViewById(R.id.sift_commit_button).performClick();
        // The full path leaves order 4 alone.
        Backend.waitFor(() -> tab.mListData.size() == 1 && tab.mListData.get(0).id == 4);
        // pull-to-refresh drops the filter
        tab.onRefresh();
        Backend.waitFor(() -> tab.mListData.size() == 10);
        // 全部 at a deeper level drops the ids picked at and below it
        popup = openFilter(tab);
        openPicker(tab, popup);
        for (int position : new int[]{1, 1, 2}) {
            choose(tab, picker, position);
        }
        // After three levels the picker holds the grade list.
        Object grades = tab.mGoodsInfoList;
        // info2_tv brings back the second level's list. Choosing 全部 there keeps only the goods
        // name, as the label shows.
        picker.findViewById(R.id.info2_tv).performClick();
        Backend.waitFor(() -> tab.mGoodsInfoList != grades);
        choose(tab, picker, 0);
        assertEquals(o4.goodsName + "/全部", ((TextView) popup.findViewById(R.id.goods_info_tv)).getText().toString());
        popup.findViewById(R.id.sift_commit_button).performClick();
        // Four orders share that goods.
        Backend.waitFor(() -> tab.mListData.size() == 4);
        // 全部 at the first level drops the goods filter
        popup = openFilter(tab);
        openPicker(tab, popup);
        // Position 0 of the first level is 全部.
        choose(tab, picker, 0);
        popup.findViewById(R.id.sift_commit_button).performClick();
        Backend.waitFor(() -> tab.mListData.size() == 10);

        // goods_tv opens the new pickup note, and goods_history_tv below opens the delivery
        // records. Each carries the order's id.
        Intent note = rowButton(tab, 4, R.id.goods_tv);
        assertEquals(NewGoodsActivity.class.getName(), note.getComponent().getClassName());
        assertEquals(4, note.getIntExtra("order_id", 0));
        assertEquals("ERP1004", note.getStringExtra("erp_id"));
        assertTrue(note.getBooleanExtra("transferRightFlag", false));
        Intent records = rowButton(tab, 5, R.id.goods_history_tv);
        assertEquals(GoodsRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(5, records.getIntExtra("order_id", 0));
        // order_left is order 5's remaining pickup, 30 tonnes.
        assertEquals(30.0, records.getDoubleExtra("order_left", 0), 1e-9);
    }

    /** Taps the search icon at the right end of the plate field. */
    private static void lookUpPlate(EditText plate) {
        // One pixel inside the right padding, within the band RightPicClickEditText takes as its
        // icon. The down event goes to the usual handling and the up event calls the listener.
        float x = plate.getWidth() - plate.getPaddingRight() - 1;
        // Both events carry time 0 and a y of 5 px; only x decides the hit.
        plate.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        plate.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void newPickupNoteWithCarsCreatesTheRecordAndRefreshesTheTab() {
        GoodsFragment tab = dispatchTab();
        NewGoodsActivity note = start(NewGoodsActivity.class, rowButton(tab, 4, R.id.goods_tv));
        // The contract code showing is the sign that the order's details have arrived.
        Backend.waitFor(() -> texts(note.getWindow().getDecorView()).contains("ERPHT202506100004"));
        String shown = texts(note.getWindow().getDecorView());
        Store.Order o4 = server.store().order(4);
        assertTrue(shown, shown.contains("客户公司：|" + o4.cername2 + "|合同编号：|ERPHT202506100004|交货方式：|自提|货品信息：|"
                + o4.goodsName + "/" + o4.specName + "/" + o4.gradeName + "|提货日期：" + Store.today() + "|剩余提货量：|120.0吨|货品等级：|"
                + o4.gradeName + "|"));

        // the ERP order number comes first, then the grade
        clickAndToast(note.findViewById(R.id.add_car_tv), "请先选择订单编号");
        note.findViewById(R.id.ds_order_rl).performClick();
        ListView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        // Picks the second ERP number by position and id; the null view is not used.
        numbers.performItemClick(null, 1, 1);
        assertEquals("DS202506100042", ((TextView) note.findViewById(R.id.ds_order_tv)).getText().toString());
        note.findViewById(R.id.goods_grade_ll).performClick();
        // The grades open in a popup window, not a dialog, so they are read from the last window.
        ListView grades = lastWindow().findViewById(R.id.list_view);
        // The second grade's text is read from its adapter view before the tap, to be compared
        // later with the note and with the stored record.
        String grade = ((TextView) grades.getAdapter().getView(1, null, grades)).getText().toString();
        grades.performItemClick(null, 1, 1);
        assertEquals(grade, ((TextView) note.findViewById(R.id.goods_grade_tv)).getText().toString());

        // a car: each empty field, an unknown plate and a bad phone are refused; a known plate fills the driver
        note.findViewById(R.id.add_car_tv).performClick();
        Dialog car = ShadowDialog.getLatestDialog();
        EditText plate = car.findViewById(R.id.car_number_edit), phone = car.findViewById(R.id.phone_edit),
                name = car.findViewById(R.id.name_edit), idCard = car.findViewById(R.id.id_card_edit),
                weight = car.findViewById(R.id.weight_edit);
        View add = car.findViewById(R.id.car_commit_button);
        // Each tap names the first empty field in order: plate, phone, name, ID card, weight.
        clickAndToast(add, "请输入司机车牌号");
        ShadowToast.reset();
        lookUpPlate(plate);
        // With the plate empty, the icon is refused at once with a toast, and the test reads that
        // toast without waiting.
        assertEquals("请输入车牌号码", ShadowToast.getTextOfLatestToast());
        plate.setText("沪Z99999");
        lookUpPlate(plate);
        // An unknown plate takes a server round trip before its toast, hence the wait.
        Backend.waitFor(() -> "未找到该车牌号的司机信息".equals(ShadowToast.getTextOfLatestToast()));
        clickAndToast(add, "请输入司机联系方式");
        phone.setText("13811112222");
        clickAndToast(add, "请输入司机姓名");
        name.setText("李四");
        clickAndToast(add, "请输入司机身份证号");
        idCard.setText("310101199001011234");
        clickAndToast(add, "请输入提货重量");
        weight.setText("12.345");
        // The weight field keeps at most three decimals, so the 6 appended to 12.345 is dropped.
        weight.append("6");
        assertEquals("12.345", weight.getText().toString());
        phone.setText("1381111222");
        // A ten-digit number is refused.
        clickAndToast(add, "请输入正确的联系方式");
        phone.setText("13911112222");
        add.performClick();
        // A valid car closes the dialog, and the note's total becomes its weight.
        assertFalse(car.isShowing());
        assertEquals("12.345吨", ((TextView) note.findViewById(R.id.number_tv)).getText().toString());

        // The field references from the first car are used again for the second.
        note.findViewById(R.id.add_car_tv).performClick();
        plate.setText("沪A12345");
        lookUpPlate(plate);
        // A known plate fills the name, phone and ID card from the server's driver record.
        Backend.waitFor(() -> "孙建国".equals(name.getText().toString()));
        assertEquals("13811112222", phone.getText().toString());
        assertEquals("310101198001011234", idCard.getText().toString());
        weight.setText("20");
        add.performClick();
        RecyclerView cars = note.findViewById(R.id.recycler_view);
        // Once a car is added, the transfer button is hidden.
        assertEquals(View.GONE, note.findViewById(R.id.transfer_goods_tv).getVisibility());
        // 12.345 + 20 = 32.345 tonnes.
        assertEquals("32.345吨", ((TextView) note.findViewById(R.id.number_tv)).getText().toString());
        // Row 1 is the second car, with its weight shown to one decimal as 20.0.
        assertEquals("沪A12345|删除|司机：|孙建国|电话：|13811112222|身份证：|310101198001011234|提货重量：|20.0吨|", texts(row(cars, 1)));
        // removing a car lowers the total
        row(cars, 1).findViewById(R.id.delete_tv).performClick();
        // Idles so the removal reaches the list before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cars.getAdapter().getItemCount());
        assertEquals("12.345吨", ((TextView) note.findViewById(R.id.number_tv)).getText().toString());

        // The commit button refuses a tap within a second of an earlier guarded tap.
        afterASecond();
        note.findViewById(R.id.commit_button).performClick();
        // The note only finishes once the server has taken the record.
        Backend.waitFor(note::isFinishing);
        Store.Delivery d = server.store().deliveries.get(server.store().deliveries.size() - 1);
        assertEquals(4, d.orderId);
        assertEquals("DS202506100042", d.erpOrderNo);
        assertEquals(grade, d.gradeName);
        assertEquals(1, d.rows.size());
        assertEquals(12.345, d.deliveryNum, 1e-9);
        // The hand-typed plate 沪Z99999 was stored as a new driver under the typed name.
        assertEquals("李四", server.store().drivers.stream().filter(v -> v.driverCarNo.equals("沪Z99999")).findFirst().get().driverName);
        // The tab reloads after the note closes: 120 − 12.345 leaves 107.655, and order 4 is
        // first.
        Backend.waitFor(() -> tab.mListData.get(0).id == 4 && tab.mListData.get(0).leftDeliveryNum == 107.655);
        assertEquals("待收货", tab.mListData.get(0).stateCn);
    }

    @Test
    public void transferOfGoodsRightSendsTheTypedReceivingCompany() {
        GoodsFragment tab = dispatchTab();
        // Order 15's note, used here for a transfer of goods right.
        NewGoodsActivity note = start(NewGoodsActivity.class, rowButton(tab, 15, R.id.goods_tv));
        Backend.waitFor(() -> texts(note.getWindow().getDecorView()).contains("ERPHT202506020015"));
        note.findViewById(R.id.transfer_goods_tv).performClick();
        Dialog transfer = ShadowDialog.getLatestDialog();
        EditText number = transfer.findViewById(R.id.take_number_edit), company = transfer.findViewById(R.id.receive_edit),
                contact = transfer.findViewById(R.id.contacts_edit), idCard = transfer.findViewById(R.id.id_card_edit),
                phone = transfer.findViewById(R.id.phone_edit);
        View add = transfer.findViewById(R.id.transfer_commit_button);
        // The receiving company starts filled in, and clearing it is refused below.
        assertEquals("江南建材采购有限公司", company.getText().toString());
        clickAndToast(add, "请输入提货数量");
        number.setText("30.5");
        company.setText("");
        clickAndToast(add, "请填写接收公司名称");
        company.setText("南京远大建设有限公司");
        clickAndToast(add, "请填写联系人");
        contact.setText("何丽");
        clickAndToast(add, "请填写身份证号");
        idCard.setText("320101198909098901");
        clickAndToast(add, "请填写手机号");
        phone.setText("13888889999");
        ((EditText) transfer.findViewById(R.id.wuliu_name_edit)).setText("苏通物流有限公司");
        add.performClick();
        assertFalse(transfer.isShowing());
        // A transfer hides both the add-car button and the transfer button.
        assertEquals(View.GONE, note.findViewById(R.id.add_car_tv).getVisibility());
        assertEquals(View.GONE, note.findViewById(R.id.transfer_goods_tv).getVisibility());
        // The total takes the transfer's quantity.
        assertEquals("30.5吨", ((TextView) note.findViewById(R.id.number_tv)).getText().toString());

        // the ERP order number is still wanted on submit
        clickAndToast(note.findViewById(R.id.commit_button), "请选择订单编号");
        note.findViewById(R.id.ds_order_rl).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        afterASecond();
        note.findViewById(R.id.commit_button).performClick();
        Backend.waitFor(note::isFinishing);
        Store.Delivery d = server.store().deliveries.get(server.store().deliveries.size() - 1);
        assertEquals(15, d.orderId);
        // The stored transfer has flagButton 1, and its single row carries 转货权 where a plate would
        // go.
        assertEquals(1, d.flagButton);
        assertEquals("南京远大建设有限公司", d.corpNameTransfer);
        assertEquals("苏通物流有限公司", d.corpNameAssign);
        assertEquals("转货权", d.rows.get(0).driverCarNo);
        assertEquals(30.5, d.deliveryNum, 1e-9);
    }

    @Test
    public void deliveryRecordsPageAndAConfirmedReceiptStays() {
        // Ten one-tonne records for order 5, with ids 20 to 29: k = 0 gives id 20 and number
        // TH202506070020.
        for (int k = 0; k < 10; k++) {
            Store.Delivery d = new Store.Delivery();
            d.id = 20 + k;
            d.orderId = 5;
            d.state = 1;
            d.deliveryNo = "TH2025060700" + (20 + k);
            d.deliveryDate = "2025-06-07";
            Store.Row r = new Store.Row();
            r.driverCarNo = "沪A12345";
            r.deliveryNum = 1;
            d.rows.add(r);
            server.store().deliveries.add(d);
        }
        Intent intent = rowButton(dispatchTab(), 5, R.id.goods_history_tv);
        GoodsRecordActivity records = start(GoodsRecordActivity.class, intent);
        Backend.waitFor(() -> records.mListData != null);
        String header = texts(records.getWindow().getDecorView());
        assertTrue(header, header.startsWith("提货记录|订单号：" + server.store().order(5).orderCode + "|"));
        assertTrue(header, header.contains("|50.0吨|") && header.contains("|20.0吨|"));
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // The first page shows ten records.
        assertEquals(10, list.getAdapter().getItemCount());
        Backend.scrollPastAFailedPage(server, list);
        // Page 2 adds one more record, TH202506050001.
        Backend.waitFor(() -> records.mListData.size() == 11);
        assertEquals(2, server.lastCall().get("pageNo").getAsInt());
        assertEquals("TH202506050001", records.mListData.get(10).deliveryNo);

        // the prompt asks first; cancel keeps the record waiting, confirm marks it received
        View first = row(list, 0);
        // The first row waits for receipt; the record it confirms is id 29, as checked below.
        assertTrue(texts(first), texts(first).endsWith("待收货|确认收货|"));
        first.findViewById(R.id.query_tv).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("确认收货？", ((TextView) prompt.findViewById(R.id.context_tv)).getText().toString());
        prompt.findViewById(R.id.prompt_cancel).performClick();
        assertFalse(prompt.isShowing());
        first.findViewById(R.id.query_tv).performClick();
        prompt.findViewById(R.id.prompt_query).performClick();
        // The prompt closes once the server has answered.
        Backend.waitFor(() -> !prompt.isShowing());
        assertTrue(texts(row(list, 0)).endsWith("已收货|"));
        // The server stored state 2 for that record.
        assertEquals(2, server.store().delivery(29).state);

        // A fresh records screen loads from the server again, so the received state was stored and
        // not only shown.
        GoodsRecordActivity again = start(GoodsRecordActivity.class, intent);
        Backend.waitFor(() -> again.mListData != null);
        assertTrue(texts(row(again.findViewById(R.id.recycler_view), 0)).endsWith("已收货|"));
    }

    @Test
    @Config(shadows = RecordingWebView.class)
    public void recordDetailShowsTheLetterAndDriversOrTheSignedNote() throws IOException {
        GoodsFragment tab = dispatchTab();
        GoodsRecordActivity records = start(GoodsRecordActivity.class, rowButton(tab, 5, R.id.goods_history_tv));
        Backend.waitFor(() -> records.mListData != null);
        // Tapping a record row starts its detail screen.
        row(records.findViewById(R.id.recycler_view), 0).performClick();
        RecordDetailActivity detail = start(RecordDetailActivity.class, shadowOf(records).getNextStartedActivity());
        RecyclerView drivers = detail.findViewById(R.id.recycler_view);
        // The drivers list only gets its adapter once the detail answer has arrived.
        Backend.waitFor(() -> drivers.getAdapter() != null);
        Store.Order o5 = server.store().order(5);
        // The letter is read from the shown text views under frame, joined by bars.
        String letter = texts(detail.findViewById(R.id.frame));
        assertEquals(o5.cername2 + "：|        我司委派下列车辆到贵司提（合同编号：" + o5.contractCode + "）" + o5.goodsName + " "
                + o5.brandName + " " + o5.specName + "，车辆信息如下，望贵司协助办理提货，提货地点：" + o5.warehouseCn + "|", letter);
        assertEquals("沪A12345|2025-06-05 08:30:00|司机：|孙建国|电话：|13811112222|身份证：|310101198001011234|提货重量：|20.0吨|",
                texts(row(drivers, 0)));
        // a pull whose answer fails to come still ends the spinner
        SwipeRefreshLayout swipe = detail.findViewById(R.id.swipe_refresh_widget);
        server.failNext(1);
        // The spinner is set by hand, as a pull would set it, before onRefresh is called directly.
        swipe.setRefreshing(true);
        detail.onRefresh();
        Backend.waitFor(() -> !swipe.isRefreshing());

        // Order 18's first record has a signed note, so its detail shows a web page instead of the
        // letter frame.
        GoodsRecordActivity signed = start(GoodsRecordActivity.class, rowButton(tab, 18, R.id.goods_history_tv));
        Backend.waitFor(() -> signed.mListData != null);
        row(signed.findViewById(R.id.recycler_view), 0).performClick();
        RecordDetailActivity note = start(RecordDetailActivity.class, shadowOf(signed).getNextStartedActivity());
        WebView page = note.findViewById(R.id.web_view);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, note.findViewById(R.id.frame).getVisibility());
        String viewer = "https://app.shop.example//PDF_viewer/web/viewer.html?file=/delivery/sign/8.pdf";
        // Matched exactly against the URLs the WebView was told to load.
        assertTrue(RecordingWebView.LOADED.toString(), RecordingWebView.LOADED.contains(viewer));
        // Fetches the URL for real. Backend's proxy settings route it to the replacement server,
        // whose answer names the note's delivery number.
        try (InputStream in = new URL(viewer).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("提货单 TH202506060008"));
        }
    }
}
