/*
 * Packs an event time, a variant number and untyped arguments so that one event can be replayed to
 * each listener. invoke switches on the variant and casts the stored arguments to that callback's
 * parameter types, so the argument order must match the cast order.
 */
package analytics;

import common.TrackFormat;
import java.io.IOException;
import mediasource.LoadEventInfo;
import playerimpl.DecoderReuseEvaluation;

// An event waiting to be handed to each analytics listener; variant picks the callback.
public final class ListenerEvent {

    public final EventTime eventTime;
    public final int variant;
    private final Object[] args;

    /**
     * Takes the variant last and forwards format and evaluation as args 0 and 1, the order cases 8
     * and 10 read.
     */
    public ListenerEvent(EventTime eventTime, TrackFormat format, DecoderReuseEvaluation evaluation, int variant) {
        this(eventTime, variant, format, evaluation);
    }

    ListenerEvent(EventTime eventTime, int variant, Object... args) {
        this.eventTime = eventTime;
        this.variant = variant;
        this.args = args;
    }

    public void invoke(AnalyticsListener listener) {
        switch (variant) {
            case 8:
                listener.onVideoInputFormatChanged(eventTime, (TrackFormat) args[0], (DecoderReuseEvaluation) args[1]);
                break;
            case 10:
                listener.onAudioInputFormatChanged(eventTime, (TrackFormat) args[0], (DecoderReuseEvaluation) args[1]);
                break;
            case AnalyticsCollector.LOAD_ERROR:
                // The Boolean cast unboxes into the boolean parameter, so a null third argument
                // throws NullPointerException here.
                listener.onLoadError(eventTime, (LoadEventInfo) args[0], (IOException) args[1], (Boolean) args[2]);
                break;
            case AnalyticsCollector.DRM_ERROR:
                listener.onDrmSessionManagerError(eventTime, (Exception) args[0]);
                break;
            default:
                // An unmatched variant throws on the first listener; with no listeners, sendEvent
                // never calls invoke, so nothing throws.
                throw new IllegalArgumentException("Unknown listener event variant " + variant);
        }
    }
}
