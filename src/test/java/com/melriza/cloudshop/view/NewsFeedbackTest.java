/*
 * Robolectric tests of the feedback screen and of the news list with its article page, each run
 * against a backend started and logged in as the buyer beforehand. The feedback test steps through
 * the validation messages, picks a type from a popup list filled from the server, submits it and
 * reads the stored record back from the server's store. The news test adds news to the store, then
 * pages and refreshes the list. It opens the first row and checks that the recording web view
 * loaded the article link, and fetches that link to check the page's text.
 */
package com.melriza.cloudshop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melriza.cloudshop.Backend;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RecordingWebView;
import com.melriza.cloudshop.view.activity.FeedBackActivity;
import com.melriza.cloudshop.view.activity.QuotationDetailActivity;
import com.melriza.cloudshop.view.activity.QuotationInfoListActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cloudshop.server.ReplacementServer;
import cloudshop.server.Store;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class NewsFeedbackTest {
    /**
     * Kept so tests can inspect the server's store after a screen has sent its request.
     */
    private ReplacementServer server;

    @Before
    public void startServer() {
        server = Backend.start();
        Backend.login("buyer", "buyer123");
    }

    @Test
    public void feedbackTakesATypeFromTheServerAndIsStored() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // With no text entered, the content message comes first; the type message is shown only
        // once content exists.
        assertEquals("请输入您的意见反馈！", PasswordTest.tap(feedback, R.id.commit_button, false));
        ((EditText) feedback.findViewById(R.id.content_et)).setText("订单列表希望能按日期筛选");
        assertEquals("请选择意见类型！", PasswordTest.tap(feedback, R.id.commit_button, false));
        // Neither rejected attempt reaches the server's store.
        assertTrue(server.store().feedback.isEmpty());

        feedback.findViewById(R.id.feed_tv).performClick();
        // The type list comes from the server, so the popup can appear only after its answer; the
        // wait covers that delay.
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = popup.getContentView().findViewById(R.id.list_view);
        assertEquals(4, types.getAdapter().getCount());
        // Position 1 is tapped, and the record stored below has infoType 2.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        assertFalse(popup.isShowing());
        assertEquals("界面问题", ((TextView) feedback.findViewById(R.id.feed_tv)).getText().toString());

        assertEquals("提交成功！", PasswordTest.tap(feedback, R.id.commit_button, true));
        assertTrue(feedback.isFinishing());
        Store.Feedback stored = server.store().feedback.get(0);
        assertEquals("订单列表希望能按日期筛选", stored.memo);
        assertEquals(2, stored.infoType);
        // User id 3 is the buyer logged in before the test.
        assertEquals(3, stored.userId);
    }

    @Test
    public void newsListPagesRefreshesFromThePageOneAndOpensTheArticle() throws IOException {
        for (int i = 0; i < 10; i++) { // 15 banner news: a full first page and a second of 5
            Store.News n = new Store.News();
            n.id = 100 + i;
            n.title = "钢材周报 " + i;
            n.showBanner = true;
            // The day cycles through i % 9 + 1, so i = 9 gives day 1 again; creation times repeat.
            n.createTime = "2025-01-0" + (i % 9 + 1) + " 08:00:00";
            server.store().news.add(n);
        }
        QuotationInfoListActivity list = Robolectric.buildActivity(QuotationInfoListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Backend.waitFor(() -> rows.getAdapter() != null);
        // The first answer fills one page of 10 rows.
        assertEquals(10, rows.getAdapter().getItemCount());

        // The fling runs the list to its end, which asks for the next page; idling three seconds
        // lets the fling finish.
        rows.fling(0, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 15);

        // A refresh reloads from page one, so the row count drops from 15 back to 10.
        list.onRefresh(); // what the swipe-refresh layout calls on a pull
        Backend.waitFor(() -> rows.getAdapter().getItemCount() != 15);
        assertEquals(10, rows.getAdapter().getItemCount());

        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The click is taken by the row's inner linear layout; the intent it starts carries the
        // news id as Quotation_id.
        rows.getChildAt(0).findViewById(R.id.linear).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(QuotationDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("Quotation_id", 0));
        // LOADED is cleared so the wait below sees only what the detail screen loads.
        RecordingWebView.LOADED.clear();
        Robolectric.buildActivity(QuotationDetailActivity.class, open).setup();
        Backend.waitFor(() -> !RecordingWebView.LOADED.isEmpty());
        String link = server.store().news(1).linkAddress;
        assertTrue(RecordingWebView.LOADED.contains(link));
        // The link is fetched directly to check that the server serves the article text.
        try (InputStream page = new URL(link).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("六月下旬螺纹钢价格企稳回升"));
        }
    }
}
