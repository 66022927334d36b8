/*
 * Walks the launch sequence screen by screen under Robolectric. Each screen is shown, then the
 * test asks which activity it started and builds that one from its intent, stopping when none was
 * started. On the guide screen every pager page is shown, and then the view with id text1 is
 * tapped to move on. Showing a screen prints its visible texts and draws its decor view into a
 * numbered PNG.
 */
package com.melriza.cloudshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melriza.cloudshop.view.activity.LauncherActivity;
import com.melriza.cloudshop.view.activity.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The README's start command: the replacement server, then the app from its launcher activity
 * through the screens the launch flow opens, printing each screen's activity and texts and saving
 * a PNG of it under target/screens. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static final File SCREENS = new File("target/screens");
    /**
     * Numbers the PNG files in the order they are taken, so their names sort in sequence.
     */
    private int shot;

    @Test
    public void start() throws IOException {
        System.out.println("replacement server on port " + Backend.start().port());
        SCREENS.mkdirs();
        Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        while (screen != null) {
            show(screen, "");
            if (screen instanceof NavigationActivity) {
                ViewPager guide = screen.findViewById(R.id.viewpager);
                // Starts at page 1 because page 0 was already shown when the screen first came up.
                for (int page = 1; page < guide.getAdapter().getCount(); page++) {
                    guide.setCurrentItem(page, false);
                    shadowOf(Looper.getMainLooper()).idle();
                    show(screen, " page " + (page + 1));
                }
                screen.findViewById(R.id.text1).performClick();
            }
            // Lets delayed tasks posted within the next second run, such as a timer that starts
            // the next screen, before asking for the started intent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = next == null ? null
                    : (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void show(Activity screen, String part) throws IOException {
        // A condition that is already true only idles the main looper once, which flushes pending
        // work before the screen is read.
        Backend.waitFor(() -> true);
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + screen.getClass().getSimpleName() + part + ":" + texts);
        // Falls back to 480 by 800 when the view has no laid-out size, because createBitmap
        // rejects a zero width or height.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // %02d pads the counter, so the fifth shot of LauncherActivity is saved as
        // 05-LauncherActivity.png.
        File file = new File(SCREENS, String.format("%02d-%s.png", ++shot, screen.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is also false when an ancestor is hidden, so a hidden subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out of the printed list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
