/*
 * Walks the app's start path under Robolectric and prints what a user would see, against the local
 * shop from Host.startShop. The splash is started from the package's launch intent and its
 * permission prompt is answered with allow. The launcher it opens is then started, and the URI it
 * hands the browser is printed. ReelsActivity is started directly, and the run waits for its chips
 * and first reels before printing the labels, the first reel and the count. The finally block
 * stops the shop even when a step fails.
 */
package wellavel.ir.styleziba;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import res.Ids;
import shop.ShopStub;
import wellavel.ir.styleziba.reels.ReelsActivity;

/**
 * Starts the app under Robolectric as Android would, against the shop stand-in:
 * {@code mvn -q test -Dtest=RunApp}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RunApp {

    @Test
    public void run() throws Exception {
        ShopStub shop = Host.startShop();
        try {
            PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
            Intent launch = packageManager.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity splash = start(launch);
            System.out.println("Started " + splash.getClass().getSimpleName() + "; notification permission prompt answered: allow");
            // Granting the permission on the application too keeps its state in line with the
            // granted answer passed to the callback.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
            ShadowActivity.PermissionsRequest prompt = shadowOf(splash).getLastRequestedPermission();
            splash.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
                    new int[] {PackageManager.PERMISSION_GRANTED});

            // The splash opens the launcher only after the answer, so its next started activity is
            // the launcher intent.
            Activity launcher = start(shadowOf(splash).getNextStartedActivity());
            System.out.println("Started " + launcher.getClass().getSimpleName() + "; it hands the browser: "
                    + shadowOf(launcher).getNextStartedActivity().getData());

            Activity reels = start(new Intent(RuntimeEnvironment.getApplication(), ReelsActivity.class));
            RecyclerView chips = reels.findViewById(Ids.categoryList);
            ViewPager2 pager = reels.findViewById(Ids.viewPager);
            // Waits for more than one chip, at least one reel and a bound title view, because the
            // shop answers on other threads.
            Host.idleUntil(() -> chips.getChildCount() > 1 && pager.getAdapter().getItemCount() > 0
                    && reels.findViewById(Ids.title) != null);
            List<CharSequence> labels = new ArrayList<>();
            for (int i = 0; i < chips.getChildCount(); i++) {
                labels.add(((TextView) chips.getChildAt(i)).getText());
            }
            System.out.println("Reels chips: " + labels);
            // The pager's first child is its inner RecyclerView, and that view's first child is
            // the first reel laid out.
            View reel = ((ViewGroup) pager.getChildAt(0)).getChildAt(0);
            TextView oldPrice = reel.findViewById(Ids.oldPrice);
            // The old price is added only when the reel shows it.
            System.out.println("Reel on screen: " + text(reel, Ids.title) + " | " + text(reel, Ids.price)
                    + (oldPrice.getVisibility() == View.VISIBLE ? " | was " + oldPrice.getText() : ""));
            System.out.println("Reels loaded: " + pager.getAdapter().getItemCount());
        } finally {
            shop.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component. Its class is loaded by name and built with
        // that same intent.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static CharSequence text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText();
    }
}
