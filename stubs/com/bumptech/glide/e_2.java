// Stand-in for an obfuscated callback class of an emoji font load: only the members this project calls.
package com.bumptech.glide;

import java.nio.ByteBuffer;

public abstract class e_2 {

    // The load failed.
    public abstract void o(Throwable error);

    // The load succeeded with the emoji font, which carries the emoji metadata.
    public abstract void p(ByteBuffer font);
}
