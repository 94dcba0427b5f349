/*
 * Owns the platform view state for one engine: a context, the engine's JNI handle, a factory
 * registry, and two sparse arrays keyed by view id. A view and its parent sit in separate arrays,
 * so removing one entry leaves the other in place.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import io.flutter.embedding.engine.FlutterJNI;

/**
 * The platform views and their parents, keyed by view id.
 */
public final class PlatformViewsHost {
    public final Context context;
    public final FlutterJNI flutterJni;
    public final SparseArray<Object> platformViews = new SparseArray<>();
    public final SparseArray<Object> viewParents = new SparseArray<>();
    public final PlatformViewRegistry registry = new PlatformViewRegistry();

    public PlatformViewsHost(Context context, FlutterJNI flutterJni) {
        this.context = context;
        this.flutterJni = flutterJni;
    }
}
