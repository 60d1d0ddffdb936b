/*
 * Fetches the emoji font through FontsContract on the executor held in the executor field and
 * memory-maps the first returned font file read-only. It hands the buffer to
 * LoaderCallback.onLoaded, or passes any Throwable from the fetch or the mapping to onFailed. load
 * reads the executor under lock, so the executor must be set before load is called.
 */
package emoji;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.provider.FontRequest;
import android.provider.FontsContract;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.Executor;

// Fetches the emoji font, which carries the emoji metadata, from a font provider.
public final class FontMetadataLoader implements MetadataLoader {

    public final Object lock = new Object();
    public Executor executor;
    public final Context context;
    public final FontRequest request;

    public FontMetadataLoader(Context context, FontRequest request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public void load(LoaderCallback callback) {
        Executor runOn;
        synchronized (lock) {
            // A null executor makes execute throw NullPointerException in the caller's thread, and
            // the callback is not told.
            runOn = executor;
        }
        runOn.execute(() -> {
            ByteBuffer font;
            try {
                FontsContract.FontFamilyResult result = FontsContract.fetchFonts(context, null, request);
                FontsContract.FontInfo[] fonts = result.getFonts();
                // A non-OK status or an empty font list is turned into an exception so that it
                // reaches onFailed through the same catch.
                if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK || fonts.length == 0) {
                    throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
                }
                // The descriptor and the stream both close after mapping, and the mapped buffer
                // stays valid after its channel closes.
                try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(fonts[0].getUri(), "r");
                        FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
                    FileChannel channel = in.getChannel();
                    font = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
                }
            } catch (Throwable t) {
                callback.onFailed(t);
                return;
            }
            // onLoaded is called outside the try, so an exception thrown by the callback is not
            // reported back through onFailed.
            callback.onLoaded(font);
        });
    }
}
