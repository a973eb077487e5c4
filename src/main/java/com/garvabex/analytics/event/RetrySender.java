/*
 * Resends stored events under a 10-second deadline, using their original timestamp taken from
 * params under "timestamp", and reports each outcome to performanceListener. Crash events keep
 * their payload as the event value; other events carry a non-empty eventValue as the event's param
 * instead. Failures are only logged or recorded and return false; nothing is stored again here.
 */
package com.garvabex.analytics.event;

import android.content.Context;
import android.util.Log;

import com.garvabex.analytics.Analyticer;
import com.garvabex.analytics.performance.PerformanceBean;
import com.garvabex.analytics.performance.PerformanceListener;
import com.garvabex.analytics.util.AuthCallCredentials;

import io.grpc.StatusRuntimeException;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import protocol.ErrCodeOuterClass;
import protocol.EventdGrpc;

public class RetrySender extends BaseSender{


    @Override
    public boolean sendEvent(String eventName, String eventValue, HashMap<String, Object> params, PerformanceListener performanceListener) {
        long now = System.currentTimeMillis();
        Context context = Analyticer.getContext();

        try {

            String carrierName = this.getCarrierName(context);
            //build channel
            ensureChannel();
            //请求
            EventdGrpc.EventdBlockingStub  stub =  EventdGrpc.newBlockingStub(channel)
                    .withCallCredentials(new AuthCallCredentials(Analyticer.getAppToken()));


            ErrCodeOuterClass.EventExtInfo.Builder eventExtInfo = this.buildEventExtInfo(context, carrierName);

            ErrCodeOuterClass.Event.Builder eventBuilder = ErrCodeOuterClass.Event.newBuilder();
            eventBuilder.setName(eventName);
            // Prefix match, so any name starting with "fatal_crash" is treated as a crash.
            if (eventName.startsWith("fatal_crash")) {
                eventBuilder.setValue(eventValue);
            }else {
                // A null or empty value leaves param unset.
                if (eventValue != null && !eventValue.isEmpty()) {
                    eventBuilder.setParam(eventValue);
                }

            }


            // params must hold a Long here. A missing map or key throws NullPointerException and
            // an Integer throws ClassCastException; both are caught below and give false.
            long timestamp = (long) params.get("timestamp");
            ErrCodeOuterClass.EventRequest.Builder request = this.buildEventRequest(context,eventExtInfo,eventBuilder,timestamp);
            ErrCodeOuterClass.EventResponse response = stub.withDeadlineAfter(10, TimeUnit.SECONDS).fireEvent(request.build());
                  Log.e("EventdGrpc", "result:" + response);
                  // 0 for a true status, 1 for false.
                  PerformanceBean bean = new PerformanceBean("Eventd.FireEvent", response.getStatus() ? 0 : 1, (int) (System.currentTimeMillis() - now));
                  performanceListener.onPerformance(bean);
            return response.getStatus();
        }catch (StatusRuntimeException e) {
                int code_value = e.getStatus().getCode().value();
                PerformanceBean bean = new PerformanceBean("Eventd.FireEvent", code_value, (int) (System.currentTimeMillis() - now));
                performanceListener.onPerformance(bean);

            }catch (Exception e) {
               // No listener call here, so failures outside gRPC leave no performance bean.
               e.printStackTrace();

            }
        return false;
    }
}
