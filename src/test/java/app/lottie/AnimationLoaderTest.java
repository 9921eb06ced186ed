/*
 * Checks that compositions load from a packaged asset and from a raw resource, parsed into bounds,
 * frame range, markers and layers. Successful loads are cached under per-source keys, and failures
 * come back as exceptions inside the result, not thrown and not cached. Each test starts from an
 * emptied static task cache and a view whose context is a TestContext, so both loaders read the
 * JSON defined in this class.
 */
package app.lottie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Rect;

import com.airbnb.lottie.LottieAnimationView;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.ui.lottie.model.Marker;

/**
 * Loads animations through the asset and raw-resource loaders. The JSON is served by a context
 * whose assets come from a zip written here and whose raw resources come from a map.
 */
@RunWith(RobolectricTestRunner.class)
public class AnimationLoaderTest {
    /**
     * Frames 0 to 90 at 30 fps give the duration checked below. The first marker's name has a
     * capital letter and a trailing carriage return, so the lookup by "intro" shows that lookups
     * ignore both.
     */
    private static final String ANIM = "{\"w\":200,\"h\":100,\"ip\":0,\"op\":90,\"fr\":30,"
            + "\"layers\":[{\"ind\":1,\"nm\":\"bg\"},{\"ind\":7,\"nm\":\"dot\"}],\"markers\":["
            + "{\"cm\":\"Intro\\r\",\"tm\":0,\"dr\":30},{\"cm\":\"outro\",\"tm\":60,\"dr\":30}]}";
    /**
     * The JSON is cut off inside the layer array, so parsing fails partway.
     */
    private static final String BROKEN = "{\"w\":200,\"layers\":[";
    /**
     * These ids are matched only by TestContext.openRawResource; any other id throws
     * NotFoundException.
     */
    private static final int RAW_ANIM = 0x7f0e0001;
    private static final int RAW_BROKEN = 0x7f0e0002;

    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private LottieAnimationView view;

    @Before
    public void setUp() throws Exception {
        // The cache is static, so an entry left by an earlier test would satisfy a load here and
        // break the empty-cache check in brokenAssetGivesTheException.
        CompositionFactory.taskCache.clear();
        File zip = tmp.newFile("assets.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String[] entry : new String[][] {{"anim.json", ANIM}, {"broken.json", BROKEN}}) {
                // Entries go under "assets/", as in a packaged app, while the loaders ask for the
                // bare name such as "anim.json".
                out.putNextEntry(new ZipEntry("assets/" + entry[0]));
                out.write(entry[1].getBytes(StandardCharsets.UTF_8));
            }
        }
        view = new LottieAnimationView(new TestContext(RuntimeEnvironment.getApplication(), zip));
    }

    @Test
    public void assetAnimationLoads() {
        LottieResult<LottieComposition> result = new AssetAnimationLoader(view, "anim.json").call();
        assertNull(result.getException());
        LottieComposition composition = result.getValue();
        // The w of 200 and h of 100 become a rectangle anchored at the origin.
        assertEquals(new Rect(0, 0, 200, 100), composition.bounds);
        assertEquals(0f, composition.startFrame, 0f);
        assertEquals(90f, composition.endFrame, 0f);
        assertEquals(30f, composition.frameRate, 0f);
        // 90 frames minus 0, divided by 30 fps, is 3 s, which is 3000 ms.
        assertEquals(3000f, composition.getDurationMs(), 0f);
        // The lookup by "intro" still returns the stored name unchanged, with its case and
        // carriage return.
        Marker intro = composition.findMarker("intro");
        assertEquals("Intro\r", intro.name);
        assertEquals(30f, intro.durationFrames, 0f);
        assertEquals(60f, composition.findMarker("OUTRO").startFrame, 0f);
        assertNull(composition.findMarker("middle"));
        assertEquals("dot", composition.getLayerById(7).name);
        assertNull(composition.getLayerById(3));
        // toString puts each layer name on its own tab-indented line, in file order.
        assertEquals("LottieComposition:\n\tbg\n\tdot\n", composition.toString());
    }

    @Test
    public void cachingGivesTheSameComposition() {
        LottieComposition first = new AssetAnimationLoader(view, "anim.json").call().getValue();
        // A second loader for the same asset returns the very object the first one cached.
        assertSame(first, new AssetAnimationLoader(view, "anim.json").call().getValue());
        // Asset cache keys are the asset name prefixed with "asset_".
        assertSame(first, CompositionFactory.taskCache.get("asset_anim.json").getResult().getValue());
        // With caching turned off, the loader parses again and hands back a new composition.
        view.cacheComposition = false;
        assertNotSame(first, new AssetAnimationLoader(view, "anim.json").call().getValue());
    }

    @Test
    public void brokenAssetGivesTheException() {
        LottieResult<LottieComposition> result = new AssetAnimationLoader(view, "broken.json").call();
        assertNull(result.getValue());
        assertTrue(result.getException() instanceof JSONException);
        // A missing asset reports its open failure the same way the broken asset reports its parse
        // failure.
        assertTrue(new AssetAnimationLoader(view, "none.json").call().getException()
                instanceof FileNotFoundException);
        // Neither failure leaves a cache entry, so a later load tries again instead of replaying
        // the error.
        assertTrue(CompositionFactory.taskCache.isEmpty());
    }

    @Test
    public void rawResourceAnimationLoads() {
        LottieComposition composition = new RawAnimationLoader(view, RAW_ANIM).call().getValue();
        assertEquals(90f, composition.endFrame, 0f);
        assertEquals("Intro\r", composition.findMarker("intro").name);
        assertEquals("bg", composition.getLayerById(1).name);
        assertSame(composition, new RawAnimationLoader(view, RAW_ANIM).call().getValue());
        // The key comes from CompositionFactory.rawResCacheKey, so the test does not build the
        // string itself.
        String key = CompositionFactory.rawResCacheKey(view.getContext(), RAW_ANIM);
        assertSame(composition, CompositionFactory.taskCache.get(key).getResult().getValue());
        LottieResult<LottieComposition> broken = new RawAnimationLoader(view, RAW_BROKEN).call();
        assertNull(broken.getValue());
        assertTrue(broken.getException() instanceof JSONException);
    }

    /** Serves the zip's assets and the two raw resources. */
    private static class TestContext extends ContextWrapper {
        /**
         * Holds only the zip added in the constructor and replaces the base context's assets for
         * the loaders.
         */
        private final AssetManager assets = new AssetManager();
        private final Resources resources;

        TestContext(Context base, File zip) {
            super(base);
            assets.addAssetPath(zip.getPath());
            Resources res = base.getResources();
            // Keeps the base resources' asset manager, metrics and configuration, so only the
            // opening of raw resources changes.
            resources = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                @Override public InputStream openRawResource(int id) {
                    // Each call builds a fresh stream over the chosen JSON, so every load reads
                    // from the start.
                    String json = id == RAW_ANIM ? ANIM : id == RAW_BROKEN ? BROKEN : null;
                    if (json == null) throw new NotFoundException("raw #" + id);
                    return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
                }
            };
        }

        @Override public AssetManager getAssets() {
            return assets;
        }

        @Override public Resources getResources() {
            return resources;
        }
    }
}
