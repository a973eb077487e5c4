/*
 * Declares a Binder interface with no methods of its own, in the shape AIDL generates. Stub is the
 * local binder registered under DESCRIPTOR. asInterface returns that object directly when it is in
 * the same process and wraps a remote binder in Proxy otherwise. onTransact answers only the
 * standard interface-descriptor query.
 */
package top.lanletia.applock;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILockConnection extends IInterface {

    public static abstract class Stub extends Binder implements ILockConnection {

        private static final String DESCRIPTOR = "top.lanletia.applock.ILockConnection";

        public Stub() {
            // Attaching registers this object under DESCRIPTOR, which is what queryLocalInterface
            // looks up in asInterface.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ILockConnection asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // In the same process this returns the stub itself, so calls skip the proxy.
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ILockConnection) {
                return ((ILockConnection)iin);
            }
            // A binder from another process gets a Proxy, which offers only asBinder and the
            // descriptor.
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(
                int code,
                Parcel data,
                Parcel reply,
                int flags
        ) throws RemoteException {
            switch(code) {
                // The system's interface query is answered with DESCRIPTOR. Every other code goes
                // to Binder's default handling.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ILockConnection{

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
