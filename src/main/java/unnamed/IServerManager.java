/*
 * A binder interface that gives out the binders of the server's centers, plus a readiness wait.
 * Codes 1 through 11 all travel the same way. The Proxy writes only the interface token and
 * transacts with the center's code. The Stub's onTransact checks the token, maps the code to a
 * getter through getCenter and replies with the returned binder. Code 12 carries waitForReady's
 * boolean back as an int. The Proxy's getters and the Stub's switch each fix a number per center,
 * so a center must keep the same code on both sides.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// The container server's binder interface: hands out the binders of its centers.
public interface IServerManager extends IInterface {

    IBinder getProcessCenter() throws RemoteException;
    IBinder getPackageCenter() throws RemoteException;
    IBinder getActivityCenter() throws RemoteException;
    IBinder getUserCenter() throws RemoteException;
    IBinder getNotificationCenter() throws RemoteException;
    IBinder getJobCenter() throws RemoteException;
    IBinder getServiceCenter() throws RemoteException;
    IBinder getPendingIntentCenter() throws RemoteException;
    IBinder getAccountCenter() throws RemoteException;
    IBinder getAppCenter() throws RemoteException;
    IBinder getOtherCenter() throws RemoteException;
    boolean waitForReady() throws RemoteException;

    abstract class Stub extends Binder implements IServerManager {

        private static final String DESCRIPTOR = "com.welnovia.lib.interfaces.IServerManager";
        // Transaction codes 1..11 name the centers (see getCenter; they are also ClientManagerBase.queryService's
        // numbers); 12 is waitForReady.
        static final int TRANSACTION_waitForReady = 12;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder in this process returns the local Stub, so calls run
         * directly without parcels. Any other binder is wrapped in a Proxy.
         */
        public static IServerManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IServerManager) {
                return (IServerManager) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        // The center for a transaction code (1..11), in the order of the interface.
        IBinder getCenter(int code) throws RemoteException {
            switch (code) {
                case 1: return getProcessCenter();
                case 2: return getPackageCenter();
                case 3: return getActivityCenter();
                case 4: return getUserCenter();
                case 5: return getNotificationCenter();
                case 6: return getJobCenter();
                case 7: return getServiceCenter();
                case 8: return getAppCenter();
                case 9: return getAccountCenter();
                case 10: return getPendingIntentCenter();
                default: return getOtherCenter();
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // One branch serves all eleven center codes. The reply holds the no-exception marker
            // and then the binder, the order in which the Proxy's getCenter reads them.
            if (code >= 1 && code <= 11) {
                data.enforceInterface(DESCRIPTOR);
                IBinder _result = getCenter(code);
                reply.writeNoException();
                // A null center is written as a null binder, so the caller's readStrongBinder
                // returns null.
                reply.writeStrongBinder(_result);
                return true;
            }
            if (code == TRANSACTION_waitForReady) {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = waitForReady();
                reply.writeNoException();
                // The boolean crosses as 1 or 0, and the Proxy treats any nonzero int as true.
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            // Any other code is left to Binder.onTransact.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IServerManager {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * All eleven center getters share this method. Only the interface token is written,
             * because the transaction code alone picks the center. readException rethrows a
             * failure reported by the server before the binder is read.
             */
            private IBinder getCenter(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder getProcessCenter() throws RemoteException {
                return getCenter(1);
            }

            @Override
            public IBinder getPackageCenter() throws RemoteException {
                return getCenter(2);
            }

            @Override
            public IBinder getActivityCenter() throws RemoteException {
                return getCenter(3);
            }

            @Override
            public IBinder getUserCenter() throws RemoteException {
                return getCenter(4);
            }

            @Override
            public IBinder getNotificationCenter() throws RemoteException {
                return getCenter(5);
            }

            @Override
            public IBinder getJobCenter() throws RemoteException {
                return getCenter(6);
            }

            @Override
            public IBinder getServiceCenter() throws RemoteException {
                return getCenter(7);
            }

            /**
             * Must equal case 10 of Stub.getCenter. The pending-intent, account and app centers
             * use 10, 9 and 8 on both sides.
             */
            @Override
            public IBinder getPendingIntentCenter() throws RemoteException {
                return getCenter(10);
            }

            @Override
            public IBinder getAccountCenter() throws RemoteException {
                return getCenter(9);
            }

            @Override
            public IBinder getAppCenter() throws RemoteException {
                return getCenter(8);
            }

            @Override
            public IBinder getOtherCenter() throws RemoteException {
                return getCenter(11);
            }

            @Override
            public boolean waitForReady() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_waitForReady, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
