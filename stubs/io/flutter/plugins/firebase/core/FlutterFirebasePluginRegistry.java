// Stand-in for the plugin registry of a Flutter Firebase binding: only the members this project calls.
package io.flutter.plugins.firebase.core;

import firebasecore.CoreApp;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import tasks.Task;
import tasks.TaskCompletionSource;

public final class FlutterFirebasePluginRegistry {

    // Registered plugins by channel name, each giving its constants for an app.
    public static final Map<String, Function<CoreApp, Object>> plugins = new ConcurrentHashMap<>();

    // A task completed with {channel name: constants}, or failed by the first plugin that throws.
    public static Task getPluginConstantsForFirebaseApp(CoreApp app) {
        // Runs synchronously here; the real registry completes on cachedThreadPool.
        TaskCompletionSource source = new TaskCompletionSource();
        Map<String, Object> constants = new HashMap<>();
        try {
            plugins.forEach((channel, plugin) -> constants.put(channel, plugin.apply(app)));
            source.setResult(constants);
        } catch (Exception e) {
            source.setException(e);
        }
        return source.task;
    }
}
