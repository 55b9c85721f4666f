package com.rentatec.etlabschool.data.model.quiz.questions

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * One quiz question. questionType "1" is multiple choice (answered with an option id), "2" is
 * descriptive (answered with text); userAnswer holds the answer given so far.
 */
@Keep
class Questions(
    val qno: String?,
    val question: String?,
    @SerializedName("question_type")
    @Expose
    val questionType: String?,
    @SerializedName("user_answer")
    @Expose
    var userAnswer: String?,
    val options: ArrayList<Options>?
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(Options.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(qno)
        parcel.writeString(question)
        parcel.writeString(questionType)
        parcel.writeString(userAnswer)
        parcel.writeTypedList(options)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Questions> {
        override fun createFromParcel(parcel: Parcel): Questions {
            return Questions(parcel)
        }

        override fun newArray(size: Int): Array<Questions?> {
            return arrayOfNulls(size)
        }
    }
}
