/*
 * Wraps the wallet-charge response, whose data key holds a PayDto.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class ChargeWalletDto(@SerializedName("data") val data: PayDto?)
