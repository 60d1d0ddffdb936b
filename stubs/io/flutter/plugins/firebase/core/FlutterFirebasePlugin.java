// Stand-in for the core plugin of a Flutter Firebase binding: only the members this project calls.
package io.flutter.plugins.firebase.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FlutterFirebasePlugin {

    // Unbounded: a job here may block on another job queued here.
    public static final ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
}
