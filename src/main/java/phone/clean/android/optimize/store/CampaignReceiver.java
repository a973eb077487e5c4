/*
 * Broadcast receiver that accepts any broadcast and does nothing with it.
 */
package phone.clean.android.optimize.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

@Deprecated
public class CampaignReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
