/*
 * Column names of the crash_info table, shared by CrashTable's queries and row mapping.
 */
package com.garvabex.crashreporter.storage;

public interface CrashColumns {
    String timestampColumn = "timestamp";
    String nameColumn = "name";
    String valueColumn = "value";
}
