package common;

// The format of a media track.
public final class TrackFormat {
}
