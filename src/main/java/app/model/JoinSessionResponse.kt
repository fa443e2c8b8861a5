/*
 * Holds the URL for joining a session and its watermark settings, with value equality over all
 * three fields.
 */
package app.model

class JoinSessionResponse(val joinUrl: String, val watermarkText: String?, val enableWatermark: Boolean) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is JoinSessionResponse) false
        else if (joinUrl != other.joinUrl) false
        else if (enableWatermark != other.enableWatermark) false
        else watermarkText == other.watermarkText
    }

    /**
     * The field order here differs from the constructor order. Reordering would change the hash
     * values, but it would not break consistency with equals.
     */
    override fun hashCode(): Int {
        var result = joinUrl.hashCode()
        result = 31 * result + enableWatermark.hashCode()
        result = 31 * result + (watermarkText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "JoinSessionResponse(joinUrl=$joinUrl, enableWatermark=$enableWatermark, watermarkText=$watermarkText)"
    }
}
