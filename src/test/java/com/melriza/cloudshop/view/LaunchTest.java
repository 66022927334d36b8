/*
 * Walks the start-up flow. A first launch goes from the launcher to a three-page guide, whose
 * start button opens the main screen. A later launch in the same test must go straight to the main
 * screen. The backend is started before the test.
 */
package com.melriza.cloudshop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melriza.cloudshop.Backend;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.view.activity.LauncherActivity;
import com.melriza.cloudshop.view.activity.MainActivity;
import com.melriza.cloudshop.view.activity.NavigationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void startServer() {
        Backend.start();
    }

    /**
     * Builds the launcher and advances the main looper's clock by 1000 ms so that delayed work
     * runs. It then checks that the launcher has finished and returns the intent it started; a
     * delay longer than 1000 ms would fail the finishing check.
     */
    private static Intent launch() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(launcher.isFinishing());
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsTheGuideThenMainAndLaterLaunchesGoStraightToMain() {
        Intent guide = launch();
        assertEquals(NavigationActivity.class.getName(), guide.getComponent().getClassName());

        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, guide).setup().get();
        ViewPager pager = navigation.findViewById(R.id.viewpager);
        View start = navigation.findViewById(R.id.text1);
        LinearLayout dots = navigation.findViewById(R.id.linear);
        // Three pages, each with its own indicator dot.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());

        pager.setCurrentItem(1);
        // The start button stays hidden on the middle page.
        assertEquals(View.GONE, start.getVisibility());
        // The dot for the current page uses white_dot and dot 0 uses white_solid_dot.
        assertEquals(R.drawable.white_dot, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.white_solid_dot, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        pager.setCurrentItem(2);
        // On the last page the start button appears.
        assertEquals(View.VISIBLE, start.getVisibility());

        start.performClick();
        Intent main = shadowOf(navigation).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(navigation.isFinishing());
        // Starting MainActivity from the guide's intent completes the first-run path before the
        // second launch.
        Robolectric.buildActivity(MainActivity.class, main).setup();

        // The second launch skips the guide.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
