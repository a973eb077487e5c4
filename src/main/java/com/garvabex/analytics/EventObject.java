/*
 * Holds one key and value pair; Tracker.sendEvent copies each pair into its parameter map.
 */
package com.garvabex.analytics;

public class EventObject {
    String key;
    Object value;
    public EventObject(String key, Object value) {
        this.key = key;
        this.value = value;
    }
    public String  getKey() {
        return key;
    }
    public Object getValue() {
        return value;
    }


}
