/*
 * Holds the parsed data of one animation: its layers by list and by id, precomp layers, images,
 * fonts, characters, markers, bounds and frame range. Lookups read the maps and lists that must be
 * filled in before they are called, and warnings are both logged and collected.
 */
package app.lottie;

import android.graphics.Rect;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import app.ui.lottie.model.CharacterData;
import app.ui.lottie.model.Font;
import app.ui.lottie.model.Marker;
import app.ui.lottie.model.layer.Layer;
import app.ui.lottie.utils.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Parsed animation data: layers, assets, markers and frame timing.
 */
public class LottieComposition {
    public final PerformanceTracker performanceTracker = new PerformanceTracker();
    public final HashSet<String> warnings = new HashSet<>();
    public int loadedCount = 0;

    public Rect bounds;
    public float startFrame;
    public float endFrame;
    public float frameRate;
    public boolean enabled;

    public List<Marker> markers;
    public List<Layer> layers;
    public Map<String, List<Layer>> precompLayers;
    public LongSparseArray<Layer> layerMapById;
    public Map<String, LottieImage> images;
    public Map<String, Font> fonts;
    public SparseArrayCompat<CharacterData> characters;

    /**
     * Compares names case-insensitively and returns the first match, or null when none matches;
     * markers must be non-null.
     */
    public Marker findMarker(String markerName) {
        int count = markers.size();
        for (int i = 0; i < count; i++) {
            Marker marker = markers.get(i);
            // A marker name may carry a trailing carriage return.
            if (marker.name.equalsIgnoreCase(markerName) || (marker.name.endsWith("\r") && marker.name.substring(0, marker.name.length() - 1).equalsIgnoreCase(markerName))) {
                return marker;
            }
        }
        return null;
    }

    public Layer getLayerById(long id) {
        // Returns null when no layer has this id.
        return layerMapById.get(id, null);
    }

    public void addWarning(String warning) {
        Logger.warning(warning);
        // Each call logs, but the set keeps one copy of a repeated warning.
        warnings.add(warning);
    }

    public float getDurationMs() {
        // Truncates to whole milliseconds: 100 frames at 30 fps gives 3333.33, returned as 3333.0.
        return (long) ((getFrameSpan() / frameRate) * 1000);
    }

    public float getFrameSpan() {
        return endFrame - startFrame;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LottieComposition:\n");
        for (Layer layer : layers) {
            sb.append(layer.toString("\t"));
        }
        return sb.toString();
    }

}
