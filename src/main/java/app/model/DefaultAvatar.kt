/*
 * An Avatar drawn from initials on a background color, made parcelable so it can pass between
 * Android components. Both the reader and the writer handle initials first and then
 * backgroundColor, so their order must stay matched.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class DefaultAvatar(
    val initials: String,
    val backgroundColor: String
) : Avatar, Parcelable {

    /**
     * A null string read from the parcel becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(initials)
        dest.writeString(backgroundColor)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DefaultAvatar> {
        override fun createFromParcel(parcel: Parcel): DefaultAvatar {
            return DefaultAvatar(parcel)
        }

        override fun newArray(size: Int): Array<DefaultAvatar?> {
            return arrayOfNulls(size)
        }
    }
}
