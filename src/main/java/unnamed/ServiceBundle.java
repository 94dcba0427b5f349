/*
 * Groups a context, an uptime clock, a date provider and an int type, all fixed at construction
 * and kept as given.
 */
package unnamed;

import android.content.Context;

public final class ServiceBundle {
    public final Context context;
    public final UptimeClock uptimeClock;
    public final DateProvider dateProvider;
    public final int type;

    public ServiceBundle(Context context, UptimeClock uptimeClock, DateProvider dateProvider, int type) {
        this.context = context;
        this.uptimeClock = uptimeClock;
        this.dateProvider = dateProvider;
        this.type = type;
    }
}
