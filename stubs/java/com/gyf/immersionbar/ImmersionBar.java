/*
 * Stand-in for the ImmersionBar library (com.gyf.immersionbar), which no registry serves for the
 * support library. Only the members the app calls: a chain of settings per activity or fragment,
 * applied to the window's status and navigation bars by init().
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    /** One instance per activity or fragment, so a later chain keeps what an earlier one set. */
    private static final Map<Object, ImmersionBar> BARS = new WeakHashMap<>();

    private final Object owner;
    private int statusBarColor = Color.TRANSPARENT;
    private int navigationBarColor = Color.BLACK;
    private Boolean fitsSystemWindows;
    private boolean statusBarDarkFont;
    private boolean fullScreen;
    private int statusBarViewId;
    private View statusBarViewDone;

    private ImmersionBar(Object owner) {
        this.owner = owner;
    }

    private static synchronized ImmersionBar get(Object owner) {
        ImmersionBar bar = BARS.get(owner);
        if (bar == null) {
            bar = new ImmersionBar(owner);
            BARS.put(owner, bar);
        }
        return bar;
    }

    public static ImmersionBar with(Activity activity) {
        return get(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return get(fragment);
    }

    private Activity activity() {
        return owner instanceof Fragment ? ((Fragment) owner).getActivity() : (Activity) owner;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity(), colorRes);
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColor = ContextCompat.getColor(activity(), colorRes);
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        statusBarDarkFont = darkFont;
        return this;
    }

    /** The content is also laid out under the navigation bar. */
    public ImmersionBar fullScreen(boolean full) {
        fullScreen = full;
        return this;
    }

    /** The view with this id stands under the status bar: it is grown by the bar's height. */
    public ImmersionBar statusBarView(int viewId) {
        statusBarViewId = viewId;
        return this;
    }

    /**
     * Allows the status bar colour to be blended towards a transform colour; the app sets none,
     * so the colour stays as given.
     */
    public ImmersionBar statusBarColorTransformEnable(boolean enable) {
        return this;
    }

    public void init() {
        Activity activity = activity();
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        int ui = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
            window.setNavigationBarColor(navigationBarColor);
        }
        // A transparent status bar (no colour given) lets the content draw beneath it.
        if (Color.alpha(statusBarColor) < 255) {
            ui |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (fullScreen) {
            ui |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (statusBarDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(ui);

        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (fitsSystemWindows != null && content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
            ViewCompat.requestApplyInsets(content.getChildAt(0));
        }
        View barView = statusBarViewId == 0 ? null : activity.findViewById(statusBarViewId);
        if (barView != null && barView != statusBarViewDone) {
            statusBarViewDone = barView;
            int height = statusBarHeight(activity);
            ViewGroup.LayoutParams lp = barView.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += height;
                barView.setLayoutParams(lp);
            }
            barView.setPadding(barView.getPaddingLeft(), barView.getPaddingTop() + height,
                    barView.getPaddingRight(), barView.getPaddingBottom());
        }
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
    }
}
