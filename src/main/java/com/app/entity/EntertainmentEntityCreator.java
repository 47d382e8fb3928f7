/*
 * Backs EntertainmentEntity.CREATOR: createFromParcel goes through the package-level constructor
 * with a zero byte, and newArray returns a typed array.
 */
package com.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class EntertainmentEntityCreator implements Parcelable.Creator {

    public final Object createFromParcel(Parcel inParcel) {
       return new EntertainmentEntity(inParcel, (byte) 0);
    }

    public final Object[] newArray(int size) {
        return new EntertainmentEntity[size];
    }
}
