/*
 * An Avatar given by an image url. It is written to and read from a Parcel as that single string.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class ImageAvatar(
    val url: String
) : Avatar, Parcelable {

    /**
     * A null read from the parcel gives an empty url rather than null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ImageAvatar> {
        override fun createFromParcel(parcel: Parcel): ImageAvatar {
            return ImageAvatar(parcel)
        }

        override fun newArray(size: Int): Array<ImageAvatar?> {
            return arrayOfNulls(size)
        }
    }
}
