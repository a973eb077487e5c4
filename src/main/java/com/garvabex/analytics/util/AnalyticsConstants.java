/*
 * Shared constants for crash report file naming and location, the report format version, the
 * landing event name, and the API host names and port.
 */
package com.garvabex.analytics.util;

public class AnalyticsConstants {
    public static final String EXCEPTION_SUFFIX = "_exception";
    public static final String CRASH_SUFFIX = "_crash";
    public static final String REPORT_FILE_EXTENSION = ".txt";
    public static final String CRASH_REPORT_DIR = "crashReports";
    public static final int FORMAT_VERSION=1;
    public static final String LANDING_EVENT = "landing";
    public static final String API_HOST_DEV="api.analytics.example";
    public static final String TEST_API_HOST="testapi.analytics.example";
    public static final int API_PORT=443;
}
