package tasks;

import java.util.Objects;

// Identifies a media period by the uid of its period in the timeline.
public final class MediaPeriodId {

	public final Object periodUid;

	public MediaPeriodId(Object periodUid) {
		this.periodUid = periodUid;
	}

	@Override
	public boolean equals(Object o) {
		// Equal when the period uids are equal, including both null, matching hashCode.
		return o instanceof MediaPeriodId && Objects.equals(periodUid, ((MediaPeriodId) o).periodUid);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(periodUid);
	}
}
