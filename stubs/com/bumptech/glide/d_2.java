// Stand-in for a build-renamed helper class: only the members this project calls.
package com.bumptech.glide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.FontRequest;
import emoji.FontConfig;
import emoji.FontMetadataLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import tasks.CompletionCallback;
import tasks.PendingTask;
import tasks.Task;
import tasks.TaskCompletionBridge;
import tasks.Tasks;

public final class d_2 {

    private d_2() {
    }

    // Blocks until task completes and returns its result; a failure is thrown as its cause wrapped
    // in ExecutionException, a cancellation as CancellationException.
    public static Object e(Task task) throws ExecutionException, InterruptedException {
        PendingTask pending = (PendingTask) task;
        CountDownLatch done = new CountDownLatch(1);
        task.addOnSuccessListener(Tasks.EXECUTOR, r -> done.countDown());
        task.addOnFailureListener(Tasks.EXECUTOR, x -> done.countDown());
        pending.listenerQueue.enqueue(new TaskCompletionBridge(Tasks.EXECUTOR, (CompletionCallback) done::countDown));
        pending.flushListeners();
        done.await();
        if (pending.canceled) {
            throw new CancellationException("Task is already canceled.");
        }
        if (task.getException() != null) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }

    // The emoji font config of the first system font provider that serves the emoji font; null when there is none.
    public static FontConfig j(Context context) {
        PackageManager pm = context.getPackageManager();
        for (ResolveInfo info : pm.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)) {
            ProviderInfo provider = info.providerInfo;
            if (provider == null || provider.applicationInfo == null
                    || (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                continue;
            }
            try {
                List<byte[]> certs = new ArrayList<>();
                for (Signature s : pm.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures) {
                    certs.add(s.toByteArray());
                }
                FontRequest request = new FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font", List.of(certs));
                return new FontConfig(new FontMetadataLoader(context, request));
            } catch (PackageManager.NameNotFoundException e) {
                // the provider's package went away: try the next one
            }
        }
        return null;
    }

    // Registers an exported receiver; Android 13+ requires the export flag.
    public static void w(Context c, BroadcastReceiver r, IntentFilter f) {
        if (Build.VERSION.SDK_INT >= 33) {
            c.registerReceiver(r, f, Context.RECEIVER_EXPORTED);
        } else {
            c.registerReceiver(r, f);
        }
    }
}
