/*
 * Rebuilds many unrelated parcelable types through one Parcelable.Creator, choosing the type by
 * the integer `type` fixed when the creator is built. createFromParcel switches on that number and
 * either reads fields inline or hands the parcel to the type's own constructor or factory. Inline
 * reads must follow exactly the order in which the matching writer wrote the fields. newArray
 * switches on the same numbers to return a typed array of nulls, so each number has to mean the
 * same class in both methods, and any number outside 0..28 falls through to ParcelableNamedState.
 */
package app.parcel.creators

import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaDescription
import android.net.Uri
import android.os.BadParcelableException
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import android.text.TextUtils
import app.binder.ServiceCallbackProxy
import app.binder.ServiceCallbackStub
import app.binder.ServiceConnectionHolder
import app.bundle.ParcelableBundleState
import app.compat.ApiCallHelper
import app.crop.CropCornerShape
import app.crop.CropGuideMode
import app.crop.CropOptions
import app.crop.CropOutputFormat
import app.crop.CropResult
import app.crop.CropScaleType
import app.crop.CropShape
import app.intent.IntentResult
import app.intent.IntentSenderRequest
import app.list.ParcelableListState
import app.locale.ParcelableLocaleState
import app.text.ParcelableNamedState
import app.text.ParcelableSpanState
import app.text.ParcelableTextState
import app.ui.adapter2.ParcelableCounterState
import app.ui.adapter2.ParcelableFlagState
import app.value.ValueHolder
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.Month
import com.google.android.material.datepicker.RangeDateSelector
import com.google.android.material.datepicker.SingleDateSelector
import com.google.android.material.datepicker.i_2
import ir.erfandm.persiandatepicker.datepicker.PersianConstraints
import ir.erfandm.persiandatepicker.datepicker.PersianDate
import ir.erfandm.persiandatepicker.datepicker.PersianDay
import ir.erfandm.persiandatepicker.datepicker.RangeState
import ir.erfandm.persiandatepicker.datepicker.SingleState
import ir.erfandm.persiandatepicker.timepicker.TimeState

/**
 * `type` is checked on every call, so one instance always yields the same class; a separate
 * instance is needed for each type number.
 */
class ParcelableTypeCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {
    /**
     * Reads from the parcel's current position, and each branch has to consume exactly the bytes
     * its writer produced; reading one value too few or too many shifts every later value. The
     * return type is nullable because branch 5 can yield null.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        return when (type) {
            // Each optional int array is preceded by its count. A count of 0 or less reads no
            // array and leaves the field as it was; a count of 3 allocates IntArray(3), and
            // readIntArray then fills it, throwing if the length stored in the parcel is not 3.
            0 -> SavedCropState().apply {
                width = parcel.readInt()
                height = parcel.readInt()
                firstCount = parcel.readInt()
                if (firstCount > 0) {
                    firstValues = IntArray(firstCount)
                    parcel.readIntArray(firstValues)
                }
                secondCount = parcel.readInt()
                if (secondCount > 0) {
                    secondValues = IntArray(secondCount)
                    parcel.readIntArray(secondValues)
                }
                // A flag is true only when the stored int is exactly 1 (2 reads as false), unlike
                // branch 2, where any non-zero int counts as true.
                isFixed = parcel.readInt() == 1
                isMovable = parcel.readInt() == 1
                isRotated = parcel.readInt() == 1
                // The list is read with the class loader of CropStateHolder, so parcelable
                // elements of the classes that loader can find can be recreated.
                extras = parcel.readArrayList(CropStateHolder::class.java.classLoader)
            }
            // The error is restored through Java serialization and cast to Exception, and the
            // crop-rect array is required: if it was written as null, createFloatArray returns
            // null and `!!` throws NullPointerException.
            1 -> CropResult(
                sourceUri = parcel.readParcelable(Uri::class.java.classLoader),
                resultUri = parcel.readParcelable(Uri::class.java.classLoader),
                error = parcel.readSerializable() as Exception?,
                initialCropRect = parcel.createFloatArray()!!,
                rotateRect = parcel.readParcelable(Rect::class.java.classLoader),
                wholeImageRect = parcel.readParcelable(Rect::class.java.classLoader),
                rotation = parcel.readInt(),
                sampleSize = parcel.readInt(),
            )
            // Arguments are positional, so this read order is the constructor's parameter order
            // and must match the writer value for value. Enums travel as names: valueOf throws
            // IllegalArgumentException on an unknown name, and `!!` throws on a null string. A
            // nullable Int is a flag followed by a value only when the flag is non-zero: flag 0
            // gives null and consumes one int, while flag 1 then 42 gives 42 and consumes two.
            2 -> CropOptions(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                CropShape.valueOf(parcel.readString()!!),
                CropGuideMode.valueOf(parcel.readString()!!),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                CropScaleType.valueOf(parcel.readString()!!),
                CropCornerShape.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable(CropOptions::class.java.classLoader),
                Bitmap.CompressFormat.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                CropOutputFormat.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readParcelable(CropOptions::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
            // The constructor consumes its own fields first, so `version` is the int that comes
            // right after them.
            3 -> ParcelableBundleState(parcel).apply {
                version = parcel.readInt()
            }
            4 -> MediaBrowserCompat.MediaItem(parcel)
            // Rebuilds a compat description from the platform MediaDescription and yields null
            // when the platform creator returns null.
            5 -> {
                var description: MediaDescriptionCompat? = null
                val descObj = MediaDescription.CREATOR.createFromParcel(parcel)
                descObj?.let {
                    val mediaId = MediaDescriptionCompat.Api21Impl.getMediaId(descObj)
                    val title = MediaDescriptionCompat.Api21Impl.getTitle(descObj)
                    val subtitle = MediaDescriptionCompat.Api21Impl.getSubtitle(descObj)
                    val desc = MediaDescriptionCompat.Api21Impl.getDescription(descObj)
                    val icon = MediaDescriptionCompat.Api21Impl.getIconBitmap(descObj)
                    val iconUri = MediaDescriptionCompat.Api21Impl.getIconUri(descObj)
                    var extras = MediaDescriptionCompat.Api21Impl.getExtras(descObj)
                    // Setting the class loader and then touching isEmpty makes the bundle unparcel
                    // now; if it holds a parcelable that cannot be loaded, the
                    // BadParcelableException is caught here and the extras are dropped instead of
                    // failing later.
                    if (extras != null) {
                        extras.classLoader = MediaSessionCompat::class.java.classLoader
                        try {
                            extras.isEmpty
                        } catch (e: BadParcelableException) {
                            extras = null
                        }
                    }
                    // A media URI can be carried inside the extras under a support-library key; it
                    // is taken out here and then stripped from the bundle below.
                    var mediaUri: Uri? = null
                    if (extras != null) {
                        mediaUri = extras.getParcelable("android.support.v4.media.description.MEDIA_URI")
                    }
                    // Worked case: extras holding only the URI and the flag become null, while
                    // extras holding the URI, the flag and one more key keep just that key.
                    if (mediaUri != null) {
                        if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                                && extras.size() == 2) {
                            // Only the media URI and the null-bundle flag are present, so there
                            // are no real extras.
                            extras = null
                        } else {
                            // Other entries are present too; drop just the media URI and the
                            // null-bundle flag.
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                    // A URI found in the extras wins; otherwise the platform description's own
                    // media URI, read through Api23Impl, is used.
                    val compat = MediaDescriptionCompat(mediaId, title, subtitle, desc,
                            icon, iconUri,
                            extras, mediaUri ?: MediaDescriptionCompat.Api23Impl.getMediaUri(descObj))
                    description = compat
                    // The compat object keeps the platform object it was built from in
                    // mDescriptionFbj.
                    compat.mDescriptionFbj = descObj
                }
                description
            }
            6 -> MediaMetadataCompat(parcel)
            // The rating style int comes before the float value.
            7 -> RatingCompat(parcel.readInt(), parcel.readFloat())
            8 -> ServiceConnectionHolder().apply {
                // When the binder lives in this process, queryLocalInterface returns the stub
                // itself and it is used directly; otherwise the remote binder is wrapped in a
                // proxy. A null binder leaves serviceCallback null.
                var callback: ServiceCallbackStub? = null
                val b = parcel.readStrongBinder()
                if (b != null) {
                    val iin = b.queryLocalInterface(ServiceCallbackStub.DESCRIPTOR)
                    callback = if (iin != null && iin is ServiceCallbackStub) {
                        iin
                    } else {
                        ServiceCallbackProxy().apply {
                            remote = b
                        }
                    }
                }
                serviceCallback = callback
            }
            9 -> ValueHolder(parcel).apply {
                // readValue reads a type tag and then the value; the cast throws
                // ClassCastException if anything other than an Int or null was written.
                value = parcel.readValue(ValueHolder::class.java.classLoader) as Int?
            }
            10 -> {
                // The three months and the validator are read into locals because the constructor
                // takes them in a different order (first, second, validator, third) from the order
                // they were written.
                val firstMonth: Month? = parcel.readParcelable(Month::class.java.classLoader)
                val secondMonth: Month? = parcel.readParcelable(Month::class.java.classLoader)
                val thirdMonth: Month? = parcel.readParcelable(Month::class.java.classLoader)
                val validator: i_2? = parcel.readParcelable(i_2::class.java.classLoader)
                CalendarConstraints(
                    firstMonth,
                    secondMonth,
                    validator,
                    thirdMonth,
                    parcel.readInt()
                )
            }
            // One long is the only field.
            11 -> i_2(parcel.readLong())
            // Two ints are read in the order passed to Month.create.
            12 -> Month.create(parcel.readInt(), parcel.readInt())
            13 -> RangeDateSelector().apply {
                // Either end of the range may have been written as null, so the selection can be
                // partly or wholly empty.
                selectedStartItem = parcel.readValue(Long::class.java.classLoader) as Long?
                selectedEndItem = parcel.readValue(Long::class.java.classLoader) as Long?
            }
            14 -> SingleDateSelector().apply {
                selectedItem = parcel.readValue(Long::class.java.classLoader) as Long?
            }
            15 -> {
                // The result code is written before the intent-present flag but is the
                // constructor's second argument, so it is read into a local first; the intent is
                // read only when the flag is non-zero.
                val resultCode = parcel.readInt()
                IntentResult(
                    if (parcel.readInt() != 0) {
                        Intent.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }, resultCode
                )
            }
            // The IntentSender is required and `!!` throws if it is absent, while the fill-in
            // intent may be null; the two ints follow in the writer's order.
            16 -> IntentSenderRequest(
                parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
                parcel.readParcelable(Intent::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt()
            )
            17 -> {
                // Same layout as branch 10: three days and a date read in order, then passed with
                // the date in third position.
                val firstDay: PersianDay? = parcel.readParcelable(PersianDay::class.java.classLoader)
                val secondDay: PersianDay? = parcel.readParcelable(PersianDay::class.java.classLoader)
                val thirdDay: PersianDay? = parcel.readParcelable(PersianDay::class.java.classLoader)
                val date: PersianDate? = parcel.readParcelable(PersianDate::class.java.classLoader)
                PersianConstraints(
                    firstDay,
                    secondDay,
                    date,
                    thirdDay,
                    parcel.readInt()
                )
            }
            18 -> PersianDate(parcel.readLong())
            19 -> PersianDay.create(parcel.readInt(), parcel.readInt())
            // Both ends are nullable values read with type tags, start first.
            20 -> RangeState().apply {
                start = parcel.readValue(Long::class.java.classLoader) as Long?
                end = parcel.readValue(Long::class.java.classLoader) as Long?
            }
            21 -> SingleState().apply {
                date = parcel.readValue(Long::class.java.classLoader) as Long?
            }
            // Four ints passed positionally in the order they were written.
            22 -> TimeState(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
            23 -> ParcelableLocaleState(parcel)
            // The count is the only field.
            24 -> ParcelableCounterState().apply {
                count = parcel.readInt()
            }
            25 -> ParcelableFlagState(parcel).apply {
                // The flag is stored as one byte, and any non-zero byte reads as true.
                flag = parcel.readByte().toInt() != 0
            }
            26 -> {
                // readHeader returns the parcel position where this object's data ends; the loop
                // reads field headers until that position is reached.
                val dataEnd: Int = ApiCallHelper.readHeader(parcel)
                var state: Bundle? = null
                while (parcel.dataPosition() < dataEnd) {
                    val header = parcel.readInt()
                    val fieldId: Char = header.toChar()
                    // Field 2 holds the saved bundle; every other field is skipped.
                    when (fieldId) {
                        '\u0002' -> state = ApiCallHelper.readBundle(parcel, header)
                        else -> {
                            // Unknown fields are skipped by their header, so extra fields from the
                            // writer do not stop the read; if field 2 never appears, `state` stays
                            // null.
                            ApiCallHelper.skipUnknown(parcel, header)
                        }
                    }
                }
                ApiCallHelper.ensureAtEnd(parcel, dataEnd)
                ParcelableListState(state)
            }
            27 -> ParcelableTextState(parcel)
            28 -> ParcelableSpanState(parcel)
            else -> ParcelableNamedState().apply {
                name = parcel.readString()
                version = parcel.readInt()
            }
        }
    }

    /**
     * Mirrors createFromParcel branch for branch and returns an array of the requested size filled
     * with nulls; a negative size throws NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (type) {
            0 -> arrayOfNulls<SavedCropState>(size)
            1 -> arrayOfNulls<CropResult>(size)
            2 -> arrayOfNulls<CropOptions>(size)
            3 -> arrayOfNulls<ParcelableBundleState>(size)
            4 -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size)
            // Type 5 produces MediaDescriptionCompat, not the platform MediaDescription it is read
            // from, so the array uses the compat class.
            5 -> arrayOfNulls<MediaDescriptionCompat>(size)
            6 -> arrayOfNulls<MediaMetadataCompat>(size)
            7 -> arrayOfNulls<RatingCompat>(size)
            8 -> arrayOfNulls<ServiceConnectionHolder>(size)
            9 -> arrayOfNulls<ValueHolder>(size)
            10 -> arrayOfNulls<CalendarConstraints>(size)
            11 -> arrayOfNulls<i_2>(size)
            12 -> arrayOfNulls<Month>(size)
            13 -> arrayOfNulls<RangeDateSelector>(size)
            14 -> arrayOfNulls<SingleDateSelector>(size)
            15 -> arrayOfNulls<IntentResult>(size)
            16 -> arrayOfNulls<IntentSenderRequest>(size)
            17 -> arrayOfNulls<PersianConstraints>(size)
            18 -> arrayOfNulls<PersianDate>(size)
            19 -> arrayOfNulls<PersianDay>(size)
            20 -> arrayOfNulls<RangeState>(size)
            21 -> arrayOfNulls<SingleState>(size)
            22 -> arrayOfNulls<TimeState>(size)
            23 -> arrayOfNulls<ParcelableLocaleState>(size)
            24 -> arrayOfNulls<ParcelableCounterState>(size)
            25 -> arrayOfNulls<ParcelableFlagState>(size)
            26 -> arrayOfNulls<ParcelableListState>(size)
            27 -> arrayOfNulls<ParcelableTextState>(size)
            28 -> arrayOfNulls<ParcelableSpanState>(size)
            else -> arrayOfNulls<ParcelableNamedState>(size)
        }
    }
}
