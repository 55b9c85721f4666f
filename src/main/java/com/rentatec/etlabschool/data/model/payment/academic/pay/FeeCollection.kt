package com.rentatec.etlabschool.data.model.payment.academic.pay

import android.os.Parcel
import android.os.Parcelable

/**
 * One fee head picked for payment: its id and the amount to pay, carried to the payment screens.
 */
class FeeCollection(
    val id: String?,
    val amount: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeeCollection> {
        override fun createFromParcel(parcel: Parcel): FeeCollection {
            return FeeCollection(parcel)
        }

        override fun newArray(size: Int): Array<FeeCollection?> {
            return arrayOfNulls(size)
        }
    }
}
