/*
 * Carries one changelog version as three strings and copies it to and from a Parcel in one fixed
 * field order.
 */
package app.model

import android.os.Parcel

/**
 * One released version in the update changelog.
 */
data class ChangelogEntry(
    val version: String,
    val description: String,
    val releasedAt: String,
) {
    /** Writes the fields in the order [readFromParcel] reads them. */
    fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(version)
        dest.writeString(description)
        dest.writeString(releasedAt)
    }

    companion object {
        /**
         * Reads version, description and releasedAt in write order; a null string comes back as
         * empty, so no field is ever null.
         */
        fun readFromParcel(parcel: Parcel): ChangelogEntry =
            ChangelogEntry(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "")
    }
}
