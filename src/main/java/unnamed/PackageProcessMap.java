/*
 * Maps a name and a uid to one value through an ArrayMap of SparseArrays, without locking; the
 * static get(Object) and unscramble only return String.valueOf.
 */
package unnamed;

import android.util.ArrayMap;
import android.util.SparseArray;

public class PackageProcessMap<E> {
    private final ArrayMap<String, SparseArray<E>> map = new ArrayMap<>();

    public static String get(Object text) {
        return String.valueOf(text);
    }

    public static String unscramble(Object text) {
        return String.valueOf(text);
    }

    /**
     * Returns the live map: changes made through it change this object.
     */
    public ArrayMap<String, SparseArray<E>> getMap() {
        return map;
    }

    public E get(String name, int uid) {
        SparseArray<E> byUid = map.get(name);
        return byUid == null ? null : byUid.get(uid);
    }

    public void put(String name, int uid, E value) {
        SparseArray<E> byUid = map.get(name);
        if (byUid == null) {
            byUid = new SparseArray<>();
            map.put(name, byUid);
        }
        byUid.put(uid, value);
    }

    public E remove(String name, int uid) {
        SparseArray<E> byUid = map.get(name);
        if (byUid == null) {
            return null;
        }
        E value = byUid.get(uid);
        byUid.remove(uid);
        // Drops an emptied per-name array, so the map keeps no empty entries; an unknown name or
        // uid returns null.
        if (byUid.size() == 0) {
            map.remove(name);
        }
        return value;
    }
}
