/*
 * decrypt returns String.valueOf of its argument; copy makes a separate instance of a Parcelable
 * by a Parcel round trip.
 */
package com.welnovia.lib.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelCodec {
    public static String decrypt(Object text) {
        return String.valueOf(text);
    }

    // A copy of the parcelable, written to bytes and read back.
    public static Parcelable copy(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(parcelable, 0);
            // Marshalling and loading the bytes back, then rewinding to position 0, gives
            // readParcelable the data to rebuild from.
            byte[] bytes = parcel.marshall();
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            // The object's own class loader is used so that its class resolves when read.
            return parcel.readParcelable(parcelable.getClass().getClassLoader());
        } finally {
            // The parcel is returned to the pool even when reading throws.
            parcel.recycle();
        }
    }
}
