package wellavel.ir.styleziba;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import shop.ShopStub;

/** What the tests and the start command need of the host: the shop stand-in, and waiting for the app's threads. */
public final class Host {
    private Host() {
    }

    /** Starts the shop stand-in on a free port and points the app's shop.url at it. */
    public static ShopStub startShop() throws IOException {
        // Port 0 lets the system pick a free port, so parallel runs do not collide.
        ShopStub shop = ShopStub.start(0);
        // The app reads this property for its requests. A test can swap it later to send further
        // requests elsewhere.
        System.setProperty("shop.url", shop.url());
        return shop;
    }

    /** Runs the main looper until the condition holds; the app's requests answer on their own threads. */
    public static void idleUntil(BooleanSupplier condition) {
        // Ten seconds is the limit; past it the wait fails instead of hanging.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the app");
            }
            idleFor(10);
        }
    }

    /** Lets the app's threads and the main looper run for a while. */
    public static void idleFor(long millis) {
        try {
            // The sleep lets background threads finish and post their results. The looper then
            // runs the main-thread tasks due within the same span.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
