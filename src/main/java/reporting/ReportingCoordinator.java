package reporting;

import android.util.Log;
import crashlyticsmeta.EventMetadata;
import crashlyticsmeta.FileStore;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONException;
import org.json.JSONObject;

// Stores recorded events as JSON files beside their session's other files.
public final class ReportingCoordinator {

    public final FileStore store;
    /**
     * Numbers event files per coordinator, not per session, so a session's files can skip numbers,
     * for example event0 and event2.
     */
    private final AtomicInteger count = new AtomicInteger();

    public ReportingCoordinator(FileStore store) {
        this.store = store;
    }

    // Writes session file "event<n>"; the meaning of flag is not known here, so it is not stored.
    public void persistEvent(Throwable t, Thread thread, String type, EventMetadata meta, boolean flag) {
        try {
            String json = new JSONObject().put("type", type).put("timestamp", meta.timestamp).put("thread", thread.getName())
                    .put("exception", String.valueOf(t)).put("customKeys", new JSONObject(meta.customKeys)).toString();
            // The number is taken before the file opens, so a failed write still uses it up.
            try (Writer w = new OutputStreamWriter(new FileOutputStream(store.getSessionFile(meta.sessionId, "event" + count.getAndIncrement())), StandardCharsets.UTF_8)) {
                w.write(json);
            }
        } catch (IOException | JSONException e) {
            // JSON and file failures are only logged, and the caller is not told.
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + meta.sessionId, e);
        }
    }
}
