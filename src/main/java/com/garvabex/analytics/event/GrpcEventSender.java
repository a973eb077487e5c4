/*
 * Sends one analytics event to the Eventd gRPC service without waiting for the reply, and reports
 * the outcome to a PerformanceListener. sendEvent builds the Event and the device info and wraps
 * them with BaseSender helpers. It then fires the request on the shared channel with bearer
 * credentials and a ten-second deadline. The reply comes back through the StreamObserver
 * callbacks, which report timing and store most failed events as CrashRecords for a later resend.
 */
package com.garvabex.analytics.event;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.garvabex.analytics.Analyticer;
import com.garvabex.analytics.performance.PerformanceBean;
import com.garvabex.analytics.performance.PerformanceListener;
import com.garvabex.analytics.util.AuthCallCredentials;
import com.garvabex.crashreporter.storage.CrashRecord;
import com.garvabex.crashreporter.storage.CrashStoreProvider;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import protocol.ErrCodeOuterClass;
import protocol.EventdGrpc;

public class GrpcEventSender extends BaseSender {


    @Override
    public boolean sendEvent(String eventName, String value, HashMap<String, Object> params, final PerformanceListener
            performanceListener) {

        // Taken before channel and stub setup, so the elapsed milliseconds reported in both
        // callbacks include that work, not only the round trip.
        long startTime=System.currentTimeMillis();
        Context context= Analyticer.getContext();
        String carrierName = getCarrierName(context);
        ensureChannel();
        EventdGrpc.EventdStub stub = EventdGrpc.newStub(BaseSender.channel).withCallCredentials(new AuthCallCredentials(Analyticer.getAppToken()));
        ErrCodeOuterClass.EventExtInfo.Builder eventExtInfoBuilder=buildEventExtInfo(context,carrierName);
        ErrCodeOuterClass.Event.Builder eventBuilder= ErrCodeOuterClass.Event.newBuilder();
        eventBuilder.setName(eventName);
        // A null or empty value leaves the field unset.
        if(value !=null && !value.isEmpty()){
            eventBuilder.setValue(value);
        }
        if(params !=null){
            eventBuilder.setParam(new Gson().toJson(params));
        }
        final ErrCodeOuterClass.EventRequest.Builder builder=buildEventRequest(context,eventExtInfoBuilder,eventBuilder,System.currentTimeMillis());
        stub.withDeadlineAfter(10, TimeUnit.SECONDS).fireEvent(builder.build(), new StreamObserver<ErrCodeOuterClass.EventResponse>() {

            @Override
            public void onNext(ErrCodeOuterClass.EventResponse value) {
                Log.d("EventGrpc", "result:" + value);
                // A true status maps to 0 and false to 1; a true reply 250 ms after startTime
                // gives ("Eventd.FireEvent", 0, 250).
                performanceListener.onPerformance(new PerformanceBean("Eventd.FireEvent",value.getStatus()?0:1, (int)(System.currentTimeMillis()-startTime)));
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable t) {
                // INVALID_ARGUMENT is only logged, with no performance report and no stored
                // record, so that event is not resent.
                if (t instanceof StatusRuntimeException
                        && Status.Code.INVALID_ARGUMENT == ((StatusRuntimeException) t).getStatus().getCode()) {
                    Log.e("tag",  "INVALID_ARGUMENT");
                } else {
                    // Reports the gRPC code number, e.g. 4 for DEADLINE_EXCEEDED once the
                    // ten-second deadline passes. The stored record keeps the event name, the
                    // params JSON or "" and the current time, but not the value argument.
                    performanceListener.onPerformance(new PerformanceBean("Eventd.FireEvent",((StatusRuntimeException) t).getStatus().getCode().value(),(int)(System.currentTimeMillis()-startTime)));
                    CrashRecord crashRecord = new CrashRecord(eventName, params == null ? "" : new Gson().toJson(params), System.currentTimeMillis());
                    CrashStoreProvider.getInstance(context).getStore().save(crashRecord);
                    Log.e("sendEvent", "send failed, save to db");
                }



            }

        });

        // True means only that the call was started, before any reply or error arrives.
        return true;
    }


}
