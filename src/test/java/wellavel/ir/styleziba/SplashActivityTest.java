/*
 * Checks the notification permission step in SplashActivity. Without the permission it asks for it
 * and waits; with the permission already granted it moves on at once. In both cases it opens
 * LauncherActivity as a new, cleared task and finishes.
 */
package wellavel.ir.styleziba;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void asksForTheNotificationPermissionThenOpensTheLauncherWhateverTheAnswer() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);

        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        // The only activity started so far is the system's permission prompt.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        // getNextStartedActivity takes intents off a queue, so null means nothing besides the
        // prompt was started.
        assertNull(shadow.getNextStartedActivity());
        // The splash stays until the permission answer arrives.
        assertFalse(splash.isFinishing());

        // A denial still leads to the launcher.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});

        assertOpenedLauncher(splash);
    }

    @Test
    public void opensTheLauncherAtOnceWhenThePermissionIsGranted() {
        // Granted before the activity is built, so its check passes and no prompt is made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertOpenedLauncher(splash);
    }

    private static void assertOpenedLauncher(SplashActivity splash) {
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), started.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that both are set and allows any other flags.
        assertEquals(flags, started.getFlags() & flags);
        assertTrue(splash.isFinishing());
    }
}
