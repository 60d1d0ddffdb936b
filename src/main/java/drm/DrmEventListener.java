/*
 * Receives DRM session manager errors together with their window index and media period.
 */
package drm;

import tasks.MediaPeriodId;

public interface DrmEventListener {

    void onDrmSessionManagerError(int windowIndex, MediaPeriodId mediaPeriodId, Exception error);
}
