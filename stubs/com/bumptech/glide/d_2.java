// Stand-in for an obfuscated helper class: only the members this project calls.
package com.bumptech.glide;

import android.content.Context;
import emoji.FontConfig;

public final class d_2 {

    // The config of the device's emoji font provider, registered by the app; null when there is none.
    public static FontConfig fontConfig;

    public static FontConfig j(Context context) {
        return fontConfig;
    }
}
