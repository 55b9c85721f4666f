/*
 * Holds one weekly test slot (day, period, subject, all nullable) and makes it Parcelable so it
 * can pass through Intents or Bundles.
 */
package com.rentatec.etlabschool.data.model.weektest

import android.os.Parcel
import android.os.Parcelable

class WeekTest (val day: String?, val period: String?,
                val subject: String?) : Parcelable {
    /**
     * Reads the three strings in the same order writeToParcel writes them (day, period, subject);
     * any change to that order would swap fields on the receiving side.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(day)
        parcel.writeString(period)
        parcel.writeString(subject)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the field named CREATOR to rebuild single WeekTest objects and arrays of
     * them from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<WeekTest> {
        override fun createFromParcel(parcel: Parcel): WeekTest {
            return WeekTest(
                parcel
            )
        }

        override fun newArray(size: Int): Array<WeekTest?> {
            return arrayOfNulls(size)
        }
    }
}
