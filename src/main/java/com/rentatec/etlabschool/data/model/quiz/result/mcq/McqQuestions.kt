package com.rentatec.etlabschool.data.model.quiz.result.mcq

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

/**
 * A multiple choice question in the result: its options, the option the student picked and the
 * correct one.
 */
@Keep
class McqQuestions(
    val question_content: String?,
    val question_options: ArrayList<McqOptions>?,
    val user_opted_option_id: String?,
    val correct_option_id: String?,
    val is_attended: Boolean?,
    val is_answer_correct: Boolean?
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; the flags go through writeValue so a
     * missing flag stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(McqOptions.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(question_content)
        parcel.writeTypedList(question_options)
        parcel.writeString(user_opted_option_id)
        parcel.writeString(correct_option_id)
        parcel.writeValue(is_attended)
        parcel.writeValue(is_answer_correct)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<McqQuestions> {
        override fun createFromParcel(parcel: Parcel): McqQuestions {
            return McqQuestions(parcel)
        }

        override fun newArray(size: Int): Array<McqQuestions?> {
            return arrayOfNulls(size)
        }
    }
}
