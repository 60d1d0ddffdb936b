// Stand-in for the measurement dynamite service: only the members this project calls.
package com.google.android.gms.measurement.internal;

import app.tasks.MeasurementRuntime;

public final class AppMeasurementDynamiteService {
    public MeasurementRuntime f;
}
