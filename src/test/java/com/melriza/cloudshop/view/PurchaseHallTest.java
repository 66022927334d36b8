/*
 * Tests the purchase hall and the screens its rows lead to. The action on a row depends on the
 * login and on the listing's qualification state. A quote is validated and stored, and a
 * qualification upload sends the picked images. The file reuses the static list, row, popup and
 * picker helpers of SalesHallTest. Its own helpers work as a chain: hall opens the hall and waits
 * for the date tab's first ten rows; act taps a row's action and returns the intent started;
 * listing reads the listing id in that intent; prompt returns the text of the showing dialog;
 * state gives a row's status. Each test reads and changes the replacement server's store directly,
 * to cause failures and to check what was saved.
 */
package com.melriza.cloudshop.view;

import static com.melriza.cloudshop.view.SalesHallTest.back;
import static com.melriza.cloudshop.view.SalesHallTest.count;
import static com.melriza.cloudshop.view.SalesHallTest.fragment;
import static com.melriza.cloudshop.view.SalesHallTest.list;
import static com.melriza.cloudshop.view.SalesHallTest.listsShown;
import static com.melriza.cloudshop.view.SalesHallTest.pageAgainAfterAFailure;
import static com.melriza.cloudshop.view.SalesHallTest.pick;
import static com.melriza.cloudshop.view.SalesHallTest.popup;
import static com.melriza.cloudshop.view.SalesHallTest.row;
import static com.melriza.cloudshop.view.SalesHallTest.settled;
import static com.melriza.cloudshop.view.SalesHallTest.text;
import static com.melriza.cloudshop.view.SalesHallTest.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.britevo.photo.RangerPictureSelectorActivity;
import com.melriza.cloudshop.Backend;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.entity.PurchaseListResult;
import com.melriza.cloudshop.view.activity.PurchaseDetailActivity;
import com.melriza.cloudshop.view.activity.PurchaseHallActivity;
import com.melriza.cloudshop.view.activity.QualificationsCommitActivity;
import com.melriza.cloudshop.view.fragment.purchase.PurchaseHallDataFragment;
import com.melriza.cloudshop.view.fragment.purchase.PurchaseHallNumberFragment;
import com.melriza.cloudshop.view.fragment.purchase.PurchaseHallPriceFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import cloudshop.server.ReplacementServer;
import cloudshop.server.Store;

@RunWith(RobolectricTestRunner.class)
public class PurchaseHallTest {
    /**
     * The three tab fragments of the hall. Loops over this array check each tab the same way, and
     * it is passed whole to settled and listsShown.
     */
    private static final Class<?>[] TABS = {PurchaseHallDataFragment.class, PurchaseHallNumberFragment.class, PurchaseHallPriceFragment.class};
    /**
     * Set fresh for each test by startServer.
     */
    private ReplacementServer server;

    @Before
    public void startServer() {
        server = Backend.start();
    }

    /** The purchase hall with its date tab's first page loaded. */
    private static PurchaseHallActivity hall() {
        // Waiting for ten rows makes sure the first page is loaded before any row is tapped.
        // Clearing the started activities drops any intent from setup, so act returns only what
        // its own tap started.
        PurchaseHallActivity hall = Robolectric.buildActivity(PurchaseHallActivity.class).setup().get();
        RecyclerView byDate = list(hall, PurchaseHallDataFragment.class);
        Backend.waitFor(() -> count(byDate) == 10);
        shadowOf(hall).clearNextStartedActivities();
        return hall;
    }

    /** Taps the action of the date tab's row; the listing the screen it opens is given. */
    private static Intent act(PurchaseHallActivity hall, int position) {
        // row scrolls the position into view and waits for its holder, so positions beyond the
        // visible rows work too.
        row(list(hall, PurchaseHallDataFragment.class), position).findViewById(R.id.state3_tv).performClick();
        // null when the tap started nothing, as when a prompt dialog opens instead.
        return shadowOf(hall).getNextStartedActivity();
    }

    private static int listing(Intent intent) {
        // The listing travels as the serializable extra info_detail. A missing extra makes reading
        // id throw a NullPointerException.
        return ((PurchaseListResult.DataBean.RecordsBean) intent.getSerializableExtra("info_detail")).id;
    }

    private static String prompt() {
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is still showing, so that a closed prompt is never read
        // by mistake.
        assertTrue(prompt.isShowing());
        return ((TextView) prompt.findViewById(R.id.context_tv)).getText().toString();
    }

    private static String state(PurchaseHallActivity hall, int position) {
        View row = row(list(hall, PurchaseHallDataFragment.class), position);
        // The state text, with a plus sign added when the action view is visible. For example, a
        // quoting row with its button reads 报价中+, while a row under review without it reads 审核中.
        return text(row, R.id.state_tv) + (row.findViewById(R.id.state3_tv).getVisibility() == View.VISIBLE ? "+" : "");
    }

    @Test
    public void rowActionsFollowTheQualificationStateAndTheFilterNarrowsTheHall() throws Exception {
        // As a guest, row 0's action opens the authorization link and shows a toast asking for
        // login.
        PurchaseHallActivity guest = hall();
        Intent login = act(guest, 0);
        assertEquals("elion://com.melriza.cloudshop/authorization?tag=h5", login.getDataString());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        Backend.login("seller", "seller123");
        // once logged in, the hall opened before opens a listing that needs no qualification
        for (Class<?> tab : TABS) {
            List<?> shown = (List<?>) tab.getField("mListData").get(fragment(guest.getSupportFragmentManager().getFragments(), tab));
            int open = 0;
            // Advances to the first row with state 99; if there is none, get runs past the end and
            // throws.
            while (((PurchaseListResult.DataBean.RecordsBean) shown.get(open)).cerState != 99) {
                open++;
            }
            row(list(guest, tab), open).findViewById(R.id.state3_tv).performClick();
            assertEquals(tab.getSimpleName(), PurchaseDetailActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        }
        // A new hall shows the logged-in states of the first six rows. A plus sign marks rows
        // whose action button shows.
        PurchaseHallActivity hall = hall();
        List<String> states = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            states.add(state(hall, i));
        }
        assertEquals(List.of("报价中+", "审核通过+", "审核拒绝+", "审核中", "报价中+", "报价中+"), states);
        // each tab asks again for a page that failed to come
        for (Class<?> tab : TABS) {
            // Each tab must first hold ten rows. Then a failed page is asked for again, the list
            // reaches 20, and the page last requested is 2.
            Backend.waitFor(() -> count(list(hall, tab)) == 10);
            assertEquals(tab.getSimpleName(), 2, pageAgainAfterAFailure(hall, tab, server, 20));
        }
        // Row 1 opens listing 2 directly. Row 2 starts nothing and shows the expired-licence
        // prompt instead.
        assertEquals(2, listing(act(hall, 1)));
        assertEquals(null, act(hall, 2));
        assertEquals("营业执照已过期，请重新上传", prompt());
        // Confirming the prompt opens the qualification screen for listing 3.
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_query).performClick();
        Intent qualify = shadowOf(hall).getNextStartedActivity();
        assertEquals(QualificationsCommitActivity.class.getName(), qualify.getComponent().getClassName());
        assertEquals(3, listing(qualify));
        // Row 5 asks for qualification first. Cancel closes that dialog without starting anything.
        assertEquals(null, act(hall, 5));
        assertEquals("请先进行企业资质认证！", prompt());
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_cancel).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // The purchase hall's filter popup hides the hot-area and settlement rows.
        hall.findViewById(R.id.right_share).performClick();
        View sift = popup().getContentView();
        assertEquals(View.GONE, sift.findViewById(R.id.hot_area_ll).getVisibility());
        assertEquals(View.GONE, sift.findViewById(R.id.settlement_method_ll).getVisibility());
        ((EditText) sift.findViewById(R.id.price_low_edit)).setText("5000");
        // 冷轧板, 首钢, then 全部 brands on the way back through the 品牌 tab
        sift.findViewById(R.id.goods_info_tv).performClick();
        pick(3);
        pick(1);
        back(R.id.info2_tv);
        pick(0);
        // The label shows the goods name and 全部, since the brand picked first was replaced on the
        // way back.
        assertEquals("冷轧板/全部", ((TextView) sift.findViewById(R.id.goods_info_tv)).getText().toString());
        sift.findViewById(R.id.sift_commit_button).performClick();
        RecyclerView byDate = list(hall, PurchaseHallDataFragment.class);
        // The lower price bound and the goods pick leave three rows, in the order checked.
        Backend.waitFor(() -> count(byDate) == 3);
        assertEquals("冷轧板 / DC01 1.0*1250 / 首钢", text(row(byDate, 0), R.id.info_tv));
        assertEquals("冷轧板 / SPCC 0.8*1000 / 马钢", text(row(byDate, 1), R.id.info_tv));

        // logged in on another device: the tabs ask for a login, and show their lists once it is made
        settled(hall, TABS);
        // Replacing session 1 in the store, as a login elsewhere does, makes the next list
        // requests fail. settled before it keeps an earlier answer from landing afterwards.
        server.store().sessions.put(1, "elsewhere");
        // Committing the popup reloads every tab, and each then shows its login button instead of
        // the list.
        hall.findViewById(R.id.right_share).performClick();
        sift.findViewById(R.id.sift_commit_button).performClick();
        listsShown(hall, false, TABS);
        // After logging in again, a second commit brings the lists back, and the date tab keeps
        // its filter with three rows.
        Backend.login("seller", "seller123");
        hall.findViewById(R.id.right_share).performClick();
        sift.findViewById(R.id.sift_commit_button).performClick();
        listsShown(hall, true, TABS);
        Backend.waitFor(() -> count(byDate) == 3);
    }

    @Test
    public void quoteChecksThePriceAndMarksTheRowSupplied() {
        Backend.login("seller", "seller123");
        PurchaseHallActivity hall = hall();
        // Row 7 of the date tab, for the logged-in seller, opens the purchase detail of listing 8.
        Intent quote = act(hall, 7);
        assertEquals(PurchaseDetailActivity.class.getName(), quote.getComponent().getClassName());
        PurchaseDetailActivity detail = Robolectric.buildActivity(PurchaseDetailActivity.class, quote).setup().get();
        String shown = texts(detail.findViewById(android.R.id.content));
        for (String s : new String[]{"北方钢材物流有限公司", "热轧卷板 / Q345B 4.0*1500 / 宝钢", "面谈", "180.0吨", "款到发货", "天津东丽物流园"}) {
            // Each value must end one of the texts shown, so a value shown only inside a longer
            // text fails the check.
            assertTrue(s + " in " + shown, shown.contains(s + "\n"));
        }
        View commit = detail.findViewById(R.id.commit_button);
        // The first checks run locally: an empty price, then a price under 50. Each gives a toast
        // and nothing is sent.
        commit.performClick();
        assertEquals("请输入单价", ShadowToast.getTextOfLatestToast());
        EditText price = detail.findViewById(R.id.price_edit);
        price.setText("30");
        commit.performClick();
        assertEquals("单价不能小于50元", ShadowToast.getTextOfLatestToast());
        // 4150.5 passes; the screen finishing marks a successful save.
        price.setText("4150.5");
        ((EditText) detail.findViewById(R.id.remark_edit)).setText("三日内发货");
        commit.performClick();
        Backend.waitFor(detail::isFinishing);

        // The newest quote in the store is the one just saved. It is for listing 8 by user 1, with
        // the price and remark as typed, and its order belongs to user 1.
        Store.Quote saved = server.store().quotes.get(server.store().quotes.size() - 1);
        assertEquals(8, saved.listingId);
        assertEquals(1, saved.userId);
        assertEquals(4150.5, saved.price, 0);
        assertEquals("三日内发货", saved.memo);
        assertEquals(1, server.store().order(saved.orderId).ownerUserId);
        // The row is redrawn with the supplied state and no action button.
        Backend.waitFor(() -> state(hall, 7).equals("已供货"));
    }

    @Test
    public void qualificationUploadsThePickedImagesAndPutsTheRowUnderReview() throws Exception {
        Backend.login("seller", "seller123");
        PurchaseHallActivity hall = hall();
        // Row 5 asks for qualification; confirming opens the commit screen with the listing's
        // intent.
        act(hall, 5);
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_query).performClick();
        QualificationsCommitActivity commit = Robolectric.buildActivity(QualificationsCommitActivity.class,
                shadowOf(hall).getNextStartedActivity()).setup().get();
        assertEquals("请上传营业执照及道路运输许可证", ((TextView) commit.findViewById(R.id.need_tv)).getText().toString());
        View button = commit.findViewById(R.id.commit_button);
        // Submitting asks for confirmation first. Confirming with no picture gives a toast and
        // sends nothing.
        button.performClick();
        assertEquals("确认提交供货资质信息？", prompt());
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_query).performClick();
        assertEquals("请选择图片!", ShadowToast.getTextOfLatestToast());

        // settlement_tv starts the picture selector for a result. The test answers it with one
        // item whose file does not exist yet.
        commit.findViewById(R.id.settlement_tv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(commit).getNextStartedActivityForResult();
        assertEquals(RangerPictureSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "licence.png");
        RangerPictureSelectorActivity.PicItem item = new RangerPictureSelectorActivity.PicItem();
        item.uri = image.getPath();
        ArrayList<RangerPictureSelectorActivity.PicItem> picked = new ArrayList<>(List.of(item));
        shadowOf(commit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("picList", picked));
        // a picture gone from the device is left out, so nothing is sent and the screen is freed
        button.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_query).performClick();
        // The latest dialog is now the loading one. The test waits for it to close and checks the
        // screen stays open.
        Dialog loading = ShadowDialog.getLatestDialog();
        Backend.waitFor(() -> !loading.isShowing());
        assertTrue(!commit.isFinishing());
        // a refused upload frees it too (the account logged in on another device meanwhile)
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", image);
        // put returns the session it replaced. It is kept so the session can be restored once the
        // refused upload is checked.
        String session = server.store().sessions.put(1, "another-device");
        button.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_query).performClick();
        Backend.waitFor(() -> "您的账号已在其他设备登录，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        server.store().sessions.put(1, session);
        // and a refused save (the purchase was withdrawn meanwhile)
        Store.Listing withdrawn = server.store().purchase(6);
        server.store().purchases.remove(withdrawn);
        button.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_query).performClick();
        Backend.waitFor(() -> "采购信息不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        server.store().purchases.add(withdrawn);
        button.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_query).performClick();
        Backend.waitFor(commit::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您的资质审核资料提交成功"));

        // The stored qualification for listing 6 and user 1 is in state 0 with one file.
        Store.Qual qual = server.store().qual(6, 1);
        assertEquals(0, qual.state);
        assertEquals(1, qual.files.size());
        String path = qual.files.get(0).getAsJsonObject().get("filePath").getAsString();
        // The bytes sent are those of the JPEG under the cache directory at
        // ranger_image/licence.jpg, made from the picked PNG.
        byte[] sent = Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getCacheDir(), "ranger_image/licence.jpg").toPath());
        // The saved path is a URL. Reading it back must give exactly the bytes sent.
        try (InputStream in = new URL(path).openStream()) {
            assertArrayEquals(sent, in.readAllBytes());
        }
        // The row changes to under review, with no action button.
        Backend.waitFor(() -> state(hall, 5).equals("审核中"));
    }
}
