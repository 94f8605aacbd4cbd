/*
 * Checks Options, a map from Glide Option keys to values. An unset key reads as its default,
 * putAll merges two sets, and equal contents give equal hashes and equal disk cache digests. Each
 * test builds fresh Options with chained put calls.
 */
package app.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.bumptech.glide.load.Option;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;

public class OptionsTest {

    /**
     * A disk option whose updater feeds the key bytes and then the UTF-8 value into the digest, so
     * a different value gives a different digest.
     */
    private static final Option<String> SIZE = Option.disk("size", "small",
            (keyBytes, value, digest) -> {
                digest.update(keyBytes);
                digest.update(value.getBytes(StandardCharsets.UTF_8));
            });
    private static final Option<String> FORMAT = Option.memory("format", "png");

    @Test
    public void anUnsetOptionGivesItsDefaultAndAnExplicitNullStaysNull() {
        // FORMAT is stored with an explicit null, while SIZE is never put, so it has to fall back
        // to its default "small".
        Options options = new Options().put(FORMAT, null);

        assertEquals("small", options.getValue(SIZE));
        assertNull(options.getValue(FORMAT));
    }

    @Test
    public void putAllOverwritesAndKeepsTheRest() {
        Options options = new Options().put(SIZE, "large").put(FORMAT, "webp");
        // Only SIZE is in the merged set, so it becomes "medium" and FORMAT keeps "webp".
        options.putAll(new Options().put(SIZE, "medium"));

        assertEquals("medium", options.getValue(SIZE));
        assertEquals("webp", options.getValue(FORMAT));
    }

    @Test
    public void setsWithEqualEntriesAreEqualHashAlikeAndGiveTheSameDigest() throws Exception {
        Options first = new Options().put(SIZE, "large");
        Options second = new Options().put(SIZE, "large");
        Options other = new Options().put(SIZE, "medium");

        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        assertArrayEquals(digest(first), digest(second));
        assertFalse(first.equals(other));
        assertFalse(Arrays.equals(digest(first), digest(other)));
    }

    private static byte[] digest(Options options) throws Exception {
        // Hashes whatever updateDiskCacheKey writes, so two sets can be compared by their digest
        // bytes.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        options.updateDiskCacheKey(digest);
        return digest.digest();
    }
}
