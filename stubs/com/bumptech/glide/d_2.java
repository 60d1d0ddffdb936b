// Stand-in for an image library's build-renamed helper class: only the members this project calls.
package com.bumptech.glide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import emoji.FontConfig;

public final class d_2 {

    // The config of the device's emoji font provider, registered by the app; null when there is none.
    public static FontConfig fontConfig;

    private d_2() {
    }

    public static FontConfig j(Context context) {
        return fontConfig;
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
