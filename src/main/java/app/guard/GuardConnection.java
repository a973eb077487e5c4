/*
 * A hand-written Binder stub for a remote interface identified by DESCRIPTOR. asInterface returns
 * the local object when the binder lives in this process, and wraps a remote binder in Proxy
 * otherwise. The stub answers only the interface-descriptor query itself and passes every other
 * transaction code to Binder. Proxy adds no calls beyond exposing the binder and the descriptor.
 */
package app.guard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface GuardConnection extends IInterface {
    public abstract static class Stub extends Binder implements GuardConnection {
        private static final String DESCRIPTOR = "co.dorlevio.zencleaner.IGuardConnection";

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface on this binder return this
            // object, which asInterface relies on.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IGuardConnection interface,
         * generating a proxy if needed.
         */
        public static GuardConnection asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }

            // This is non-null only when the binder is local and was attached with the same
            // descriptor.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof GuardConnection)))
                return ((GuardConnection) iin);

            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                // INTERFACE_TRANSACTION is the query that Binder.getInterfaceDescriptor sends from
                // the other side.
                reply.writeString(DESCRIPTOR);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements GuardConnection {
            /**
             * The remote binder, which asBinder returns so the proxy can be passed back into
             * Binder calls.
             */
            private IBinder binder;

            Proxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }

            public String getDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
