/*
 * Drives the password screens under Robolectric against a replacement server that is started fresh
 * before each test. One test walks the forgotten-password flow: from the login screen through the
 * SMS-code step and the new-password step, and back to login. The other changes the password from
 * the settings screen. The static helpers type, tap and logsIn are shared by both tests. tap and
 * logsIn reset the shadow toast before clicking, so any toast they read came from that click, and
 * they wait on the server only when an answer is expected. Each test proves the change with real
 * logins: the old password fails and the new one succeeds.
 */
package com.melriza.cloudshop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.melriza.cloudshop.Backend;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.RangerContext;
import com.melriza.cloudshop.view.activity.ForgetPassword1Activity;
import com.melriza.cloudshop.view.activity.ForgetPassword2Activity;
import com.melriza.cloudshop.view.activity.LoginActivity;
import com.melriza.cloudshop.view.activity.SettingActivity;
import com.melriza.cloudshop.view.activity.UpdatePasswordActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cloudshop.server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * The number the test sends the code to. lastSmsCode is looked up by the same string, so the
     * seven-digit number typed first must have no code stored.
     */
    private static final String PHONE = "13900000003"; // buyer's phone
    private ReplacementServer server;

    @Before
    public void startServer() {
        // A fresh server per test, so codes, sessions and passwords changed by one test cannot
        // leak into the next.
        server = Backend.start();
    }

    /**
     * Sets the text of the EditText with that id; a view that is not an EditText fails with a
     * ClassCastException.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the button and returns the toast it gave (waiting for the server's when one is asked). */
    static String tap(Activity activity, int id, boolean answer) {
        // Clearing first makes the returned value null when the click gave no toast, which the
        // countdown check relies on.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        // With answer false the condition holds at once, so local validation toasts are read
        // without waiting; with true it waits until some toast appears.
        Backend.waitFor(() -> !answer || ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in on the login screen the intent opens; true when the server took the password. */
    static boolean logsIn(Intent intent, String password) {
        // The settings test passes null here; the reset test passes the intent that its last step
        // started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.name_edit, "buyer");
        type(login, R.id.pass_edit, password);
        SharedPreferences prefs = RangerContext.getInstance().getSharedPreferences();
        // The login cache flag is cleared before the click, so true afterwards can only come from
        // this login. Without it, a login earlier in the test would make every later call return
        // true.
        prefs.edit().putBoolean("HAS_LOGIN_CACHE", false).commit();
        ShadowToast.reset();
        login.findViewById(R.id.login_button).performClick();
        // Waits until either the flag turns true or a toast shows, as a rejected password gives;
        // the result then depends on the flag alone.
        Backend.waitFor(() -> prefs.getBoolean("HAS_LOGIN_CACHE", false) || ShadowToast.getTextOfLatestToast() != null);
        return prefs.getBoolean("HAS_LOGIN_CACHE", false);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_password_tv).performClick();
        ForgetPassword1Activity step1 = Robolectric.buildActivity(ForgetPassword1Activity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        TextView codeButton = step1.findViewById(R.id.get_code_tv);

        // An empty phone is refused on commit. The seven-digit number is refused on get-code
        // before any request is made, so the server stores no code for it.
        assertEquals("请输入手机号！", tap(step1, R.id.commit_button, false));
        type(step1, R.id.phone_edit, "1390000");
        assertEquals("请输入正确的手机号！", tap(step1, R.id.get_code_tv, false));
        assertNull(server.lastSmsCode("1390000"));
        type(step1, R.id.phone_edit, PHONE);
        assertEquals("发送成功！", tap(step1, R.id.get_code_tv, true));
        String code = server.lastSmsCode(PHONE);
        // Sending starts a countdown on the code button: 60 right after, and 59 after one second
        // of main looper time.
        assertEquals("60秒", codeButton.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒", codeButton.getText().toString());
        // During the countdown a tap gives no toast, and the server still holds the same code.
        assertNull(tap(step1, R.id.get_code_tv, false)); // no second code while counting down
        assertEquals(code, server.lastSmsCode(PHONE));
        // Another 60 seconds ends the countdown and restores the button's label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", codeButton.getText().toString());

        assertEquals("请输入验证码！", tap(step1, R.id.commit_button, false));
        // Types six digits surely different from the real code: 111111 if the code happens to be
        // 000000, else 000000.
        type(step1, R.id.password_edit, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误或已过期", tap(step1, R.id.commit_button, true));
        type(step1, R.id.password_edit, code);
        // No toast is awaited here; success is detected by step 1 finishing and starting step 2.
        step1.findViewById(R.id.commit_button).performClick();
        Backend.waitFor(step1::isFinishing);
        Intent next = shadowOf(step1).getNextStartedActivity();
        assertEquals(ForgetPassword2Activity.class.getName(), next.getComponent().getClassName());

        ForgetPassword2Activity step2 = Robolectric.buildActivity(ForgetPassword2Activity.class, next).setup().get();
        // The checks run in order: empty password, empty confirmation, then a mismatch, each
        // answered locally.
        assertEquals("请输入密码！", tap(step2, R.id.commit_button, false));
        type(step2, R.id.new_password_edit, "fresh456");
        assertEquals("请输入确认密码！", tap(step2, R.id.commit_button, false));
        type(step2, R.id.query_new_password_edit, "fresh457");
        assertEquals("两次输入密码不一致！", tap(step2, R.id.commit_button, false));
        type(step2, R.id.query_new_password_edit, "fresh456");
        // One failed request gives the network toast. The loading dialog must be closed and the
        // screen still open, so that the second tap below can resend.
        server.failNext(1); // the network drops: the user is told and may send again
        assertEquals("当前网络不可用", tap(step2, R.id.commit_button, true));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertFalse(step2.isFinishing());
        step2.findViewById(R.id.commit_button).performClick();
        Backend.waitFor(step2::isFinishing);
        Intent loginAgain = shadowOf(step2).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), loginAgain.getComponent().getClassName());
        // The same login intent is built twice: the old password is rejected and the new one
        // accepted.
        assertFalse(logsIn(loginAgain, "buyer123"));
        assertTrue(logsIn(loginAgain, "fresh456"));
    }

    @Test
    public void passwordIsChangedFromTheSettings() {
        // Logs in through the backend helper first, so the settings screen acts for the buyer
        // account.
        Backend.login("buyer", "buyer123");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.fix_password).performClick();
        UpdatePasswordActivity update = Robolectric.buildActivity(UpdatePasswordActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();

        // The local checks come in order: old, new and confirmation fields empty, then a mismatch.
        assertEquals("请输入旧密码", tap(update, R.id.commit_button, false));
        type(update, R.id.old_password_edit, "buyer12");
        assertEquals("请输入新密码", tap(update, R.id.commit_button, false));
        type(update, R.id.new_password_edit, "next789");
        assertEquals("请输入确认新密码", tap(update, R.id.commit_button, false));
        type(update, R.id.query_new_password_edit, "next78");
        assertEquals("两次输入密码不一致！", tap(update, R.id.commit_button, false));
        type(update, R.id.query_new_password_edit, "next789");
        // With every field filled but a wrong old password, the server refuses and the screen
        // stays open.
        assertEquals("原密码错误", tap(update, R.id.commit_button, true));
        assertFalse(update.isFinishing());

        type(update, R.id.old_password_edit, "buyer123");
        // The correct old password gives the success toast and closes the screen.
        assertEquals("提交成功！", tap(update, R.id.commit_button, true));
        assertTrue(update.isFinishing());
        // null opens a plain login screen for each attempt.
        assertFalse(logsIn(null, "buyer123"));
        assertTrue(logsIn(null, "next789"));
        // A stored user id other than 0 shows that the last login also saved the account's id.
        assertNotEquals(0, RangerContext.getInstance().getSharedPreferences().getInt("elion_user_id", 0));
    }
}
