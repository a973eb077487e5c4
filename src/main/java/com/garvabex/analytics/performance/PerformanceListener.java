package com.garvabex.analytics.performance;

/**
 * Receives the timing of each sender's call.
 */
public interface PerformanceListener {
    void onPerformance(PerformanceBean bean);
}
