package com.melriza.cloudshop;

import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProvider;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import cloudshop.server.ReplacementServer;

import com.melriza.cloudshop.view.activity.LoginActivity;

import com.hwangjr.rxbus.RxBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The replacement server, started in-process once; the app reaches it through the JVM's proxy
 * setting, whatever host its URLs name. Each test starts from the seed data.
 */
public final class Backend {
    private static ReplacementServer server;

    private Backend() {
    }

    public static synchronized ReplacementServer start() {
        if (server == null) {
            server = ReplacementServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(server.tlsPort()));
            System.setProperty("javax.net.ssl.trustStore", ReplacementServer.keyStore().toString());
            System.setProperty("javax.net.ssl.trustStorePassword", "cloudshop");
        }
        server.reset();
        freshSingletons();
        return server;
    }

    /**
     * Robolectric makes a new Application for each test, but the app's process-wide singletons
     * outlive it: give RangerContext this test's preferences, RxBus no subscribers of old tests and
     * view models this test's Application.
     */
    private static void freshSingletons() {
        try {
            Field context = RangerContext.class.getDeclaredField("mRangerContext");
            context.setAccessible(true);
            context.set(null, null);
            Field bus = RxBus.class.getDeclaredField("sBus");
            bus.setAccessible(true);
            bus.set(null, null);
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        RangerContext.init(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i > 1500) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the answers the server held go and runs the main looper for a second while they arrive;
     * an error a callback throws (RxJava hands it to the thread, not to the test) fails the test.
     */
    public static void release(ReplacementServer server) {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            server.release();
            long end = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > end);
        } finally {
            RxJavaPlugins.reset();
        }
        if (!errors.isEmpty()) {
            throw new AssertionError(errors.get(0));
        }
    }

    /**
     * Scrolls the list to its end while the server fails the next call (the page it asks for),
     * waits for its spinner to stop, then scrolls up and to the end again.
     */
    public static void scrollPastAFailedPage(ReplacementServer server, RecyclerView list) {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        server.failNext(1);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> !swipe.isRefreshing());
        list.smoothScrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Logs in (again) as a user would: types into LoginActivity and taps its button. */
    public static void login(String name, String password) {
        RangerContext.getInstance().getSharedPreferences().edit().putBoolean("HAS_LOGIN_CACHE", false).commit();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.name_edit)).setText(name);
        ((EditText) login.findViewById(R.id.pass_edit)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        waitFor(() -> RangerContext.getInstance().getSharedPreferences().getBoolean("HAS_LOGIN_CACHE", false));
        controller.pause().stop().destroy();
    }
}
