package channels;

import java.nio.ByteBuffer;
import java.util.function.Consumer;

// The host's binary messenger; onReply receives the reply bytes, or null when nothing answers.
public interface Messenger {

    /**
     * send returns nothing; any answer arrives only through onReply.
     */
    void send(String channel, ByteBuffer message, Consumer<ByteBuffer> onReply);
}
