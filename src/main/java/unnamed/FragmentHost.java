/*
 * Holds the fragments by who value and the queue of pending intent-sender launches, oldest first.
 */
package unnamed;

import java.util.ArrayDeque;

public final class FragmentHost {
    public final ArrayDeque<LaunchedFragmentInfo> pendingIntentSenderLaunches = new ArrayDeque<>();
    public final FragmentStore fragmentStore = new FragmentStore();
}
