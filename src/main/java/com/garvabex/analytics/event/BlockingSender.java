/*
 * Synchronous sender used for the performance upload: it sends the given name and value with a
 * 10-second deadline and returns the server's status. It ignores params and performanceListener.
 * As soon as any response arrives, whether its status is true or false, it clears Tracker's
 * performance list.
 */
package com.garvabex.analytics.event;

import android.content.Context;
import android.util.Log;

import com.garvabex.analytics.Analyticer;
import com.garvabex.analytics.Tracker;
import com.garvabex.analytics.performance.PerformanceListener;
import com.garvabex.analytics.util.AuthCallCredentials;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import protocol.ErrCodeOuterClass;
import protocol.EventdGrpc;

public class BlockingSender extends BaseSender{

    @Override
    public boolean sendEvent(String eventName, String eventValue, HashMap<String, Object> params, PerformanceListener performanceListener) {
        // May be null before initialize; getCarrierName then throws, and the catch below turns
        // that into false.
        Context appContext = Analyticer.getContext();
        try {
            String carrierName = this.getCarrierName(appContext);
            ensureChannel();
            EventdGrpc.EventdBlockingStub stub = EventdGrpc.newBlockingStub(channel)
                    .withCallCredentials(new AuthCallCredentials(Analyticer.getAppToken()));

            ErrCodeOuterClass.EventExtInfo.Builder eventExtInfo = this.buildEventExtInfo(appContext, carrierName);
            ErrCodeOuterClass.Event.Builder eventBuilder = ErrCodeOuterClass.Event.newBuilder();
            eventBuilder.setName(eventName);
            eventBuilder.setValue(eventValue);

            long timestamp = System.currentTimeMillis();
            ErrCodeOuterClass.EventRequest.Builder request = this.buildEventRequest(appContext, eventExtInfo, eventBuilder, timestamp);
            ErrCodeOuterClass.EventResponse response = stub.withDeadlineAfter(10, TimeUnit.SECONDS).fireEvent(request.build());
            Log.e("EventdGrpc", "result:" + response);
            // Runs on the caller's thread, which during a flush already holds Tracker's class
            // lock, so this re-entrant call does not block.
            Tracker.clearPerformanceInfo();
            return response.getStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
