/*
 * Fetches reel categories and product pages as JSON over HTTP GET and hands the parsed lists to
 * callbacks. Each fetch runs on its own new Thread, and results are posted through mainHandler, so
 * every callback runs on the main looper's thread. loadReels is built on fetchProducts and turns
 * each Product into a Reel. The base address is read from the shop.url system property on each
 * call, with a fixed default.
 */
package wellavel.ir.styleziba.reels;

import model.Category;
import model.Product;
import model.Reel;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ReelsApi {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface CategoriesCallback {
        void onLoaded(List<Category> items);
    }

    public interface ProductsCallback {
        void onSuccess(List<Product> items, boolean hasMore);

        void onError(String message);
    }

    public interface ReelsCallback {
        void onLoaded(List<Reel> items, boolean hasMore);

        void onError(String message);
    }

    public static void fetchCategories(CategoriesCallback callback) {
        new Thread(() -> {
            List<Category> items = new ArrayList<>();
            try {
                String body = request(System.getProperty("shop.url", "https://shop.example") + "/api/reels/categories");
                JSONObject root = new JSONObject(body);
                JSONArray array = root.getJSONArray("items");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    Category category = new Category();
                    category.id = obj.getInt("id");
                    // A missing name becomes an empty string, but a missing or non-integer id
                    // throws, which stops the loop.
                    category.name = obj.optString("name", "");
                    items.add(category);
                }
            } catch (Exception e) {
                // Failures are only logged. onLoaded still runs with whatever was parsed before
                // the error, so a third item without an id yields the first two, and a network
                // failure yields an empty list.
                Log.e("ReelsApi", "fetchCategories failed", e);
            }
            mainHandler.post(() -> callback.onLoaded(items));
        }).start();
    }

    public static void fetchProducts(Integer categoryId, int page, ProductsCallback callback) {
        new Thread(() -> {
            try {
                // For example, page 2 with category 5 requests
                // /api/reels/products?page=2&category_id=5; a null categoryId leaves out the
                // filter.
                String url = System.getProperty("shop.url", "https://shop.example") + "/api/reels/products?page=" + page;
                if (categoryId != null) {
                    url += "&category_id=" + categoryId;
                }
                String body = request(url);
                JSONObject root = new JSONObject(body);
                JSONArray array = root.getJSONArray("items");
                List<Product> items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    items.add(parseProduct(array.getJSONObject(i)));
                }
                // Both page fields default to 1, so a response missing them reports no more pages.
                // current_page 2 with last_page 3 gives true; 3 with 3 gives false.
                boolean hasMore = root.optInt("current_page", 1) < root.optInt("last_page", 1);
                mainHandler.post(() -> callback.onSuccess(items, hasMore));
            } catch (Exception e) {
                Log.e("ReelsApi", "fetchProducts failed", e);
                // The error text is the exception's simple class name, a colon and its message; a
                // null message appears as the word null.
                final String errorMessage = e.getClass().getSimpleName() + ": " + String.valueOf(e.getMessage());
                mainHandler.post(() -> callback.onError(errorMessage));
            }
        }).start();
    }

    /**
     * One page of products as reels: a discounted product shows its off price, with its price as
     * the old price.
     */
    public static void loadReels(Integer categoryId, int page, ReelsCallback callback) {
        fetchProducts(categoryId, page, new ProductsCallback() {
            @Override
            public void onSuccess(List<Product> items, boolean hasMore) {
                List<Reel> reels = new ArrayList<>();
                for (Product product : items) {
                    Reel reel = new Reel();
                    reel.title = product.title;
                    reel.thumbnailUrl = product.imageUrl;
                    reel.videoUrl = product.videoUrl;
                    reel.link = product.productUrl;
                    // For example, price 500000 with off_price 400000 gives price 400000 and
                    // oldPrice 500000, while a null off_price gives price 500000 and oldPrice
                    // null.
                    reel.price = product.offPrice != null ? product.offPrice : product.price;
                    reel.oldPrice = product.offPrice != null ? product.price : null;
                    reels.add(reel);
                }
                // This runs on the main thread, because fetchProducts posts onSuccess through
                // mainHandler.
                callback.onLoaded(reels, hasMore);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    private static String request(String urlString) throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        connection.setRequestProperty("Accept", "application/json");
        // Connect and read each time out after 10000 ms, ten seconds. A timeout throws, and the
        // fetch methods' catch blocks turn it into a log entry or onError.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return readResponse(connection);
    }

    private static Product parseProduct(JSONObject o) throws JSONException {
        Product product = new Product();
        // getInt throws JSONException when id is absent, which fails the whole page instead of
        // skipping one product.
        product.id = o.getInt("id");
        product.title = o.optString("title", "");
        product.price = o.optLong("price", 0L);
        // isNull is true for both an explicit JSON null and a missing key, so either case leaves
        // offPrice, and likewise offPercent, null.
        product.offPrice = o.isNull("off_price") ? null : o.optLong("off_price");
        product.offPercent = o.isNull("off_percent") ? null : o.optString("off_percent");
        product.unit = o.optString("unit", "");
        product.videoUrl = o.optString("video_url", "");
        product.imageUrl = o.optString("image_url", "");
        product.productUrl = o.optString("product_url", "");
        return product;
    }

    private static String readResponse(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        // A status outside 200 to 299 reads the error stream instead. The error body then goes
        // through the same JSON parsing and fails only if it lacks the expected shape.
        InputStream stream = code >= 200 && code < 300
                ? connection.getInputStream()
                : connection.getErrorStream();
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(stream, StandardCharsets.UTF_8));
        StringBuilder builder = new StringBuilder();
        String line;
        // readLine drops line breaks, so lines are joined with no separator.
        while ((line = reader.readLine()) != null) {
            builder.append(line);
        }
        reader.close();
        connection.disconnect();
        return builder.toString();
    }
}
