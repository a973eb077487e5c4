package phone.clean.android.optimize.boost.shortcut;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Callback of the Boost shortcut pin request (CompleteActivity.addBoostShortcut): the launcher
 * sends it once the shortcut is pinned. The shortcut itself opens BoostShortcutActivity, so there
 * is nothing more to do here.
 */
public class BoostShortcutReceiver extends BroadcastReceiver {
    /**
     * Kept as a component so the pin request's callback has a target. Pinning needs no further
     * work.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
