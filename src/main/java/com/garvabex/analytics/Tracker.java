/*
 * Singleton facade that turns app, screen, ad and custom calls into named events and hands them to
 * one shared GrpcEventSender. Each event goes with a listener that records per-call timing into a
 * static PerformanceBean list guarded by the class lock. A main-looper handler, started by the
 * first getInstance call, flushes that list every five minutes on a new thread. The flush
 * serializes the list to JSON and sends it through a BlockingSender, which clears the list after
 * the server responds.
 */
package com.garvabex.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.garvabex.analytics.event.BaseSender;
import com.garvabex.analytics.event.BlockingSender;
import com.garvabex.analytics.event.GrpcEventSender;
import com.garvabex.analytics.performance.PerformanceBean;
import com.garvabex.analytics.performance.PerformanceListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Tracker {
    private static final String TAG = Tracker.class.getSimpleName();
    private static volatile Tracker instance;
    private static BaseSender sender;
    private static final String PREFS_NAME = "analyticer.xml";
    private static final String KEY_FIRST_OPEN = "first_open";
    /**
     * 1000 * 60 * 5 = 300000 ms, the delay between flushes.
     */
    private static final int PERFORMANCE_INTERVAL_MS = 1000 * 60 * 5;
    private static Handler mHandler ;
    private static final int MSG_FLUSH = 1;
    private static final int MSG_CANCEL = 0;
    /**
     * Raw list of PerformanceBean; every access goes through a static synchronized method, so
     * recording, flushing and clearing never interleave.
     */
    private static List performanceInfos = new ArrayList<PerformanceBean>();
    /**
     * Passed with every event so that the sender can report the call's result and duration into
     * performanceInfos.
     */
    public static PerformanceListener performanceListener = bean -> recordPerformance(bean);
    private static String EVENT_APP_START = "ev_app_start";
    private static String EVENT_SCREEN_VIEW = "ev_screen_view";
    private static String EVENT_FIRST_OPEN = "ev_first_open";
    private static String EVENT_ADS_CLICK = "ev_ads_click";
    private static String EVENT_ADS_SHOW = "ev_ads_show";
    private static String EVENT_ADS_REQUEST = "ev_ads_request";
    private static String KEY_PLACEMENT ="placement";
    private static String KEY_AD_SOURCE = "ad_source";
    private static String KEY_FORMAT = "format";


    /**
     * Runs on a fresh thread started by the flush loop, so the blocking send never runs on the
     * main looper.
     */
    static void flushPerformance() {
        uploadPerformance();
    }

   public static synchronized  void clearPerformanceInfo() {
       Log.d(TAG, "clearPerformanceInfo");
        performanceInfos.clear();
   }
    /**
     * 合并上传已收集的性能数据
     */
    private   static synchronized void uploadPerformance() {
        if (performanceInfos.size() > 0) {
              BlockingSender blockingSender = new BlockingSender();
              Gson gson =new Gson();
              String performanceInfo = gson.toJson(performanceInfos);
              // Params and listener are null, so the upload adds no bean of its own. The list is
              // cleared only if a response arrives, so after a failure the same beans are sent
              // again on the next flush.
              blockingSender.sendEvent("_im_rpc_request",performanceInfo,null,null);
               Log.d(TAG,"performanceInfo:"+performanceInfo);

        }


    }

    /**
     * Uses double-checked locking; the instance is published only after the shared sender is
     * built. The first call also starts the main-looper flush loop, which sends off the main thread.
     */
    @SuppressLint("HandlerLeak")
    public static Tracker getInstance() {
        if (instance == null) {
            synchronized (Tracker.class) {
                if (instance == null) {
                    Log.e(TAG, "CurrentThread" + Thread.currentThread().getName());
                    sender = new GrpcEventSender();
                    mHandler = new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                case MSG_CANCEL:
                                    // Removing pending flushes stops the loop, because only the
                                    // MSG_FLUSH branch reschedules it.
                                    mHandler.removeMessages(MSG_FLUSH);

                                    break;
                                case MSG_FLUSH:
                                    // Dropping any queued flush first leaves exactly one pending
                                    // flush, even if MSG_FLUSH was posted twice.
                                    mHandler.removeMessages(MSG_FLUSH);
                                    Log.d(TAG, "performance loop point");
                                    new Thread(Tracker::flushPerformance).start();
                                    mHandler.sendEmptyMessageDelayed(MSG_FLUSH, PERFORMANCE_INTERVAL_MS);
                                    break;
                            }
                        }
                    };
                    // The first flush fires immediately; with an empty list it only reschedules.
                    mHandler.sendEmptyMessage(MSG_FLUSH);
                    // Assigned last so another thread never sees a non-null instance before sender
                    // and mHandler exist.
                    instance = new Tracker();
                }
            }

        }
        return instance;
    }

    public  void screenStart(String screenName) {
         HashMap<String, Object> params = new HashMap<>();
         params.put("screen_name", screenName);
         // Uses an empty event value, while sendEvent passes null.
         sender.sendEvent(EVENT_SCREEN_VIEW,"",params,performanceListener);
    }

    /**
     * The context argument is not used.
     */
    public  void appStart(Context context) {
         sendEvent(EVENT_APP_START);
    }

    public  void sendEvent(String eventName) {
        this.sender.sendEvent(eventName,null,null,performanceListener);
    }

    public void sendEvent(String eventName, HashMap<String, Object> params) {
         sender.sendEvent(eventName,null,params,performanceListener);
    }

    /**
     * An empty varargs call sends an empty map, not null; only an explicitly passed null array
     * falls back to the send without parameters. If two EventObjects share a key, the later value
     * wins.
     */
    public void sendEvent(String eventName, EventObject... params) {
        if (params == null) {
            sendEvent(eventName);
            return;
        }
        HashMap<String, Object> paramsMap  =new  HashMap<>();
        for (EventObject eo : params) {
            paramsMap.put(eo.key,eo.value);
        }

        sender.sendEvent(eventName,null,paramsMap,performanceListener);
    }

    public void sendIfFirstOpen(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key counts as a first open. The flag is written right after the send call
        // without checking its result, so the event is attempted once until app data is cleared.
        if (sharedPreferences.getBoolean(KEY_FIRST_OPEN, true)) {
            this.sendEvent(EVENT_FIRST_OPEN);
            sharedPreferences.edit().putBoolean(KEY_FIRST_OPEN, false).apply();
        }
    }


    private  static synchronized  void recordPerformance(PerformanceBean performanceBean) {
        // Null beans are dropped.
        if (performanceBean != null){
            performanceInfos.add(performanceBean);
        }

    }

    public   void adsShow(String placement, String adSource, String format) {
          sendAdEvent(EVENT_ADS_SHOW,placement,adSource,format);
    }

    public   void adsClick(String placement, String adSource, String format) {
          sendAdEvent(EVENT_ADS_CLICK,placement,adSource,format);
    }


    /**
     * Null arguments are stored as null map values.
     */
    private   void sendAdEvent(String eventName, String placement, String adSource, String format) {
        HashMap<String, Object>  params= new HashMap<>();
        params.put(KEY_PLACEMENT,placement);
        params.put(KEY_AD_SOURCE,adSource);
        params.put(KEY_FORMAT,format);
        sender.sendEvent(eventName,"",params,performanceListener);
        Log.d(TAG,eventName+" "+placement +" "+ adSource +" "+format);

    }

    public   void adsRequest(String placement, String adSource, String format) {

        sendAdEvent(EVENT_ADS_REQUEST,placement,adSource,format);

    }
}
