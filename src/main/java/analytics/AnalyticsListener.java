/*
 * Declares the callbacks that ListenerEvent.invoke dispatches to. Each has an empty default body,
 * so a listener overriding none of them compiles and silently ignores every event.
 */
package analytics;

import common.TrackFormat;
import java.io.IOException;
import mediasource.LoadEventInfo;
import playerimpl.DecoderReuseEvaluation;

// Receives the collector's analytics events; a listener overrides the ones it wants.
public interface AnalyticsListener {

    default void onVideoInputFormatChanged(EventTime eventTime, TrackFormat format, DecoderReuseEvaluation evaluation) {
    }

    default void onAudioInputFormatChanged(EventTime eventTime, TrackFormat format, DecoderReuseEvaluation evaluation) {
    }

    default void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, IOException error, boolean isFatal) {
    }

    default void onDrmSessionManagerError(EventTime eventTime, Exception error) {
    }
}
