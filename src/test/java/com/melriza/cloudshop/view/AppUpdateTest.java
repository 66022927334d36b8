/*
 * Tests the update offer that MainActivity makes on start, driven by the version the replacement
 * server advertises. Before each test the server is reset and storage permissions and
 * package-install rights are granted. offered() builds the activity and waits for its dialog.
 * downloaded() waits for the progress to fill, checks the saved file's size, then waits for the
 * package check to refuse the file and delete it.
 */
package com.melriza.cloudshop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melriza.cloudshop.Backend;
import com.melriza.cloudshop.R;
import com.melriza.cloudshop.view.activity.MainActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cloudshop.server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private ReplacementServer server;

    @Before
    public void startServer() {
        server = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any activity is built, so the download finds the permissions already in
        // place.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
    }

    private static Dialog offered() {
        // Building the activity starts the version check. The dialog only appears after the
        // server's answer comes back on another thread, hence the wait.
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the download to fill the progress, then for the check that follows it. */
    private static void downloaded(Dialog dialog) {
        ProgressBar bar = dialog.findViewById(R.id.progressbar);
        TextView percent = dialog.findViewById(R.id.text1);
        // The percent text reaching 100% marks the end of the download.
        Backend.waitFor(() -> "100%".equals(percent.getText().toString()));
        File apk = new File(Environment.getExternalStorageDirectory(), "cloud/cloudshop.apk");
        // The bar's maximum equals the file's length, so progress is counted in bytes.
        assertEquals(bar.getMax(), apk.length());
        assertEquals(bar.getMax(), bar.getProgress());
        Backend.waitFor(() -> { // the check runs 2 s after the download
            // Moves the looper clock on by 100 ms each round so the delayed check comes due.
            // waitFor's plain idle only runs tasks that are already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "安装包校验失败！".equals(ShadowToast.getTextOfLatestToast());
        });
        assertTrue(ShadowToast.showedToast("下载完成！"));
        // The refused package is deleted after the failed check.
        assertFalse(apk.exists());
    }

    @Test
    public void aNewerVersionIsOfferedAndItsDownloadedPackageRefused() {
        server.setAppVersion("1.2.10", false); // newer than the app's 1.2.4
        Dialog dialog = offered();
        assertEquals("示例应用 V1.2.10", ((TextView) dialog.findViewById(R.id.version_tv)).getText().toString());
        // For an optional update the percent text stays hidden until the user agrees.
        assertEquals(View.GONE, dialog.findViewById(R.id.text1).getVisibility());
        dialog.findViewById(R.id.query_tv).performClick();
        // Tapping query_tv starts the download and hides the row of update buttons.
        assertEquals(View.GONE, dialog.findViewById(R.id.update_ll).getVisibility());
        downloaded(dialog);
    }

    @Test
    public void aForcedVersionDownloadsAtOnce() {
        server.setAppVersion("1.3", true);
        server.store().version.appUrl = "/files/none/cloudshop.apk"; // not on the server yet
        Dialog failed = offered();
        Backend.waitFor(() -> "下载失败！".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download closes the dialog.
        assertFalse(failed.isShowing());
        server.store().version.appUrl = "/apk/cloudshop.apk";
        // Clears the remembered dialog, so offered() waits for the new one instead of returning
        // the failed one.
        ShadowDialog.reset();
        Dialog dialog = offered(); // the next start offers it again
        assertEquals(View.GONE, dialog.findViewById(R.id.update_ll).getVisibility());
        // For a forced version the percent shows and the buttons are hidden without any tap.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.text1).getVisibility());
        downloaded(dialog);
    }

    @Test
    public void noNewerVersionShowsNothing() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // A fixed 1.5 s of wall-clock time, with the looper run meanwhile, gives the version
        // answer time to arrive before the test asserts that no dialog came.
        long until = System.currentTimeMillis() + 1500;
        Backend.waitFor(() -> System.currentTimeMillis() > until);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
