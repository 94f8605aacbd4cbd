/*
 * Checks the URI that LauncherActivity hands the browser in an ACTION_VIEW intent. Without a link
 * it gives the shop's default URL; otherwise it gives the link, with the saved messaging token
 * added as fcm_token once one is stored.
 */
package wellavel.ir.styleziba;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * The same preferences file and "token" key that the app uses, so the tests can read or seed
     * the saved token.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("styleziba_fcm", Context.MODE_PRIVATE);

    @Test
    public void opensTheDefaultUrlThenAppendsTheSavedTokenToTheLinkOnTheNextLaunch() {
        assertEquals(Uri.parse("https://shop.example/"), launch(null));

        // The launch above gave no token in its URI but left the token saved, and the launch below
        // appends it to the link.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertEquals(token, prefs.getString("token", null));
        assertEquals(Uri.parse("https://shop.example/product/7?fcm_token=" + token),
                launch(Uri.parse("https://shop.example/product/7")));
    }

    @Test
    public void anEmptySavedTokenLeavesTheUriUnchanged() {
        // commit writes at once, so the launch below already sees the empty token and adds no
        // fcm_token.
        prefs.edit().putString("token", "").commit();

        assertEquals(Uri.parse("https://shop.example/"), launch(null));
    }

    /** Starts LauncherActivity and gives the URI it handed to the browser. */
    private static Uri launch(Uri link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class).setData(link);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        Intent browser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        return browser.getData();
    }
}
