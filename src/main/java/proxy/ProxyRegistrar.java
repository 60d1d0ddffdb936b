package proxy;

import channels.Codec;
import channels.Messenger;

// The host's messenger and the codec of the proxied objects.
public final class ProxyRegistrar {

    /**
     * Typed Object even though only a Messenger can be passed in.
     */
    public final Object messenger;
    private final Codec codec;

    public ProxyRegistrar(Messenger messenger, Codec codec) {
        this.messenger = messenger;
        this.codec = codec;
    }

    public Codec getCodec() {
        return codec;
    }
}
