/*
 * Plain holder for one crash_info row: a name and a value keyed by their timestamp.
 */
package com.garvabex.crashreporter.storage;

public class CrashRecord {
    public String name;
    public String value;
    public long timestamp;

    public CrashRecord() {

    }

    public CrashRecord(String name, String value, long timestamp) {
        this.name = name;
        this.value = value;
        this.timestamp = timestamp;
    }
}
