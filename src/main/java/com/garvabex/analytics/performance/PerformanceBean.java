package com.garvabex.analytics.performance;

/**
 * Result and latency of one RPC, collected by Tracker and uploaded as JSON (Gson) in a batch.
 * code is 0 when the server accepted the event, 1 when it refused, else the gRPC status code.
 */
public class PerformanceBean {
    private final String rpcName;
    private final int code;
    /**
     * Gson uses the field names as JSON keys, so renaming one changes the upload.
     */
    private final int latency;

    public PerformanceBean(String rpcName, int code, int latency) {
        this.rpcName = rpcName;
        this.code = code;
        this.latency = latency;
    }
}
