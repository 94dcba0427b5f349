/*
 * Stores the last activity result delivered to it. Each delivery overwrites all three fields, and
 * before any delivery they are 0, 0 and null.
 */
package unnamed;

import android.content.Intent;

/**
 * A fragment known by its who value; it keeps the result delivered to it.
 */
public final class FragmentNode {
    public final String who;
    public int requestCode;
    public int resultCode;
    public Intent data;

    public FragmentNode(String who) {
        this.who = who;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
