/*
 * Builds JSON text for a session's user id, custom keys and rollouts, and writes it into files in
 * that session's folder, which FileStore.getSessionFile creates when missing. writeUserId,
 * writeKeyData and markEmpty all write through the private write helper. That helper encodes UTF-8
 * and, on an IOException, logs the error and deletes the file. rolloutsToJson only builds the text
 * and leaves writing it to the caller.
 */
package crashlyticsmeta;

import android.util.Log;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Writes a session's user metadata (user id, custom keys, rollouts) as JSON files.
public final class MetadataStore {

    public static final Charset charset = StandardCharsets.UTF_8;
    private static final String TAG = "FirebaseCrashlytics";

    public final FileStore fileStore;

    public MetadataStore(FileStore fileStore) {
        this.fileStore = fileStore;
    }

    public void writeUserId(String sessionId, String userId) {
        write(fileStore.getSessionFile(sessionId, "user-data"), "{\"userId\":" + JSONObject.quote(userId) + "}");
    }

    // Values are written as strings.
    public void writeKeyData(String sessionId, Map keys, boolean isInternal) {
        JSONObject json = new JSONObject();
        try {
            for (Object entry : keys.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                // String.valueOf turns a null key or value into the text "null", and numbers into
                // text, so {count=3} is stored as {"count":"3"}.
                json.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        } catch (JSONException e) {
            Log.w(TAG, "Error serializing key data.", e);
            // When serialization fails nothing is written, so a file left by an earlier call keeps
            // its old content.
            return;
        }
        write(fileStore.getSessionFile(sessionId, isInternal ? "internal-keys" : "keys"), json.toString());
    }

    // Empties the file, so it holds no rollouts.
    public static void markEmpty(File file, String message) {
        Log.d(TAG, message);
        // Opening the file for output truncates it, so the empty text leaves a zero-length file.
        write(file, "");
    }

    // Each rollout is a Map of its string properties.
    public static String rolloutsToJson(List rollouts) throws JSONException {
        JSONArray array = new JSONArray();
        for (Object rollout : rollouts) {
            // A rollout that is not a Map throws ClassCastException here, and it is not caught.
            array.put(new JSONObject((Map) rollout));
        }
        // The result has the shape {"rolloutsState":[...]}; an empty list gives
        // {"rolloutsState":[]}.
        return new JSONObject().put("rolloutsState", array).toString();
    }

    public static void safeDelete(File file) {
        // A null or absent file is skipped quietly, and only a failed delete of an existing file
        // is logged.
        if (file != null && file.exists() && !file.delete()) {
            Log.w(TAG, "Could not delete " + file);
        }
    }

    private static void write(File file, String text) {
        // FileOutputStream creates or truncates the file, and try-with-resources closes the
        // writer, so an IOException from close also lands in the catch.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), charset)) {
            writer.write(text);
        } catch (IOException e) {
            Log.w(TAG, "Error writing " + file, e);
            safeDelete(file);
        }
    }
}
