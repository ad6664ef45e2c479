/*
 * Defines a binder interface for querying and changing an app registry, split in the usual AIDL
 * way. Stub receives transactions and dispatches them to the abstract methods a service
 * implements. Proxy turns each method call in a client process into a transaction on the remote
 * binder. Clients get their view through Stub.asInterface, which picks between the local object
 * and a Proxy. Both sides encode arguments in declaration order, booleans as ints and a nullable
 * PackageEntry behind a 1/0 presence flag, so a signature change must be made on both sides at
 * once.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

// The binder interface of the container's app registry (its app center, AppCenter).
public interface IAppCenter extends IInterface {

    /**
     * Each method is one transaction, and its parameter order is also the order on the wire.
     */
    int installPackage(String key, int defaultValue) throws RemoteException;
    int getIntByKeyAndType(String key, int type, int defaultValue) throws RemoteException;
    int uninstallPackageAsUser(String key, int defaultValue, boolean flag) throws RemoteException;
    List<PackageEntry> getInstalledApps(int type) throws RemoteException;
    void putValue(int type, String key, int value, boolean flag) throws RemoteException;
    boolean hasValue(int type, String key) throws RemoteException;
    boolean hasValueWithType(int type, String key, int value) throws RemoteException;
    boolean isAppInstalled(String key) throws RemoteException;
    PackageEntry getInstalledApp(String key) throws RemoteException;

    abstract class Stub extends Binder implements IAppCenter {

        /**
         * Interface token that each Proxy writes first and that onTransact checks with
         * enforceInterface; both processes must use the same string.
         */
        private static final String DESCRIPTOR = "com.welnovia.lib.interfaces.IAppCenter";
        /**
         * Codes 1 to 9 follow the declaration order. The range check in onTransact relies on
         * installPackage being the lowest and getInstalledApp the highest, and client and service
         * must agree on each number.
         */
        static final int TRANSACTION_installPackage = 1;
        static final int TRANSACTION_getIntByKeyAndType = 2;
        static final int TRANSACTION_uninstallPackageAsUser = 3;
        static final int TRANSACTION_getInstalledApps = 4;
        static final int TRANSACTION_putValue = 5;
        static final int TRANSACTION_hasValue = 6;
        static final int TRANSACTION_hasValueWithType = 7;
        static final int TRANSACTION_isAppInstalled = 8;
        static final int TRANSACTION_getInstalledApp = 9;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * When the binder lives in this process, queryLocalInterface finds the Stub itself and it
         * is returned with no parceling. Otherwise the remote binder is wrapped in a new Proxy.
         * Null in gives null out.
         */
        public static IAppCenter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IAppCenter) {
                return (IAppCenter) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the standard descriptor query before the token check, because that query
            // carries no token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside 1..9 go to Binder's own handling instead of the switch.
            if (code < TRANSACTION_installPackage || code > TRANSACTION_getInstalledApp) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the caller's interface token is not DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_installPackage: {
                    // Arguments must be read in exactly the order the Proxy wrote them; a mismatch
                    // reads the wrong fields rather than failing.
                    int _result = installPackage(data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getIntByKeyAndType: {
                    int _result = getIntByKeyAndType(data.readString(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_uninstallPackageAsUser: {
                    // Booleans travel as ints, and any nonzero value is true.
                    int _result = uninstallPackageAsUser(data.readString(), data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getInstalledApps: {
                    List<PackageEntry> _result = getInstalledApps(data.readInt());
                    reply.writeNoException();
                    // A null list is written as length -1, which the Proxy's createTypedArrayList
                    // turns back into null.
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_putValue: {
                    putValue(data.readInt(), data.readString(), data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hasValue: {
                    boolean _result = hasValue(data.readInt(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_hasValueWithType: {
                    boolean _result = hasValueWithType(data.readInt(), data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isAppInstalled: {
                    boolean _result = isAppInstalled(data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // After the range check and the cases above, only code 9 (getInstalledApp) can
                // reach here.
                default: {
                    PackageEntry _result = getInstalledApp(data.readString());
                    reply.writeNoException();
                    // The 1/0 flag ahead of the object lets the Proxy tell a missing entry from a
                    // present one.
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            }
        }

        /**
         * Client side used when the service runs in another process; holds only the remote binder.
         */
        private static class Proxy implements IAppCenter {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * readException rethrows an exception that the remote side wrote into the reply. The
             * request parcel is recycled in every case. The reply is recycled here only on
             * failure; on success the caller owns it and must recycle it after reading.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                return reply;
            }

            /**
             * Every request parcel starts with the interface token that onTransact enforces.
             */
            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /**
             * Reads the single int result and releases the reply, so the reply must not be used
             * afterwards.
             */
            private int readInt(Parcel reply) {
                int result = reply.readInt();
                reply.recycle();
                return result;
            }

            @Override
            public int installPackage(String key, int defaultValue) throws RemoteException {
                Parcel data = start();
                data.writeString(key);
                data.writeInt(defaultValue);
                return readInt(call(TRANSACTION_installPackage, data));
            }

            @Override
            public int getIntByKeyAndType(String key, int type, int defaultValue) throws RemoteException {
                Parcel data = start();
                data.writeString(key);
                data.writeInt(type);
                data.writeInt(defaultValue);
                return readInt(call(TRANSACTION_getIntByKeyAndType, data));
            }

            @Override
            public int uninstallPackageAsUser(String key, int defaultValue, boolean flag) throws RemoteException {
                Parcel data = start();
                data.writeString(key);
                data.writeInt(defaultValue);
                data.writeInt(flag ? 1 : 0);
                return readInt(call(TRANSACTION_uninstallPackageAsUser, data));
            }

            @Override
            public List<PackageEntry> getInstalledApps(int type) throws RemoteException {
                Parcel data = start();
                data.writeInt(type);
                Parcel reply = call(TRANSACTION_getInstalledApps, data);
                // The list is read before the reply is recycled; the result is null if the service
                // returned null.
                List<PackageEntry> result = reply.createTypedArrayList(PackageEntry.CREATOR);
                reply.recycle();
                return result;
            }

            @Override
            public void putValue(int type, String key, int value, boolean flag) throws RemoteException {
                Parcel data = start();
                data.writeInt(type);
                data.writeString(key);
                data.writeInt(value);
                data.writeInt(flag ? 1 : 0);
                // putValue has no result, so the reply is released right away after readException
                // has run.
                call(TRANSACTION_putValue, data).recycle();
            }

            @Override
            public boolean hasValue(int type, String key) throws RemoteException {
                Parcel data = start();
                data.writeInt(type);
                data.writeString(key);
                return readInt(call(TRANSACTION_hasValue, data)) != 0;
            }

            @Override
            public boolean hasValueWithType(int type, String key, int value) throws RemoteException {
                Parcel data = start();
                data.writeInt(type);
                data.writeString(key);
                data.writeInt(value);
                return readInt(call(TRANSACTION_hasValueWithType, data)) != 0;
            }

            @Override
            public boolean isAppInstalled(String key) throws RemoteException {
                Parcel data = start();
                data.writeString(key);
                return readInt(call(TRANSACTION_isAppInstalled, data)) != 0;
            }

            @Override
            public PackageEntry getInstalledApp(String key) throws RemoteException {
                Parcel data = start();
                data.writeString(key);
                Parcel reply = call(TRANSACTION_getInstalledApp, data);
                // Mirrors the stub's presence flag: 0 means the service found no entry and null is
                // returned.
                PackageEntry result = reply.readInt() != 0 ? PackageEntry.CREATOR.createFromParcel(reply) : null;
                reply.recycle();
                return result;
            }
        }
    }
}
