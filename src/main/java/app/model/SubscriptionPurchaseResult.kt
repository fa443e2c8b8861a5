package app.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a purchase result can pass between Android components; every field, including
 * activeDrivers, gets written to the parcel.
 */
@Parcelize
data class SubscriptionPurchaseResult(
    val status: String,
    val orderId: String,
    val amount: Long,
    val payableAmount: Long,
    val activeDrivers: List<PaymentDriver>
) : Parcelable
