/*
 * Carries an on/off flag for the shortcut notification as an EventBus message;
 * CloseShortcutActivity posts it with false.
 */
package phone.clean.android.optimize.notifications.shortcut;

public class ShortcutStateEvent {
    public ShortcutStateEvent(boolean enabled) {
        this.enabled = enabled;
    }

    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
