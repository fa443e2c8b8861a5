/*
 * Describes one payment option by its driver key, display label and logo, and is parcelable so it
 * can pass between Android components. The three strings are written and read back in the same
 * order, and any null read back becomes an empty string.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentDriver(
    val driver: String,
    val label: String,
    val logo: String
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(driver)
        dest.writeString(label)
        dest.writeString(logo)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymentDriver> {
        override fun createFromParcel(parcel: Parcel): PaymentDriver {
            return PaymentDriver(parcel)
        }

        override fun newArray(size: Int): Array<PaymentDriver?> {
            return arrayOfNulls(size)
        }
    }
}
