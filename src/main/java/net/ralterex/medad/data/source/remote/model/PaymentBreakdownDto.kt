/*
 * Gson maps a payment split between wallet and gateway as whole-number Long amounts; unlike the
 * other models, its JSON keys are camelCase.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class PaymentBreakdownDto(
    @SerializedName("walletPayable") val walletPayable: Long?,
    @SerializedName("realGatewayPayable") val realGatewayPayable: Long?,
    @SerializedName("gatewayGap") val gatewayGap: Long?,
    @SerializedName("gatewayPayable") val gatewayPayable: Long?
)
