/*
 * Receives push tokens and messages from Firebase. A new token is written to the preferences file
 * and key that LauncherActivity reads, then posted to the shop server on a background thread. Each
 * incoming message becomes a high-priority notification. Tapping it opens LauncherActivity, with
 * the message's url as intent data when one is present.
 */
package wellavel.ir.styleziba;

import res.Drawables;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class StyleZibaFirebaseMessagingService extends FirebaseMessagingService {

  @Override
  public void onNewToken(String token) {
    super.onNewToken(token);
    Log.d("ShopAppFCM", "FCM token received");

    // Store token locally
    getSharedPreferences("styleziba_fcm", MODE_PRIVATE)
        .edit()
        .putString("token", token)
        .apply();

    // Send token to server
    sendTokenToServer(token);
  }

  /**
   * Network I/O is not allowed on the main thread, so this runs on a new thread. The base URL
   * comes from the shop.url system property, with the shown default as fallback. Exceptions and
   * status codes are only logged, so a failed registration is not retried here.
   */
  private void sendTokenToServer(String token) {
    new Thread(() -> {
      try {
        URL url = new URL(System.getProperty("shop.url", "https://shop.example") + "/api/fcm/register-token");
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("Accept", "application/json");
        conn.setDoOutput(true);
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);

        String body = "{\"token\":\"" + token + "\",\"platform\":\"android\"}";
        try (OutputStream os = conn.getOutputStream()) {
          os.write(body.getBytes(StandardCharsets.UTF_8));
        }

        // getResponseCode sends the request and waits for the reply, bounded by the 10-second
        // connect and read timeouts.
        int code = conn.getResponseCode();
        Log.d("ShopAppFCM", "Token registration response: " + code);
        conn.disconnect();
      } catch (Exception e) {
        Log.e("ShopAppFCM", "Failed to send FCM token to server", e);
      }
    }).start();
  }

  @Override
  public void onMessageReceived(RemoteMessage message) {
    super.onMessageReceived(message);

    // Handle both notification and data-only messages
    String title;
    String body;

    // Notification payloads take precedence. Data-only messages supply title and body through data
    // keys of the same names, and either may be null.
    if (message.getNotification() != null) {
      title = message.getNotification().getTitle();
      body = message.getNotification().getBody();
    } else {
      title = message.getData().get("title");
      body = message.getData().get("body");
    }

    String url = message.getData() != null ? message.getData().get("url") : null;
    showNotification(title, body, url);
  }

  private void showNotification(String title, String body, String url) {
    NotificationManager manager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    // Create notification channel for Android 8+
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel =
          new NotificationChannel("styleziba_default", "ShopApp", NotificationManager.IMPORTANCE_HIGH);
      manager.createNotificationChannel(channel);
    }

    // Intent to open the app (with deep link if URL provided)
    Intent intent = new Intent(this, LauncherActivity.class);
    // With CLEAR_TOP, activities above an existing launcher instance in the task are closed
    // instead of stacking a new one on top.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    if (url != null && !url.isEmpty()) {
      intent.setData(Uri.parse(url));
    }

    // Every notification uses request code 0, so notifications whose intents are equal (same data)
    // share one PendingIntent, and UPDATE_CURRENT refreshes it.
    PendingIntent pendingIntent =
        PendingIntent.getActivity(
            this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

    // Build notification
    NotificationCompat.Builder builder =
        new NotificationCompat.Builder(this, "styleziba_default")
            .setSmallIcon(Drawables.notificationIcon)
            .setContentTitle(title != null ? title : "ShopApp")
            .setContentText(body != null ? body : "")
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH);

    // The id is the current time cast to int, so successive notifications get distinct ids rather
    // than replacing one another. A missing title or body falls back to the app name or empty
    // text.
    manager.notify((int) System.currentTimeMillis(), builder.build());
  }
}
