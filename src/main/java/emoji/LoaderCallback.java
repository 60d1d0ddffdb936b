package emoji;

import com.bumptech.glide.e_2;
import java.nio.ByteBuffer;
import java.util.concurrent.ThreadPoolExecutor;

// Reports the end of a load to the caller's callback, then shuts the load's executor down.
public final class LoaderCallback {

    public final e_2 callback;
    public final ThreadPoolExecutor executor;

    public LoaderCallback(e_2 callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    /**
     * Shutdown runs after the callback returns. If the callback throws, the executor is not shut
     * down.
     */
    public void onLoaded(ByteBuffer font) {
        callback.p(font);
        executor.shutdown();
    }

    public void onFailed(Throwable error) {
        callback.o(error);
        executor.shutdown();
    }
}
