/*
 * Tests UtilityHelper's app services against the built app: version, meta-data and resource
 * strings, network type, file copy and delete, browser and store links, notification settings,
 * permissions with their request codes, and toasts. Each test starts the activity first; idle is
 * called after calls whose effect is posted.
 */
package com.game.SuperMii;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AppServicesTest extends GameTestCase {
    @Test
    public void appInfo() {
        SuperMii act = start();
        assertEquals("1.0.1", UtilityHelper.GetAppVersion());
        assertEquals("yes", UtilityHelper.getMetaData("SUPPORT_GOOGLE_PAY"));
        // A missing meta-data key reads as an empty string, not null.
        assertEquals("", UtilityHelper.getMetaData("NO_SUCH_KEY"));
        assertEquals("SuperMii", UtilityHelper.getResourcesString("app_name"));
        ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // No active network reports -1; otherwise the active network's type is returned, here
        // Wi-Fi.
        assertEquals(-1, UtilityHelper.getConnectedType());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(ConnectivityManager.TYPE_WIFI, UtilityHelper.getConnectedType());
    }

    @Test
    public void copyAndDeleteFile() throws Exception {
        File dir = start().getCacheDir();
        File from = new File(dir, "a.txt"), to = new File(dir, "b.txt"), none = new File(dir, "c.txt");
        // 3000 bytes makes the copy's length check meaningful.
        Files.write(from.toPath(), new byte[3000]);
        UtilityHelper.CopyFile(from.getPath(), to.getPath());
        assertEquals(3000, to.length());
        UtilityHelper.DeleteFile(to.getPath());
        assertFalse(to.exists());
        // Copying a file that does not exist leaves no target behind.
        UtilityHelper.CopyFile(none.getPath(), to.getPath());
        assertFalse(to.exists());
    }

    @Test
    public void linksAndNotificationSettings() {
        SuperMii act = start();
        UtilityHelper.OpenUrlWithBrowser("https://example.com/");
        idle();
        Intent url = shadowOf(act).getNextStartedActivity();
        // An empty argument still opens the store page for the app's own package.
        UtilityHelper.RateApp("");
        idle();
        Intent rate = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://example.com/", url.getAction() + " " + url.getDataString());
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.game.SuperMii", rate.getAction() + " " + rate.getDataString());

        Application app = act.getApplication();
        assertTrue(UtilityHelper.areNotificationsEnabled());
        // Turning notifications off in the manager must be reflected by areNotificationsEnabled.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        assertFalse(UtilityHelper.areNotificationsEnabled());
        UtilityHelper.openNotificationsSettings();
        // The settings screen is started from the application, so it is read from the
        // application's shadow, not the activity's.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals("com.game.SuperMii", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void permissionsFollowGrantAndAskWithTheirCodes() {
        SuperMii act = start();
        assertFalse(UtilityHelper.isHavePermissionReadContacts());
        shadowOf(act.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        assertTrue(UtilityHelper.isHavePermissionReadContacts());
        assertFalse(UtilityHelper.isHavePermissionWriteContacts());
        // Write external storage reports granted although write contacts, which was not granted,
        // does not.
        assertTrue(UtilityHelper.isHavePermissionWriteExtStorage());
        UtilityHelper.requestPermissionReadContacts();
        assertEquals(10001, shadowOf(act).getLastRequestedPermission().requestCode);
        UtilityHelper.requestPermissionWriteContacts();
        assertEquals(10002, shadowOf(act).getLastRequestedPermission().requestCode);
        UtilityHelper.requestPermissionWriteExtStorage();
        // Write storage asks with 10002, the same code as write contacts; read contacts uses
        // 10001.
        assertEquals(10002, shadowOf(act).getLastRequestedPermission().requestCode);
    }

    @Test
    public void toastShowsTipButNotAnEmptyOne() {
        start();
        // An empty tip shows no toast at all.
        UtilityHelper.ShowToastTip("");
        idle();
        assertEquals(0, ShadowToast.shownToastCount());
        UtilityHelper.ShowToastTip("hello");
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
