/*
 * Drives login from the main screen's personal tab. The tab's login button sends a deep link that
 * the package manager resolves to LoginActivity. Empty fields are rejected locally with a toast
 * and no server session. A wrong password leaves the login flag in shared preferences unset. A
 * correct one stores the server's session and the user's details but not the password, opens the
 * main screen, and updates the still-open tab to show the user.
 */
package com.melriza.cloudshop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melriza.cloudshop.Backend;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RangerContext;
import com.melriza.cloudshop.view.activity.LoginActivity;
import com.melriza.cloudshop.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cloudshop.server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Kept so the test can inspect the server's sessions and whether the last call used TLS.
     */
    private ReplacementServer server;

    @Before
    public void startServer() {
        server = Backend.start();
    }

    /**
     * Fills both fields and presses the login button; the result depends on the validation and the
     * server.
     */
    private static LoginActivity type(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.name_edit)).setText(name);
        ((EditText) login.findViewById(R.id.pass_edit)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    @Test
    public void personalTabLoginButtonLeadsToLoginAndALoginShowsTheUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.view.ViewGroup) main.findViewById(R.id.bottom_navigation_bar)).getChildAt(4).performClick();
        // Runs the pending main-thread work so that the tab switch and its view are in place.
        shadowOf(Looper.getMainLooper()).idle();
        View loginButton = main.findViewById(R.id.login_button);
        assertEquals(View.VISIBLE, loginButton.getVisibility());
        loginButton.performClick();
        Intent deepLink = shadowOf(main).getNextStartedActivity();
        assertEquals("elion://com.melriza.cloudshop/authorization?tag=h5", deepLink.getDataString());
        // The deep link must resolve through the manifest to LoginActivity.
        assertEquals(LoginActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(deepLink, 0).activityInfo.name);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, deepLink).setup().get();
        type(login, "", "buyer123");
        assertEquals("请输入账号！", ShadowToast.getTextOfLatestToast());
        type(login, "buyer", "");
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        // Neither rejected attempt reached the server.
        assertTrue(server.store().sessions.isEmpty());

        type(login, "buyer", "wrong");
        // The login reply arrives asynchronously, so the test polls until the error toast shows.
        Backend.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        SharedPreferences prefs = RangerContext.getInstance().getSharedPreferences();
        assertTrue(!prefs.getBoolean("HAS_LOGIN_CACHE", false));

        type(login, "buyer", "buyer123");
        Backend.waitFor(() -> prefs.getBoolean("HAS_LOGIN_CACHE", false));
        int id = prefs.getInt("elion_user_id", 0);
        // The stored session value must equal the server's session for the stored user id.
        assertEquals(server.store().sessions.get(id), prefs.getString("elion_user_phoneVsid", null));
        assertEquals(null, prefs.getString("password", null)); // the password is not kept
        // The server reports that the last call used TLS.
        assertTrue(server.lastCallOverTls());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // the login event reaches the open 我的 tab, which now shows the user
        assertEquals(View.GONE, loginButton.getVisibility());
        TextView name = main.findViewById(R.id.name);
        TextView phone = main.findViewById(R.id.phone);
        assertEquals(prefs.getString("LOGIN_USERNAME", null), name.getText().toString());
        // Only the ending is checked, so the shown text may carry a prefix before the stored
        // phone.
        assertTrue(phone.getText().toString().endsWith(prefs.getString("phone", "-")));
    }
}
