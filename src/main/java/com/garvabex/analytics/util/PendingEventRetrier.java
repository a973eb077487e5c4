/*
 * Resends events stored in the crash store after earlier send failures, one record at a time
 * through RetrySender, and deletes each record whose send returns true.
 */
package com.garvabex.analytics.util;

import android.content.Context;
import android.util.Log;

import com.garvabex.analytics.Tracker;
import com.garvabex.analytics.event.RetrySender;
import com.garvabex.crashreporter.storage.CrashRecord;
import com.garvabex.crashreporter.storage.CrashStoreProvider;

import java.util.HashMap;
import java.util.List;

public class PendingEventRetrier {
    private static String logTag="k";
    public static void retryPendingReports(Context pContext){
        List<CrashRecord> pendingEvents = CrashStoreProvider.getInstance(pContext).getStore().loadAll();
        Log.d(logTag,"size:"+pendingEvents.size());
        RetrySender sender=new RetrySender();
        for(int i=0;pendingEvents.size()>i;i++){
            Log.d(logTag,"retry info:"+pendingEvents.get(i).name);
            CrashRecord crashRecord = pendingEvents.get(i);
            // Each record gets a fresh params map holding only its stored timestamp.
            HashMap<String,Object> params = new HashMap<>();
            params.put("timestamp",crashRecord.timestamp);
            if(sender.sendEvent(crashRecord.name,crashRecord.value,params, Tracker.performanceListener)) {
                Log.d(logTag,"Retry succeeded:"+pendingEvents.get(i).name);
                // The record is removed by its timestamp turned into a string, not by its position
                // in the loaded list.
                CrashStoreProvider.getInstance(pContext).getStore().deleteByTimestamp(String.valueOf(pendingEvents.get(i).timestamp));
            }
        }
    }
}
