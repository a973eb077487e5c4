/*
 * Bridge for a Unity host that reaches UnityPlayer through reflection, so this class loads without
 * Unity's classes on the compile path. getActivity caches UnityPlayer.currentActivity, which
 * supplies the context for the carrier lookup, the toast and SDK initialization. The remaining
 * methods send fixed sample events through Tracker.
 */
package com.garvabex.analytics;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class Unity2Android {
    private Activity activity;

    /**
     * Repeats the lookup on every call until it finds a non-null activity; any reflection failure
     * leaves the result null.
     */
    Activity getActivity() {
        if (null == activity) {
            try {
                Class clazz = Class.forName("com.unity3d.player.UnityPlayer");
                Field field = clazz.getDeclaredField("currentActivity");
                // The static field is read with the class as the receiver argument, which
                // reflection ignores for static fields.
                activity = (Activity) field.get(clazz);
            } catch (ClassNotFoundException e) {
                // UnityPlayer 不可用时返回 null
            } catch (IllegalAccessException e) {
            } catch (NoSuchFieldException e) {
            }
        }
        return activity;
    }


    protected String getCarrierName() {
        // Depends on getActivity returning non-null; without Unity this dereferences null.
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getNetworkOperatorName();
    }


    /**
     * Returns true only if the reflective call completes. A missing class or method, or an
     * exception thrown by the target, yields false.
     */
    boolean sendUnityMessage(String gameObjName, String func, String msg) {
        try {
            Class clazz = Class.forName("com.unity3d.player.UnityPlayer");
            Method method = clazz.getMethod("UnitySendMessage", String.class, String.class, String.class);
            method.invoke(clazz, gameObjName, func, msg);
            return true;
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
        return false;
    }

    public boolean showToast(String msg) {
        //尝试显示个Toast
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * A second call has no effect, because Analyticer.initialize does its work once per process.
     */
    public void initCrashReporter(String appToken) {
        //初始化崩溃汇报器

        Analyticer.initialize(getActivity(),appToken);
    }

    public void sendCustomEvent() {

        HashMap<String,Object> params = new HashMap<>();
        params.put("para1","value1");
        params.put("para2",10086);
        Tracker.getInstance().sendEvent("event name",params);
    }

    public  void sendAdShow() {
        Tracker.getInstance().adsShow("placement","ad source","format");
    }

}
