/*
 * Reads the Google advertising ID and the Limit Ad Tracking flag by binding straight to the Google
 * Play services identifier service and calling its binder through raw Parcel transactions.
 * getAdvertisingInfo binds with a ServiceBinderConnection and blocks in takeBinder until the
 * binder is delivered. It wraps that binder in AdvertisingIdService to make the two queries, then
 * unbinds in a finally block whether or not they succeed. The result comes back as an immutable
 * AdvertisingIdInfo.
 */
package com.garvabex.analytics.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

import lombok.SneakyThrows;

/**
 * Google Ads Advertising Id Provider
 */
public class AdvertisingIdProvider {

    /**
     * An {@link IInterface} that allows direct access to the IAdvertisingIdService
     */
    private static final class AdvertisingIdService implements IInterface {

        private IBinder binder;

        public AdvertisingIdService(IBinder pBinder) {
            binder = pBinder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        /**
         * Queries the service for the Limit Ad Tracking flag.
         */
        @SneakyThrows
        public boolean isLimitTrackingEnabled(boolean paramBoolean) {
            // Both Parcels are recycled in finally, so they go back to the pool even when transact
            // or readException throws.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                data.writeInt(paramBoolean ? 1 : 0);
                binder.transact(2, data, reply, 0);
                reply.readException();
                // readException first rethrows any exception the remote side wrote into the reply;
                // after that, any nonzero int reads as true.
                return 0 != reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }


        /**
         * Queries the service for the Advertising ID.
         */
        @SneakyThrows
        public String getAdvertisingId() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                binder.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

    }

    /**
     * An {@link ServiceConnection} that captures the first {@link IBinder}, using a {@link LinkedBlockingQueue} .
     */
    private static final class ServiceBinderConnection implements ServiceConnection {

        boolean connected = false;

        /**
         * Capacity one: the binder delivered by onServiceConnected waits here until takeBinder
         * removes it.
         */
        private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                this.binderQueue.put(service);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        /**
         * Waits for the connected binder; may only be called once.
         */
        @SneakyThrows
        public IBinder takeBinder() {
            // The connected flag makes takeBinder single-use, so a second call throws
            // IllegalStateException instead of waiting on a queue that is already empty.
            if (this.connected) {
                throw new IllegalStateException();
            }
            this.connected = true;
            // Blocks the calling thread until onServiceConnected puts the binder into the queue.
            return this.binderQueue.take();
        }
    }

    /**
     * {@link AdvertisingIdInfo} is wrapper object to access AdId and LAT.
     */
    public static final class AdvertisingIdInfo {

        private final String advertisingId;

        private final boolean limitTrackingEnabled;

        AdvertisingIdInfo(String pAdId, boolean pLimitTrackingEnabled) {
            this.advertisingId = pAdId;
            this.limitTrackingEnabled = pLimitTrackingEnabled;
        }

        public String getAdvertisingId() {
            return this.advertisingId;
        }

        public boolean getLimitTrackingEnabled() {
            return this.limitTrackingEnabled;
        }
    }

    /**
     * Reads the advertising id from Google Play services; must not be called on the main thread.
     */
    @SneakyThrows
    public static AdvertisingIdInfo getAdvertisingInfo(Context pContext) {
        // ServiceConnection callbacks are delivered on the main thread, so waiting in takeBinder
        // there would never see the binder arrive.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        try {
            // Throws the package manager's not-found exception when the Play Store package is
            // absent; the catch only rethrows it, and @SneakyThrows lets checked exceptions leave
            // without a throws clause.
            pContext.getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (Exception e) {
            throw e;
        }
        ServiceBinderConnection connection = new ServiceBinderConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
            // From DONUT on, the intent is limited to the Play services package, so only that
            // package's service can answer the bind.
            intent.setPackage("com.google.android.gms");
        }
        // A false result means no service matched the intent.
        if (!pContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new IOException("Google Play connection failed");
        }

        try {
            AdvertisingIdService service = new AdvertisingIdService(connection.takeBinder());
            // The id is read before the flag, both over the same binder, and the flag query passes
            // true as its argument.
            return new AdvertisingIdInfo(service.getAdvertisingId(), service.isLimitTrackingEnabled(true));
        } catch (Exception e) {
            throw e;
        } finally {
            // Runs on success and on failure, since the binding exists even when takeBinder or a
            // transaction throws.
            pContext.unbindService(connection);
        }
    }
}
