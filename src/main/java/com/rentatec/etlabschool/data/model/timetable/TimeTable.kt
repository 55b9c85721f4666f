/*
 * Parcels one timetable period as four nullable strings, written by writeToParcel and rebuilt
 * through CREATOR; TimeTableResponse groups these periods into one inner list per day.
 */
package com.rentatec.etlabschool.data.model.timetable

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * One period of a day's timetable.
 */
@Keep
class TimeTable(
    val day: String?,
    val period: String?,
    val subject: String?,
    val teacher: String?
) : Parcelable {
    /**
     * Reads the fields in writeToParcel's order; both must change together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Any of the four may be null, because writeString stores null and readString returns it
     * unchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(day)
        parcel.writeString(period)
        parcel.writeString(subject)
        parcel.writeString(teacher)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeTable> {
        override fun createFromParcel(parcel: Parcel): TimeTable {
            return TimeTable(parcel)
        }

        override fun newArray(size: Int): Array<TimeTable?> {
            return arrayOfNulls(size)
        }
    }
}
