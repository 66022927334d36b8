/*
 * Robolectric tests of the main screen's personal tab and of the settings screen, each run against
 * a backend started before the test. Each test logs in as the buyer and builds the screen. It then
 * clicks entries and reads the next started intent from the activity's shadow to check where each
 * entry leads. The settings test also puts a file in the app's cache directory, so the cache size
 * label and its clearing can be seen, and checks what logging out leaves in the shared
 * preferences.
 */
package com.melriza.cloudshop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melriza.cloudshop.Backend;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RangerContext;
import com.melriza.cloudshop.view.activity.AboutActivity;
import com.melriza.cloudshop.view.activity.FeedBackActivity;
import com.melriza.cloudshop.view.activity.LoginActivity;
import com.melriza.cloudshop.view.activity.MainActivity;
import com.melriza.cloudshop.view.activity.QuotationInfoListActivity;
import com.melriza.cloudshop.view.activity.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    @Before
    public void startServer() {
        // Runs before each test method, so the backend is up before any login the test makes.
        Backend.start();
    }

    /**
     * Clicks the view with the given id and returns the class name of the activity that the click
     * started. getNextStartedActivity takes the intent off the shadow's queue, so consecutive
     * calls check consecutive clicks. A click that starts nothing leaves null there, and
     * getComponent then throws.
     */
    private static String opened(Activity from, int entry) {
        from.findViewById(entry).performClick();
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void personalTabShowsTheUserAndItsEntriesLeadOn() {
        Backend.login("buyer", "buyer123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(4).performClick();
        // Idling the main looper lets posted work run, so the name and phone views hold their text
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("王强", ((TextView) main.findViewById(R.id.name)).getText().toString());
        assertEquals("手机号：13900000003", ((TextView) main.findViewById(R.id.phone)).getText().toString());

        assertEquals(QuotationInfoListActivity.class.getName(), opened(main, R.id.info_rl));
        assertEquals(FeedBackActivity.class.getName(), opened(main, R.id.feedback_rl));
        assertEquals(SettingActivity.class.getName(), opened(main, R.id.setting_rl));
        // The service phone entry starts a dial intent with no component, so it is checked by
        // action and data rather than through opened.
        main.findViewById(R.id.service_phone_rl).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        // The entry at index k switches the pager to page k + 1: sale orders to 1, purchase orders
        // to 2 and goods info to 3.
        int[] entries = {R.id.sale_order_rl, R.id.purchase_order_rl, R.id.goods_info_rl};
        for (int tab = 1; tab <= 3; tab++) {
            main.findViewById(entries[tab - 1]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, pager.getCurrentItem());
            // Returning to page 4 without animation shows the personal page again before the next
            // entry is clicked.
            pager.setCurrentItem(4, false);
        }
    }

    @Test
    public void settingsShowVersionAndCacheClearTheCacheAndLogOut() throws IOException {
        Backend.login("buyer", "buyer123");
        // The 2048 zero bytes written below make the cache non-empty, so the size label ends in KB
        // before clearing.
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "pictures.tmp"))) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 of the about row and of the clear row is the text view holding the version and
        // the cache size.
        TextView version = (TextView) ((ViewGroup) settings.findViewById(R.id.about)).getChildAt(1);
        TextView size = (TextView) ((ViewGroup) settings.findViewById(R.id.clear)).getChildAt(1);
        assertEquals("1.2.4", version.getText().toString());
        assertTrue(size.getText().toString().endsWith("KB"));

        settings.findViewById(R.id.clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0B", size.getText().toString());
        // Clearing removes the file written above, so the directory listing is empty.
        assertEquals(0, cache.list().length);

        assertEquals(AboutActivity.class.getName(), opened(settings, R.id.about));
        // opened only checks the intent, so the about screen is built separately to test its back
        // button.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.back_button).performClick();
        assertTrue(about.isFinishing());

        settings.findViewById(R.id.quit_button).performClick();
        // Log-out must drop the user id, phone and password keys. getBoolean defaults of true and
        // false make the next two checks pass only when HAS_LOGIN_CACHE is stored as false and
        // HAVE_SPLASH_SHOW as true.
        SharedPreferences prefs = RangerContext.getInstance().getSharedPreferences();
        assertFalse(prefs.contains("elion_user_id") || prefs.contains("elion_user_phoneVsid") || prefs.contains("password"));
        assertFalse(prefs.getBoolean("HAS_LOGIN_CACHE", true));
        assertTrue(prefs.getBoolean("HAVE_SPLASH_SHOW", false));
        // The log-out intent is resolved through the package manager, which finds the activity it
        // reaches even without an explicit class name.
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(login, 0).activityInfo.name);
    }
}
