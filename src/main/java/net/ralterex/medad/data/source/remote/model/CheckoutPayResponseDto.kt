/*
 * Envelope of the checkout pay response, with its payload nested under data.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class CheckoutPayResponseDto(@SerializedName("data") val data: CheckoutPayDataDto?)
