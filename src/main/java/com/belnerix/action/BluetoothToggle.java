/*
 * Wraps the device's default Bluetooth adapter in a lazily created singleton and exposes on/off
 * switching, an enabled check and an icon for the adapter state. Every method first checks
 * isSupported. On a device with no adapter, toggle does nothing, isEnabled returns false and the
 * icon shows off.
 */
package com.belnerix.action;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import phone.clean.android.optimize.R;

public class BluetoothToggle extends Toggle {
    /**
     * Null when the platform reports no Bluetooth adapter. It is read once in the constructor, so
     * it is fixed for the singleton's lifetime.
     */
    BluetoothAdapter adapter = null;

    /**
     * volatile pairs with the double-checked locking in getInstance so that a thread never sees a
     * half-built instance.
     */
    private volatile static BluetoothToggle instance;

    private BluetoothToggle() {
        adapter = BluetoothAdapter.getDefaultAdapter();

    }

    public static BluetoothToggle getInstance() {
        if (null == instance) {
            synchronized (BluetoothToggle.class) {
                if (null == instance) {
                    instance = new BluetoothToggle();
                }
            }
        }
        return instance;
    }

    public boolean isSupported() {
        return adapter != null;
    }

    // Switches the adapter only when it is fully on or fully off.
    public void toggle() {
        if (isSupported()) {
            if (adapter.getState() == BluetoothAdapter.STATE_OFF) {
                adapter.enable();
            } else if (adapter.getState() == BluetoothAdapter.STATE_ON) {
                adapter.disable();
            }
        }
    }

    public boolean isEnabled() {
        if (isSupported()) {
            return adapter.isEnabled();
        }
        return false;
    }

    @Override
    public BitmapDrawable getIcon(Context context) {
        BitmapDrawable bd = null;
        if (isSupported()) {
            // Only STATE_ON shows the on icon. The turning-on and turning-off states fall to
            // default and show the off icon.
            switch (adapter.getState()) {
                case BluetoothAdapter.STATE_OFF:
                    bd = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_bluetooth_off);
                    break;
                case BluetoothAdapter.STATE_ON:
                    bd = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_bluetooth_on);
                    break;
                default:
                    bd = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_bluetooth_off);
                    break;
            }
        } else
            bd = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_bluetooth_off);
        return bd;
    }

    @Override
    public String getLabel(Context context) {
        return null;
    }
}
