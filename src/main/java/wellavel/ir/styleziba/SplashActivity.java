/*
 * Entry screen that asks for the notification permission on Android 13 and later before opening
 * LauncherActivity. On older versions, or when the permission is already granted, it opens the
 * launcher at once. The launcher starts in a fresh task and this activity finishes, so back does
 * not return here.
 */
package wellavel.ir.styleziba;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Splash activity that handles notification permission before launching TWA */
public class SplashActivity extends Activity {

  private static final int NOTIFICATION_PERMISSION_REQUEST_CODE = 101;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Request notification permission for Android 13+
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
          != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this,
            new String[] { Manifest.permission.POST_NOTIFICATIONS },
            NOTIFICATION_PERMISSION_REQUEST_CODE);
        // Returning defers the launch to onRequestPermissionsResult, which opens the launcher
        // whether the user granted or denied.
        return;
      }
    }

    // Permission already granted or not needed, open TWA
    startMainActivity();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    if (requestCode == NOTIFICATION_PERMISSION_REQUEST_CODE) {
      // Open TWA regardless of permission result
      startMainActivity();
    }
  }

  private void startMainActivity() {
    Intent intent = new Intent(this, LauncherActivity.class);
    // NEW_TASK with CLEAR_TASK empties the existing task, so the launcher becomes its only
    // activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finish();

    // Prevent animation
    overridePendingTransition(0, 0);
  }
}
