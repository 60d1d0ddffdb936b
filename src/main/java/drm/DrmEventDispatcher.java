package drm;

import tasks.MediaPeriodId;

// The window and media period whose DRM events are handed to a listener.
public final class DrmEventDispatcher {

    public final int windowIndex;
    public final MediaPeriodId mediaPeriodId;

    /**
     * Both fields are final, so one dispatcher stays tied to one window and period.
     */
    public DrmEventDispatcher(int windowIndex, MediaPeriodId mediaPeriodId) {
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }
}
