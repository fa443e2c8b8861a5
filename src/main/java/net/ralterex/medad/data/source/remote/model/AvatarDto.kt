/*
 * Holds one avatar as Gson reads it from a response, with each JSON key mapped by SerializedName
 * onto a nullable property, so a key absent from the response leaves that property null.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class AvatarDto(
    @SerializedName("is_default") val isDefault: String?,
    @SerializedName("uuid") val uuid: String?,
    @SerializedName("usage") val usage: String?,
    @SerializedName("mime") val mime: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("meta") val meta: MetaDto?,
    @SerializedName("size") val size: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("svg") val svg: String?,
    @SerializedName("url_type") val urlType: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("color") val color: String?
){
    /**
     * Nested object under the meta key; only its original_name field is read.
     */
    data class MetaDto(@SerializedName("original_name") val originalName:String?)
}
