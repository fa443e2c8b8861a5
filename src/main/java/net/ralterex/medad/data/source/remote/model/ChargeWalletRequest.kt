/*
 * Request body to charge the wallet, with an integer amount, a driver and a callback_url, all
 * non-null.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class ChargeWalletRequest(
    @SerializedName("amount") val amount:Int,
    @SerializedName("driver") val driver:String,
    @SerializedName("callback_url") val callbackUrl:String,
)
