/*
 * Pairs an update event with its origin; instances come only from wrap, because the constructor is
 * private.
 */
package unnamed;

public final class EventEnvelope {
    public final UpdateEvent event;
    public final EventOrigins origin;

    private EventEnvelope(UpdateEvent event, EventOrigins origin) {
        this.event = event;
        this.origin = origin;
    }

    public static EventEnvelope wrap(UpdateEvent event, EventOrigins origin) {
        return new EventEnvelope(event, origin);
    }
}
