package crashlyticsmeta;

import java.io.File;

// Lays out the crash-report files: one folder per session under root.
public final class FileStore {

    public final File root;

    public FileStore(File root) {
        this.root = root;
    }

    /**
     * Makes the session's folder on every call, so callers can open the returned file straight
     * away.
     */
    public File getSessionFile(String sessionId, String fileName) {
        File folder = new File(root, sessionId);
        folder.mkdirs();
        return new File(folder, fileName);
    }
}
