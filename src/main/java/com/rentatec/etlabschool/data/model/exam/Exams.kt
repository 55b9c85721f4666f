/*
 * Holds one exam's four nullable text fields and implements Parcelable, so an instance can be
 * written to an Android Parcel and rebuilt from it.
 */
package com.rentatec.etlabschool.data.model.exam

import android.os.Parcel
import android.os.Parcelable

class Exams(
    val subject: String?,
    val date: String?,
    val time: String?,
    val details: String?
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them, and changing either order
     * alone would swap values between fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subject)
        parcel.writeString(date)
        parcel.writeString(time)
        parcel.writeString(details)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up that static field to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Exams> {
        override fun createFromParcel(parcel: Parcel): Exams {
            return Exams(parcel)
        }

        override fun newArray(size: Int): Array<Exams?> {
            return arrayOfNulls(size)
        }
    }
}
