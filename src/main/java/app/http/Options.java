/*
 * Holds option values keyed by Glide Option and feeds them into a disk-cache key digest. A lookup
 * falls back to the option's default when no value was put. Equality and hash come from the stored
 * map, so two instances with the same entries match as cache keys.
 */
package app.http;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/** A set of option values that together contribute to a message digest. */
public final class Options implements Key {
  private final SimpleArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  /**
   * The unchecked cast holds because put only stores a T under an Option<T>, and putAll copies
   * entries stored that way.
   */
  private static <T> void updateDigestEntry(
      Option<T> key, Object value, MessageDigest digest) {
    key.update((T) value, digest);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest digest) {
    for (int i = 0; i < values.size(); i++) {
      updateDigestEntry(values.keyAt(i), values.valueAt(i), digest);
    }
  }

  public <T> Object getValue(Option<T> option) {
    if (values.containsKey(option)) {
      return values.get(option);
    } else {
      return option.getDefaultValue();
    }
  }

  public void putAll(Options options) {
    values.putAll(options.values);
  }

  public <T> Options put(Option<T> option, T value) {
    values.put(option, value);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{values=" + values + '}';
  }
}
