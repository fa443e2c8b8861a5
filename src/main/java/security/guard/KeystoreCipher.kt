/*
 * Encrypts and decrypts byte arrays with one AES/CBC/PKCS7 key held in the Android Keystore under
 * a fixed alias, creating the key on first use. encrypt writes a length-prefixed IV followed by a
 * length byte and the ciphertext, and decrypt reads that same layout back in order. For a 32-byte
 * input with the usual 16-byte IV, padding yields 48 bytes of ciphertext, so the stream holds 1 +
 * 16 + 1 + 48 = 66 bytes.
 */
package security.guard

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class KeystoreCipher {
    /**
     * The keystore must be loaded before any entry lookup; AndroidKeyStore takes a null stream.
     */
    private val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    /**
     * Closing a ByteArrayOutputStream has no effect, so the caller can still read the bytes with
     * toByteArray after use.
     */
    fun encrypt(data: ByteArray, outputStream: ByteArrayOutputStream) {
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        val secretKey = getOrCreateSecretKey()
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        // Randomized encryption is required, so the cipher picks a fresh IV at each init and it
        // must be taken from the cipher and stored with the output.
        val iv = cipher.iv
        outputStream.use {
            // write(Int) emits a single byte, which decrypt reads back as the IV length.
            it.write(iv.size)
            it.write(iv)
            val encrypted = cipher.doFinal(data)
            it.write(encrypted.size)
            it.write(encrypted)
        }
    }

    /**
     * Expects exactly the layout encrypt writes; a different key or a damaged ciphertext makes
     * doFinal throw.
     */
    fun decrypt(inputStream: ByteArrayInputStream): ByteArray {
        return inputStream.use {
            // Bytes are read in the same order encrypt wrote them: IV length, IV, ciphertext
            // length, ciphertext.
            val ivSize = it.read()
            val iv = ByteArray(ivSize)
            it.read(iv)
            it.read()
            // The ciphertext runs to the end of the stream, so its one-byte length is read but
            // the whole remainder is taken.
            val encrypted = ByteArray(it.available())
            it.read(encrypted)
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            val secretKey = getOrCreateSecretKey()
            // Decryption must be given the stored IV, because the keystore does not allow reusing
            // one on its own.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
            cipher.doFinal(encrypted)
        }
    }

    /**
     * Every call uses the same alias, so the first call generates the key and later calls, in this
     * and other instances, reuse it.
     */
    private fun getOrCreateSecretKey(): SecretKey {
        val keyAlias = "app_token_alias"
        // A missing alias or an entry of another type yields null and falls through to key
        // generation.
        val keyEntry = (keyStore.getEntry(keyAlias, null) as? KeyStore.SecretKeyEntry)
        if (keyEntry?.secretKey != null) return keyEntry.secretKey

        // Using the AndroidKeyStore provider stores the generated key under the alias rather than
        // only returning it.
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        val keyGenParamSpec = KeyGenParameterSpec.Builder(
            keyAlias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setUserAuthenticationRequired(false)
            .setRandomizedEncryptionRequired(true)
            .build()

        keyGenerator.init(keyGenParamSpec)
        return keyGenerator.generateKey()
    }
}
