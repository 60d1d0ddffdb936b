// Stand-in for an image library's build-renamed helper class: only the members this project calls.
package com.bumptech.glide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public final class d_2 {
    private d_2() {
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
