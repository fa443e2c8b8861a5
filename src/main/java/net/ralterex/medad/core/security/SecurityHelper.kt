/*
 * A process-wide HMAC-SHA256 signer whose random key is made once, when the object is first used.
 */
package net.ralterex.medad.core.security

import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs texts handed between the app's own screens (the watermark text of an online session) with
 * an HMAC-SHA256 key made once per process, so only a signature made in this process verifies.
 */
object SecurityHelper {
    /**
     * 32 random bytes form the key; any exception leaves it null instead of failing the object's
     * initialisation.
     */
    private val key: SecretKeySpec? = try {
        val bytes = ByteArray(32)
        SecureRandom().nextBytes(bytes)
        SecretKeySpec(bytes, "HmacSHA256")
    } catch (e: Exception) {
        null
    }

    /** False when the platform offers no HMAC key; nothing can be signed then. */
    val isAvailable: Boolean
        get() = key != null

    /** Hex HMAC of the text (an absent text signs as empty); empty when no key is available. */
    fun generateSignature(text: String?): String {
        val k = key ?: return ""
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(k)
        // Each byte becomes two lowercase hex digits, a negative byte too: -1 gives "ff". A
        // 32-byte result is therefore 64 characters.
        return mac.doFinal((text ?: "").toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }
}
