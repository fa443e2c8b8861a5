/*
 * Models an instructor with value equality over all six fields and Android Parcel support.
 * writeToParcel and CREATOR must handle the fields in the same order: strings first, then the
 * image, then the avatar. Any change to one has to be mirrored in the other. Because the id takes
 * part in equality, two instructors with identical details but different ids are never equal.
 */
package app.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

class Instructor(val id: String, val name: String, val headline: String?,  val biography: String?,
val image: Bitmap?, val avatar: Avatar?): Parcelable {
    /**
     * Builds a new instructor with a random UUID string as its id and no avatar. Two instructors
     * made this way from the same details therefore compare unequal.
     */
    constructor(
        name: String, headline: String?, biography: String?, image: Bitmap?
    ): this(UUID.randomUUID().toString(), name, headline, biography, image, null)
    /**
     * Returns 0 because no special content flags are declared.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return if(this === other) true
        else if(other !is Instructor) false
        else if(id != other.id) false
        else if(name != other.name) false
        else if(headline != other.headline) false
        else if(biography != other.biography) false
        else if(image != other.image) false
        else if(avatar != other.avatar) false
        else true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (headline?.hashCode() ?: 0)
        result = 31 * result + (biography?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Instructor(id=$id, name=$name, headline=$headline, biography=$biography, image=$image, avatar=$avatar)"
    }

    /**
     * The write order is id, name, headline, biography, image, avatar. The flags passed in are
     * forwarded to both nested parcelables.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(headline)
        dest.writeString(biography)
        dest.writeParcelable(image, flags)
        dest.writeParcelable(avatar as Parcelable?, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Instructor> = object : Parcelable.Creator<Instructor> {
            // Reads the fields in the order writeToParcel writes them.
            override fun createFromParcel(parcel: Parcel): Instructor = Instructor(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(Bitmap::class.java.classLoader),
                parcel.readParcelable<Parcelable>(Avatar::class.java.classLoader) as Avatar?,
            )

            // Gives the framework a typed array of nulls to fill when unparcelling arrays.
            override fun newArray(size: Int): Array<Instructor?> = arrayOfNulls(size)
        }
    }
}
