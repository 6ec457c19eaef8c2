/*
 * Holds two zzie values, a timestamp and a flag, so that a later run makes one call to the owner's
 * l method with them and null as the last argument.
 */
package analytics.worker;

import com.google.android.gms.measurement.internal.zzie;
import com.google.android.gms.measurement.internal.zzim;

public final class EventRunnable implements Runnable {
    public final boolean immediate;
    public final zzie firstEvent;
    public final zzie secondEvent;
    public final long timestamp;
    public final zzim owner;

    public EventRunnable(zzim owner, zzie firstEvent, zzie secondEvent, long timestamp, boolean immediate) {
        this.owner = owner;
        this.firstEvent = firstEvent;
        this.secondEvent = secondEvent;
        this.timestamp = timestamp;
        this.immediate = immediate;
    }

    @Override
    public void run() {
        this.owner.l(this.firstEvent, this.secondEvent, this.timestamp, this.immediate, null);
    }
}
