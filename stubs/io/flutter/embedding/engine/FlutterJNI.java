// Stand-in for the Flutter engine's FlutterJNI: the engine is not here. It only answers whether
// surface control is enabled, which is what it was set to, false by default.
package io.flutter.embedding.engine;

public class FlutterJNI {
    public boolean surfaceControlEnabled;

    public boolean IsSurfaceControlEnabled() {
        return surfaceControlEnabled;
    }
}
