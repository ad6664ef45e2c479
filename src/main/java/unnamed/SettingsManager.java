package unnamed;

import android.os.RemoteException;

import java.util.List;

public class SettingsManager extends StringDecoderB {

    private static SettingsManager instance;

    public static SettingsManager getInstance() {
        synchronized (ManagerLock.class) {
            if (instance == null) {
                instance = new SettingsManager();
            }
        }
        return instance;
    }

    public int getIntByKey(String key, int defaultValue) {
        try {
            return getService().getIntByKey(key, defaultValue);
        } catch (RemoteException e) {
            return (Integer) RemoteExceptionHandler.handleRemoteException(e);
        }
    }

    public int getIntByKeyAndType(String key, int type, int defaultValue) {
        try {
            return getService().getIntByKeyAndType(key, type, defaultValue);
        } catch (RemoteException e) {
            return (Integer) RemoteExceptionHandler.handleRemoteException(e);
        }
    }

    public int getIntByKeyWithFlag(String key, int defaultValue, boolean flag) {
        try {
            return getService().getIntByKeyWithFlag(key, defaultValue, flag);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public List<PackageEntry> getListByType(int type){
        try {
            return getService().getListByType(type);
        } catch (RemoteException e) {
            return (List) RemoteExceptionHandler.handleRemoteException(e);
        }
    }

    public SettingsService getService() {
        return (SettingsService) queryService(8);
    }

    public void putValue(int type, String key, int value, boolean flag){
        try {
            getService().putValue(type, key, value, flag);
        } catch (RemoteException e) {
            RemoteExceptionHandler.handleRemoteException(e);
        }
    }

    public boolean hasValue(int type, String key){
        try {
            return getService().hasValue(type, key);
        } catch (RemoteException e) {
            return (Boolean) RemoteExceptionHandler.handleRemoteException(e);
        }
    }

    public boolean hasValueWithType(int type, String key, int value){
        try {
            return getService().hasValueWithType(type, key, value);
        } catch (RemoteException e) {
            return (Boolean) RemoteExceptionHandler.handleRemoteException(e);
        }
    }

    public boolean hasKey(String key) {
        try {
            return getService().hasKey(key);
        } catch (RemoteException e) {
            return (Boolean) RemoteExceptionHandler.handleRemoteException(e);
        }
    }

    public PackageEntry getItem(String str) {
        try {
            return getService().getItem(str);
        } catch (RemoteException e) {
            return (PackageEntry) RemoteExceptionHandler.handleRemoteException(e);
        }
    }

    public int getIntWithDefault(String key) {
        try {
            return getService().getIntByKeyWithFlag(key, 0, true);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
