/*
 * Turns animation JSON, read from an asset or a raw resource, into a LottieComposition, keeping
 * successful results in a shared map under the caller's cache key. Both loaders ask cached first,
 * then open a stream, parse it completely and hand the composition to store. Any IO, JSON or
 * runtime failure becomes a LottieResult carrying the exception and is never cached, so a later
 * call parses again. Every read and write of taskCache holds that map's own monitor, and a null
 * key skips the cache both ways.
 */
package app.lottie;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;

import androidx.collection.LongSparseArray;

import app.ui.lottie.model.Marker;
import app.ui.lottie.model.layer.Layer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads animation JSON from assets or raw resources into compositions, cached by key.
 */
public final class CompositionFactory {
    /** Finished loads by cache key; only successful loads are kept. */
    public static final Map<String, LottieTask<LottieComposition>> taskCache = new HashMap<>();

    /**
     * Only static members are used, so no instance is ever made.
     */
    private CompositionFactory() {}

    /** Loads an asset; a non-null key returns the cached result when there is one. */
    public static LottieResult<LottieComposition> fromAsset(Context context, String assetName, String cacheKey) {
        LottieResult<LottieComposition> cached = cached(cacheKey);
        if (cached != null) {
            return cached;
        }
        // try-with-resources closes the asset stream whether parsing returns or throws.
        try (InputStream in = context.getAssets().open(assetName)) {
            return store(cacheKey, parse(in));
        } catch (IOException | JSONException | RuntimeException e) {
            // Failures are returned rather than thrown, and store is not reached, so a broken file
            // is read again on each request.
            return new LottieResult<>(e);
        }
    }

    /** Loads a raw resource; a non-null key returns the cached result when there is one. */
    public static LottieResult<LottieComposition> fromRawRes(Context context, int rawResId, String cacheKey) {
        LottieResult<LottieComposition> cached = cached(cacheKey);
        if (cached != null) {
            return cached;
        }
        try (InputStream in = context.getResources().openRawResource(rawResId)) {
            return store(cacheKey, parse(in));
        } catch (IOException | JSONException | RuntimeException e) {
            return new LottieResult<>(e);
        }
    }

    /**
     * A key for a raw resource. The night flag is part of it, since a resource can differ
     * between day and night mode.
     */
    public static String rawResCacheKey(Context context, int rawResId) {
        // Masks uiMode down to its night bits; any value other than UI_MODE_NIGHT_YES, including
        // undefined, counts as day. Example: resource id 5 in night mode gives "rawRes_night_5",
        // in day mode "rawRes_day_5".
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return "rawRes_" + (night == Configuration.UI_MODE_NIGHT_YES ? "night_" : "day_") + rawResId;
    }

    private static LottieResult<LottieComposition> cached(String cacheKey) {
        if (cacheKey == null) {
            return null;
        }
        // Same lock as store, so a lookup never sees the map while a put is under way.
        synchronized (taskCache) {
            LottieTask<LottieComposition> task = taskCache.get(cacheKey);
            return task == null ? null : task.getResult();
        }
    }

    /**
     * Wraps the composition in a successful result; with a key, the new entry replaces any earlier
     * one under that key.
     */
    private static LottieResult<LottieComposition> store(String cacheKey, LottieComposition composition) {
        LottieResult<LottieComposition> result = new LottieResult<>(composition);
        if (cacheKey != null) {
            synchronized (taskCache) {
                taskCache.put(cacheKey, new LottieTask<>(result));
            }
        }
        return result;
    }

    /** Parses size, frames, frame rate, layers and markers; "w", "h", "ip", "op", "fr" are required. */
    static LottieComposition parse(InputStream in) throws IOException, JSONException {
        JSONObject json = new JSONObject(readUtf8(in));
        LottieComposition composition = new LottieComposition();
        // Bounds run from the origin to width w and height h; a missing or non-numeric value
        // throws JSONException, which the loaders turn into a failed result.
        composition.bounds = new Rect(0, 0, json.getInt("w"), json.getInt("h"));
        composition.startFrame = (float) json.getDouble("ip");
        composition.endFrame = (float) json.getDouble("op");
        composition.frameRate = (float) json.getDouble("fr");

        List<Layer> layers = new ArrayList<>();
        LongSparseArray<Layer> layerMapById = new LongSparseArray<>();
        JSONArray layerArray = json.optJSONArray("layers");
        // A missing "layers" array leaves the list empty instead of failing.
        for (int i = 0; layerArray != null && i < layerArray.length(); i++) {
            JSONObject item = layerArray.getJSONObject(i);
            // A layer without "ind" gets id -1 and a missing name becomes ""; only layers that
            // state "ind" are put into the id map.
            Layer layer = new Layer(item.optLong("ind", -1), item.optString("nm", ""));
            layers.add(layer);
            if (item.has("ind")) {
                layerMapById.put(layer.id, layer);
            }
        }
        composition.layers = layers;
        composition.layerMapById = layerMapById;

        List<Marker> markers = new ArrayList<>();
        JSONArray markerArray = json.optJSONArray("markers");
        for (int i = 0; markerArray != null && i < markerArray.length(); i++) {
            JSONObject item = markerArray.getJSONObject(i);
            // "cm" is required per marker, while missing "tm" or "dr" fall back to 0. Example:
            // {"cm":"intro","tm":10} gives a marker starting at frame 10 that lasts 0 frames.
            markers.add(new Marker(item.getString("cm"), (float) item.optDouble("tm", 0),
                    (float) item.optDouble("dr", 0)));
        }
        composition.markers = markers;
        return composition;
    }

    private static String readUtf8(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies in 8 KB chunks until read returns -1 and decodes all bytes at once, so a
        // multi-byte UTF-8 character split across two chunks still decodes intact.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
