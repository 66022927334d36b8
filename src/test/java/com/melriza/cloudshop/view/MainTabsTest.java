/*
 * Checks the main screen's five-tab bottom bar, once logged out and once after a backend login.
 * For each tab it checks the pager page and the visible fragment. It also covers the double back
 * press: the first press shows a toast, and the second must call System.exit(0). A temporary
 * SecurityManager turns that exit into an exception so the test process keeps running.
 */
package com.melriza.cloudshop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.britevo.bottom.BottomNavigationBar;
import com.melriza.cloudshop.Backend;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.view.activity.MainActivity;
import com.melriza.cloudshop.view.fragment.GoodsFragment;
import com.melriza.cloudshop.view.fragment.HomeFragment;
import com.melriza.cloudshop.view.fragment.OrderFragment;
import com.melriza.cloudshop.view.fragment.PersonalFragment;
import com.melriza.cloudshop.view.fragment.SaleFragment;

import java.security.Permission;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * Bar index i must show the fragment class at TABS[i].
     */
    private static final Class<?>[] TABS = {HomeFragment.class, SaleFragment.class, OrderFragment.class,
            GoodsFragment.class, PersonalFragment.class};

    @Before
    public void startServer() {
        Backend.start();
    }

    private static void walkTabs(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation_bar);
        assertEquals(5, bar.getChildCount());
        for (int i = 0; i < 5; i++) {
            bar.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            Fragment shown = null;
            // Takes the last fragment from TABS whose user-visible hint is set. If none qualifies,
            // shown stays null and the next assertion throws.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.getUserVisibleHint() && Arrays.asList(TABS).contains(f.getClass())) {
                    shown = f;
                }
            }
            assertEquals(TABS[i], shown.getClass());
            assertTrue(shown.getView().isShown());
        }
    }

    @Test
    public void bottomBarSwitchesTheFiveTabsLoggedOutAndIn() {
        // First pass, logged out.
        walkTabs(Robolectric.buildActivity(MainActivity.class).setup().get());
        Backend.login("buyer", "buyer123");
        // A new MainActivity is built after the login so it starts in the logged-in state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        walkTabs(main);
        assertEquals(View.GONE, main.findViewById(R.id.login_button).getVisibility());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The first press only warns and does not finish the activity.
        assertTrue(!main.isFinishing());
        SecurityManager previous = System.getSecurityManager();
        // Allows every permission but turns any exit into a SecurityException carrying the status,
        // so System.exit can be observed without stopping the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the second press must end the process");
        } catch (SecurityException exit) {
            // The process would have exited with status 0.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restores the previous manager even when the assertion fails.
            System.setSecurityManager(previous);
        }
        // The activity is finishing even though the exit was blocked.
        assertTrue(main.isFinishing());
    }
}
