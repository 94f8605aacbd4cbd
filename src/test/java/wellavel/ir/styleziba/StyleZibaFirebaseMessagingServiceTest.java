/*
 * Checks StyleZibaFirebaseMessagingService. A new token is saved to preferences and sent to the
 * shop as a registration. Each incoming message posts a notification whose tap opens
 * LauncherActivity on the message's "url" data. The title and body come first from the message's
 * notification part, then from its data, then from fixed defaults. A local shop runs around each
 * test so its recorded registrations can be read.
 */
package wellavel.ir.styleziba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shop.ShopStub;

@RunWith(RobolectricTestRunner.class)
public class StyleZibaFirebaseMessagingServiceTest {

    private ShopStub shop;
    private StyleZibaFirebaseMessagingService service;
    private final NotificationManager notifications = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setUp() throws Exception {
        shop = Host.startShop();
        // Creates the service through its lifecycle, so its context and preferences work when
        // called directly.
        service = Robolectric.setupService(StyleZibaFirebaseMessagingService.class);
    }

    @After
    public void tearDown() {
        shop.stop();
    }

    @Test
    public void aNewTokenIsSavedAndRegisteredWithTheShop() throws Exception {
        service.onNewToken("token-1");

        assertEquals("token-1", service.getSharedPreferences("styleziba_fcm", Context.MODE_PRIVATE)
                .getString("token", null));
        // The registration is sent off the main thread, so this polls until the shop has recorded
        // it.
        Host.idleUntil(() -> !shop.registrations.isEmpty());
        JSONObject body = new JSONObject(shop.registrations.get(0));
        assertEquals("token-1", body.getString("token"));
        assertEquals("android", body.getString("platform"));
        // No field beyond token and platform is sent.
        assertEquals(2, body.length());
    }

    @Test
    public void tappingTheNotificationOpensTheLauncherOnTheDataLink() {
        Notification withLink = post(data("url", "https://shop.example/product/3"), "Sale", "Today only");
        Intent opened = shadowOf(withLink.contentIntent).getSavedIntent();
        assertEquals(LauncherActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Uri.parse("https://shop.example/product/3"), opened.getData());

        Notification withoutLink = post(data(), "Sale", "Today only");
        // With no "url" in the data, the launcher intent carries no data URI.
        assertNull(shadowOf(withoutLink.contentIntent).getSavedIntent().getData());
    }

    @Test
    public void theTitleAndBodyComeFromTheNotificationPayloadElseTheDataElseDefaults() {
        Map<String, String> data = data("title", "Data title", "body", "Data body");

        assertTitleAndBody("Payload title", "Payload body", post(data, "Payload title", "Payload body"));
        assertTitleAndBody("Data title", "Data body", post(data, null, null));
        // With an empty data map and no payload, the title falls back to "ShopApp" and the body to
        // an empty string.
        assertTitleAndBody("ShopApp", "", post(data(), null, null));
    }

    private Notification post(Map<String, String> data, String title, String body) {
        // Cleared first, so the only posted notification, at index 0, belongs to this message.
        notifications.cancelAll();
        // Builds a message from the data map plus a notification title and body, either of which
        // may be null.
        service.onMessageReceived(new RemoteMessage(data, title, body));
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    private static Map<String, String> data(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Pairs the arguments as key then value; data("url", "x") gives {url=x}. An odd count
            // throws at the missing value.
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return data;
    }

    private static void assertTitleAndBody(String title, String body, Notification notification) {
        assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(body, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
