/*
 * Runs one of two deferred actions chosen by type. Type 0 counts an ad unit as visible in a zzd
 * tracker; any other value passes a zzie to a zzim and then queues a follow-up task on its zzjm.
 * The target and payload are cast to match the type, so both must fit the chosen case.
 */
package analytics.worker;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzd;
import com.google.android.gms.measurement.internal.zzeh;
import com.google.android.gms.measurement.internal.zzfr;
import com.google.android.gms.measurement.internal.zzie;
import com.google.android.gms.measurement.internal.zzim;
import com.google.android.gms.measurement.internal.zzjm;

import java.util.Map;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final MeasurementComponent target;
    public final long timestamp;
    public final Object payload;

    public TaskRunnable(MeasurementComponent target, Object payload, long timestamp, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                zzd tracker = (zzd) this.target;
                String adUnit = (String) this.payload;
                tracker.h();
                Preconditions.e(adUnit);
                // Map from ad unit to visible count; the first entry added to an empty map stamps
                // tracker.d with this task's timestamp.
                Map map = tracker.c;
                if (map.isEmpty()) {
                    tracker.d = this.timestamp;
                }
                Integer count = (Integer) map.get(adUnit);
                if (count != null) {
                    map.put(adUnit, count + 1);
                } else {
                    // New units are capped at 100 distinct keys: with 100 present, a 101st unit is
                    // logged and dropped, while a known unit still increments, for example from 2
                    // to 3.
                    if (map.size() >= 100) {
                        zzeh logger = ((zzfr) tracker.a).i;
                        zzfr.k(logger);
                        logger.i.a("Too many ads visible");
                        return;
                    }
                    map.put(adUnit, 1);
                    // Only a unit's first appearance records its timestamp in tracker.b; later
                    // counts leave that time unchanged.
                    tracker.b.put(adUnit, this.timestamp);
                }
                break;
            }
            default: {
                zzim owner = (zzim) this.target;
                zzie event = (zzie) this.payload;
                long time = this.timestamp;
                // Calls m with false before clearing owner.e, then runs h and i on the service
                // before handing it a ServiceRunnable of kind 2.
                owner.m(event, false, time);
                owner.e = null;
                zzjm service = ((zzfr) owner.a).t();
                service.h();
                service.i();
                service.t(new ServiceRunnable(2, service, null));
                break;
            }
        }
    }
}
