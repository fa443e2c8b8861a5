/*
 * Serializes the given item ids, in list order, under item_ids.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class SortContentsRequest(@SerializedName("item_ids") val itemIds: List<String>)
