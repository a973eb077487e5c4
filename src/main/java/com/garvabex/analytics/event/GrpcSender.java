/*
 * Sender for crash reports: whatever eventName is passed, it fires a "fatal_crash" event carrying
 * eventValue and reports the outcome to performanceListener. If the call fails for any reason
 * other than INVALID_ARGUMENT, or any other exception occurs, the report is saved in the crash
 * store instead of being dropped.
 */
package com.garvabex.analytics.event;

import android.content.Context;
import android.util.Log;

import com.garvabex.analytics.Analyticer;
import com.garvabex.analytics.performance.PerformanceBean;
import com.garvabex.analytics.performance.PerformanceListener;
import com.garvabex.analytics.util.AuthCallCredentials;
import com.garvabex.crashreporter.storage.CrashRecord;
import com.garvabex.crashreporter.storage.CrashStoreProvider;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.util.HashMap;

import protocol.ErrCodeOuterClass;
import protocol.EventdGrpc;

public class GrpcSender extends BaseSender {
    @Override
    public boolean sendEvent(String eventName, String eventValue, HashMap<String, Object> params, PerformanceListener performanceListener) {
        // Start time for the duration recorded in each PerformanceBean below.
        long now = System.currentTimeMillis();
        Context context = Analyticer.getContext();

        try {

            String carrierName = this.getCarrierName(context);
            //build channel
            ensureChannel();
            //请求
            EventdGrpc.EventdBlockingStub stub = EventdGrpc.newBlockingStub(channel)
                    .withCallCredentials(new AuthCallCredentials(Analyticer.getAppToken()));

            ErrCodeOuterClass.EventExtInfo.Builder eventExtInfo = buildEventExtInfo(context, carrierName);

            ErrCodeOuterClass.Event.Builder eventBuilder = ErrCodeOuterClass.Event.newBuilder();

            // eventName and params are not used; the event name is fixed.
            eventBuilder.setName("fatal_crash").setValue(eventValue);
            long timestamp = System.currentTimeMillis();
            ErrCodeOuterClass.EventRequest.Builder request = this.buildEventRequest(context, eventExtInfo, eventBuilder, timestamp);
            // No deadline is set here, unlike in the other senders, so this call may block until
            // the server answers or the channel fails.
            ErrCodeOuterClass.EventResponse response = stub.fireEvent(request.build());
            // A true status is recorded as 0 and false as 1; the duration is the elapsed
            // milliseconds cast to int.
            PerformanceBean bean = new PerformanceBean("Eventd.FireEvent", response.getStatus() ? 0 : 1, (int) (System.currentTimeMillis() - now));
            // performanceListener must not be null, because here and in the catch block below it is
            // called without a check.
            performanceListener.onPerformance(bean);
            Log.d("EventdGrpc", "result:" + response);
            return response.getStatus();
        } catch (StatusRuntimeException se) {
            Status status = se.getStatus();
            Status.Code code = status.getCode();
            // The bean records the numeric gRPC status code, for example 4 for DEADLINE_EXCEEDED,
            // instead of the 0 or 1 used when the server answers.
            int code_value = se.getStatus().getCode().value();
            PerformanceBean bean = new PerformanceBean("Eventd.FireEvent", code_value, (int) (System.currentTimeMillis() - now));
            performanceListener.onPerformance(bean);
            // An argument the server rejected would be rejected again, so the report is not
            // stored.
            if (code == Status.Code.INVALID_ARGUMENT) {
                Log.e("tag","INVALID_ARGUMENT");
                return false;
            }
            Log.e("CrashUtils", "send failed, save to db");
            CrashStoreProvider.getInstance(context).getStore()
                    .save(new CrashRecord("fatal_crash", eventValue, System.currentTimeMillis()));
            return false;
        } catch (Exception e) {

            // Failures outside gRPC, including a null context, are stored without a performance
            // bean.
            Log.e("CrashUtils", "send failed, save to db");
            CrashStoreProvider.getInstance(context).getStore()
                    .save(new CrashRecord("fatal_crash", eventValue, System.currentTimeMillis()));
            e.printStackTrace();

            return false;
        }
    }
}
