package timedtext;

// Marks text that is deleted before the cue is built.
public final class RemovalSpan {
}
