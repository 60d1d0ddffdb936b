package websocket;

import java.util.ArrayList;

// The frames of one message, until the announced number has arrived.
public final class FrameReader {

    private final int expected;
    private final ArrayList<String> frames = new ArrayList<>();

    public FrameReader(int expected) {
        this.expected = expected;
    }

    // True once all expected frames are in.
    public boolean add(String frame) {
        frames.add(frame);
        // Uses >= so that extra frames, or an expected count of zero or less, still complete the
        // message.
        return frames.size() >= expected;
    }

    public String join() {
        return String.join("", frames);
    }
}
