package com.ralsano.event;

/**
 * Posted on EventBus when the charger is connected or disconnected.
 */
public class ChargeStateEvent {
    /**
     * False when disconnected. ChargeReceiver posts only that case.
     */
    public final boolean charging;

    public ChargeStateEvent(boolean charging) {
        this.charging = charging;
    }
}
