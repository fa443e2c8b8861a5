/*
 * Four nullable fields that Gson writes under snake_case keys: title, description and the forum
 * and Q&A switches.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class UpdatePrivoNoRequest(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("is_forum_active") val isForumActive: Boolean?,
    @SerializedName("is_qa_active") val isQaActive: Boolean?
)
