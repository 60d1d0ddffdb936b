package tasks;

import channels.Codec;
import channels.Messenger;
import java.util.List;
import java.util.function.Consumer;

// A named channel on the host's messenger whose messages pass through a codec.
public final class PigeonChannel {

	public final Messenger messenger;
	public final String name;
	public final Codec codec;
	// Stored only: no behaviour of the task queue or flags is known here.
	public final Object taskQueue;
	public final int flags;

	public PigeonChannel(Messenger messenger, String name, Codec codec, Object taskQueue, int flags) {
		this.messenger = messenger;
		this.name = name;
		this.codec = codec;
		this.taskQueue = taskQueue;
		this.flags = flags;
	}

	public void send(List message, Consumer<Object> reply) {
		// Both directions use the same codec: the message is encoded for send, and reply bytes are
		// decoded before reply sees them.
		messenger.send(name, codec.encodeMessage(message), bytes -> reply.accept(codec.decodeMessage(bytes)));
	}
}
