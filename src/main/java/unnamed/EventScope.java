/*
 * Hands events to a consumer through a lock-free FIFO queue; dispatching null throws
 * NullPointerException.
 */
package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Queues dispatched events, in order, for the scope's consumer.
 */
public final class EventScope {
    public final Queue<Object> queue = new ConcurrentLinkedQueue<>();

    public void dispatch(Object event) {
        queue.add(event);
    }
}
