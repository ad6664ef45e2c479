package unnamed;

import android.os.RemoteException;

public class RemoteExceptionHandler {

    // A failed call to the container's server is not recoverable for the caller: rethrow it unchecked.
    public static Object handleRemoteException(RemoteException e) {
        throw new RuntimeException(e);
    }
}
