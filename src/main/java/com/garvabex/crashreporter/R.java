package com.garvabex.crashreporter;

public final class R {
    private R() {}

    public static final class string {
        public static final int crash_reporter = 2131820694;

        private string() {}
    }
}
