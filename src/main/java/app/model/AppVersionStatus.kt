/*
 * Carries the result of an update check and passes it between Android components as a Parcel. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, so the two
 * must change together. The changelog travels as a count followed by each entry in list order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class AppVersionStatus(
    val hasUpdate: Boolean,
    val isForceUpdate: Boolean,
    val totalSkippedUpdates: Int,
    val latestVersionName: String,
    val latestVersionDescription: String,
    val latestReleaseDate: String,
    val changelog: List<ChangelogEntry>
) : Parcelable {

    /**
     * A null string in the parcel comes back as an empty string, so text fields never hold null
     * after a round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        mutableListOf<ChangelogEntry>().apply {
            // This count tells the reader how many entries to read, and each ChangelogEntry read
            // must consume exactly what its write produced.
            val size = parcel.readInt()
            repeat(size) {
                add(ChangelogEntry.readFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans travel as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(if (hasUpdate) 1 else 0)
        dest.writeInt(if (isForceUpdate) 1 else 0)
        dest.writeInt(totalSkippedUpdates)
        dest.writeString(latestVersionName)
        dest.writeString(latestVersionDescription)
        dest.writeString(latestReleaseDate)
        dest.writeInt(changelog.size)
        changelog.forEach { entry ->
            entry.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AppVersionStatus> {
        override fun createFromParcel(parcel: Parcel): AppVersionStatus {
            return AppVersionStatus(parcel)
        }

        override fun newArray(size: Int): Array<AppVersionStatus?> {
            return arrayOfNulls(size)
        }
    }
}
