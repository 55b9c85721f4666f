/*
 * Parcels one multiple choice option as id then option, so Questions can rebuild its options list
 * with createTypedArrayList and this CREATOR.
 */
package com.rentatec.etlabschool.data.model.quiz.questions

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * One choice of a multiple choice question; option holds its HTML/MathML content.
 */
@Keep
class Options(
    val id: String?,
    val option: String?
) : Parcelable {
    /**
     * Reads the two strings in writeToParcel's order; changing only one side would put the id into
     * option.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(option)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Options> {
        override fun createFromParcel(parcel: Parcel): Options {
            return Options(parcel)
        }

        override fun newArray(size: Int): Array<Options?> {
            return arrayOfNulls(size)
        }
    }
}
