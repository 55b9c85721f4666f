/*
 * Parcels one result option as id then option_content, so McqQuestions can rebuild
 * question_options through createTypedArrayList with this CREATOR.
 */
package com.rentatec.etlabschool.data.model.quiz.result.mcq

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * One choice of a multiple choice question in the result.
 */
@Keep
class McqOptions(
    val id: String?,
    val option_content: String?
) : Parcelable {
    /**
     * Reads the strings in writeToParcel's order; a field written as null reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(option_content)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<McqOptions> {
        override fun createFromParcel(parcel: Parcel): McqOptions {
            return McqOptions(parcel)
        }

        override fun newArray(size: Int): Array<McqOptions?> {
            return arrayOfNulls(size)
        }
    }
}
