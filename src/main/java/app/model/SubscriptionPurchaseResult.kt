/*
 * Carries a purchase outcome (status, order id, amounts and active payment drivers) and writes it
 * to an Android Parcel by hand. writeToParcel and createFromParcel must handle the same five
 * fields in the same order, so any added or reordered field changes both.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionPurchaseResult(
    val status: String,
    val orderId: String,
    val amount: Long,
    val payableAmount: Long,
    val activeDrivers: List<PaymentDriver>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(orderId)
        dest.writeLong(amount)
        dest.writeLong(payableAmount)
        // Read back with createTypedArrayList(PaymentDriver.CREATOR), so PaymentDriver must be
        // Parcelable with a CREATOR.
        dest.writeTypedList(activeDrivers)
    }

    /** Reads the fields in the order writeToParcel writes them. */
    companion object CREATOR : Parcelable.Creator<SubscriptionPurchaseResult> {
        /**
         * Null strings read back as empty and a null list as empty, so no field is null
         * afterwards.
         */
        override fun createFromParcel(parcel: Parcel): SubscriptionPurchaseResult = SubscriptionPurchaseResult(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readLong(),
            parcel.readLong(),
            parcel.createTypedArrayList(PaymentDriver.CREATOR) ?: emptyList(),
        )

        override fun newArray(size: Int): Array<SubscriptionPurchaseResult?> = arrayOfNulls(size)
    }
}
