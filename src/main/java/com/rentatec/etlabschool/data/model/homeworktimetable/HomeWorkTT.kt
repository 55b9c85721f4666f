/*
 * Holds a day, period and subject, and can pass between Android components inside a Parcel.
 */
package com.rentatec.etlabschool.data.model.homeworktimetable

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class HomeWorkTT(
    val day: String?,
    val period: String?,
    val subject: String?
): Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The order day, period, subject must match the reads in the Parcel constructor, or values
     * land in the wrong fields; nulls are kept as nulls.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(day)
        parcel.writeString(period)
        parcel.writeString(subject)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks for the name CREATOR to rebuild instances; newArray returns an array of nulls
     * for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<HomeWorkTT> {
        override fun createFromParcel(parcel: Parcel): HomeWorkTT {
            return HomeWorkTT(parcel)
        }

        override fun newArray(size: Int): Array<HomeWorkTT?> {
            return arrayOfNulls(size)
        }
    }
}
