/*
 * A one-method binder interface that sends an intent, a calling package and a token binder to
 * another process. A caller wraps a binder with Stub.asInterface and gets either the local Stub or
 * a Proxy. The Proxy writes the arguments into a Parcel and transacts with code 1. The receiving
 * Stub's onTransact reads them back in the same order and calls deliverIntent. The call blocks
 * until the reply arrives, and an exception the framework writes into the reply is rethrown by
 * readException.
 */
package unnamed;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// The process service a guest process hands to the server: delivers intents to the process's connections.
public interface IProcessService extends IInterface {

    void deliverIntent(String callingPackage, IBinder token, Intent intent) throws RemoteException;

    abstract class Stub extends Binder implements IProcessService {

        private static final String DESCRIPTOR = "com.welnovia.lib.interfaces.IProcessService";
        /**
         * Proxy and onTransact share this code. An unmatched code falls through to
         * Binder.onTransact.
         */
        static final int TRANSACTION_deliverIntent = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder living in this process yields the object itself, so
         * calls skip parceling. A binder from another process gets a Proxy.
         */
        public static IProcessService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IProcessService) {
                return (IProcessService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_deliverIntent) {
                // Throws SecurityException if the token the Proxy wrote does not match. After it,
                // reads must follow the Proxy's write order: string, binder, flag, then intent.
                data.enforceInterface(DESCRIPTOR);
                String callingPackage = data.readString();
                IBinder token = data.readStrongBinder();
                // A flag of 0 means the caller passed a null intent, and any other value means an
                // Intent follows.
                Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                deliverIntent(callingPackage, token, intent);
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IProcessService {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void deliverIntent(String callingPackage, IBinder token, Intent intent) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(callingPackage);
                    data.writeStrongBinder(token);
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 makes this a blocking call that waits for the reply.
                    remote.transact(TRANSACTION_deliverIntent, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
