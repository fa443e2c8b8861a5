/*
 * Lets MediaDrm be built for any scheme UUID without doing anything. Its only meaningful answer is
 * the device unique id property, and close and release do nothing.
 */
package support

import android.media.MediaDrm
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.UUID

/**
 * Robolectric has no MediaDrm: this stands in for the device's Widevine module, so sign-in can read
 * the device's unique id (the code sends its SHA-256 as device_id). Use it with
 * `@Config(shadows = [ShadowMediaDrm::class])` on a test that verifies a sign-in code.
 */
@Implements(MediaDrm::class)
class ShadowMediaDrm {

    @Implementation
    protected fun __constructor__(uuid: UUID) {
    }

    /**
     * Returns a fresh copy on each call, so a caller that changes the array can't change the id
     * later calls get. Any other byte-array property is empty.
     */
    @Implementation
    protected fun getPropertyByteArray(propertyName: String): ByteArray =
        if (propertyName == MediaDrm.PROPERTY_DEVICE_UNIQUE_ID) DEVICE_UNIQUE_ID.copyOf() else ByteArray(0)

    @Implementation
    protected fun getPropertyString(propertyName: String): String = ""

    @Implementation
    protected fun close() {
    }

    @Implementation
    protected fun release() {
    }

    companion object {
        /** The unique id this stand-in device reports. */
        val DEVICE_UNIQUE_ID: ByteArray = "robolectric-widevine-id".toByteArray()
    }
}
