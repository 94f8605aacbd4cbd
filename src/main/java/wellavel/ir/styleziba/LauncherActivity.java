/*
 * Launches the trusted web activity and, when a push token has been stored, passes it to the site
 * as a query parameter. onCreate asks Firebase for the current token and saves it to private
 * preferences. The messaging service writes the same preferences file and key.
 */
package wellavel.ir.styleziba;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

/** A simple activity that launches the TWA. */
public class LauncherActivity extends com.google.androidbrowserhelper.trusted.LauncherActivity {

  @Override
  protected Uri getLaunchingUri() {
    Uri baseUri = super.getLaunchingUri();

    // Append FCM token to URI if available
    android.content.SharedPreferences prefs =
        getSharedPreferences("styleziba_fcm", MODE_PRIVATE);
    String fcmToken = prefs.getString("token", null);

    // An empty stored token counts as missing and leaves the base URI unchanged; otherwise
    // fcm_token=<token> is added alongside any query the base URI already has.
    if (fcmToken != null && !fcmToken.isEmpty()) {
      return baseUri.buildUpon().appendQueryParameter("fcm_token", fcmToken).build();
    }

    return baseUri;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    } else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    // Get FCM token and save it
    try {
      FirebaseMessaging.getInstance().getToken()
          .addOnSuccessListener(token -> {
            if (token != null && !token.isEmpty()) {
              getSharedPreferences("styleziba_fcm", MODE_PRIVATE)
                  .edit()
                  .putString("token", token)
                  .apply();
            }
          });
    } catch (Exception e) {
      // Token retrieval is optional; failures are ignored
    }
  }
}
