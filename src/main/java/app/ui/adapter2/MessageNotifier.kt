/*
 * MessageNotifier keeps three untyped slots, primary, secondary and tertiary, and each method
 * casts them to whatever type that method needs, so one object plays one of several roles
 * depending on how it was built. It can collect time-zone matches, guard a cache map, read styled
 * attributes, expose string ranges, act as a property delegate for a PieChart, or turn a push
 * message into a posted notification. The companion obtain methods and the two-argument
 * constructor put a Context in primary and a TypedArray in tertiary for the attribute readers.
 * showNotification instead expects an ExecutorService in primary, the message helper in secondary
 * and the messaging service in tertiary. A slot holding the wrong type for the method called fails
 * with a cast exception, so construction and later calls must agree on the role.
 */
package app.ui.adapter2

import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout

import androidx.core.graphics.drawable.IconCompat

import attributes.AttributeSource
import attributes.AttributeValues

import cache.CacheEntry
import cache.CacheKey
import cache.CacheListener
import cache.CacheResult
import cache.CacheValue

import channels.ChannelHelper

import checks.Guard

import colors.ColorCache

import com.google.android.gms.internal.measurement.z1_2
import com.google.firebase.messaging.FirebaseMessagingService

import containers.ContainerBinding

import fonts.FontCache

import ir.mahozad.android.PieChart

import notification.AudioAttributesHelper
import notification.LongTextStyle
import notification.NotificationBuilder
import notification.PictureStyle

import notify.NotificationUtils
import notify.ValueSupplier

import push.ActivityLifecycleHelper

import app.task.SwitchRunnable

import screens.ScreenController

import tasks.ResultWrapper

import numberformat.TimeStyle
import numberformat.TimeZoneName

import tznames.TimeZoneMatch
import tznames.TimeZoneMatchHandler

import app.util2.ClipboardUtils

import java.lang.ref.ReferenceQueue
import java.net.MalformedURLException
import java.net.URL
import java.util.EnumSet
import java.util.HashMap
import java.util.LinkedList
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger

import kotlin.reflect.KProperty

import org.json.JSONArray
import org.json.JSONException

/**
 * All three slots default to null and stay mutable, and several methods fill tertiary or secondary
 * lazily on first use, so a slot can change type from null to a value after construction.
 */
class MessageNotifier(
    var primary: Any? = null,

    var tertiary: Any? = null,

    var secondary: Any? = null
) : TimeZoneMatchHandler, AttributeSource {

    override fun hasKey(i: Int): Boolean{
        // In this role primary must be a String; the check is delegated to
        // ClipboardUtils.containsCodePoint with i as the code point.
        return ClipboardUtils.containsCodePoint(i, primary as String)
    }

    /**
     * In this role primary is an optional EnumSet filter, secondary the requested region string
     * and tertiary the output list. A match whose regions contain secondary wins and ends the
     * scan. Otherwise the first region-less match is kept, and it overrides an earlier regional
     * fallback. For example, with secondary "FR", matches B(["JP"]) then A(null) give A, and
     * adding C(["FR"]) after them gives C.
     */
    override fun addTimeZoneMatch(matchLength: Int, iterator: MutableIterator<*>) {
        var match: TimeZoneMatch? = null
        var defTzMatch: TimeZoneMatch? = null
        // A null filter accepts every name type, both in the loop below and in the ambiguity rule
        // after it.
        val nameTypes = primary as EnumSet<TimeStyle>?

        while (iterator.hasNext()) {
            val tzMatch = iterator.next() as TimeZoneMatch
            if (nameTypes != null && !nameTypes.contains(tzMatch.nameType)) {
                continue
            }
            val regions: Array<String>? = tzMatch.regions
            if (regions == null) {
                // Only the first region-less match counts as the default; later region-less
                // matches are ignored.
                if (defTzMatch == null) {
                    // keep the default match
                    defTzMatch = tzMatch
                    match = tzMatch
                }
            } else {
                var matchFound = false
                for (region in regions) {
                    if ((secondary as String) == region) {
                        // the match belongs to the requested region
                        match = tzMatch
                        matchFound = true
                        break
                    }
                }
                if (matchFound) {
                    break
                }
                // A regional match that misses the region is kept only when nothing has been
                // chosen yet, so the earliest one stays as the fallback.
                if (match == null) {
                    // no region match, but keep it as a fallback
                    // if no other match is found
                    match = tzMatch
                }
            }
        }
        if (match != null) {
            var style = match.nameType
            if (match.isAmbiguous) {
                // With no filter, or a filter holding both short standard and short daylight, an
                // ambiguous short name is reported as SHORT_GENERIC; the && binds tighter than ||,
                // so a null filter alone is enough.
                if (style === TimeStyle.SHORT_STANDARD || style === TimeStyle.SHORT_DAYLIGHT) {
                    // use the generic style if both standard and daylight styles are requested
                    if (nameTypes == null || nameTypes.contains(TimeStyle.SHORT_STANDARD) &&
                        nameTypes.contains(TimeStyle.SHORT_DAYLIGHT)
                    ) {
                        style = TimeStyle.SHORT_GENERIC
                    }
                }
            }

            val tzName = TimeZoneName()

            // Both checks run only after a match was chosen, so an empty or fully filtered
            // iterator adds nothing and throws nothing, even with a non-positive matchLength.
            val id: String = match.zoneId ?: throw IllegalArgumentException("Either tzID or mzID must be available")
            if (matchLength <= 0) {
                throw IllegalArgumentException("matchLength must be positive value")
            }

            tzName.nameType = style
            tzName.zoneId = id
            tzName.matchLength = matchLength

            // The result list is created on the first accepted match and reused by later calls, so
            // names from several calls accumulate in tertiary.
            if (tertiary == null) {
                tertiary = LinkedList<TimeZoneName>()
            }
            (tertiary as LinkedList<TimeZoneName>).add(tzName)
        }
    }

    override fun hasPayload(): Boolean{
        // Only tells whether secondary has been set, whatever type it holds.
        return secondary != null
    }

    /**
     * In this role primary is the HashMap from key to entry and tertiary an optional
     * ReferenceQueue handed to every new entry. It takes the same monitor as removeEntry, so map
     * updates from both methods are serialized.
     */
    @Synchronized
    fun putEntry(p: CacheKey, q:CacheResult) {
        val entry = CacheEntry(p, q, tertiary as ReferenceQueue<*>?)
        val oldValue = (primary as HashMap<CacheKey, CacheEntry>).put(p, entry)
        oldValue?.let {
            // Nulling the replaced entry's value makes removeEntry return early at its value check
            // for that entry instead of handing its value to the listener.
            oldValue.value=null;
            it.clear()
        } //Clear the replaced entry

    }


    /**
     * The map removal and the reads of cacheable and value happen under the lock. Non-cacheable
     * entries and entries whose value is already null end there with no callback.
     */
    fun removeEntry(entry: CacheEntry) {
        val value: CacheValue?
        synchronized(this) {
            (primary as java.util.HashMap<*, *>).remove(entry!!.key)
            if (!entry!!.cacheable) {
                return
            }
            value = entry!!.value ?: return
        }

        // Hand the still cached value back to the listener
        val newResult = CacheResult(value, true, false, entry!!.key, secondary as CacheListener)
        (secondary as CacheListener).onReleased(entry!!.key, newResult)
    }

    /**
     * The cached ColorStateList for the attribute's resource id is preferred. The TypedArray's own
     * conversion is used when the attribute is absent, has no resource id (resId 0), or the cache
     * returns null.
     */
    fun getColorStateList(i: Int):ColorStateList?{
        val typedArray = tertiary as TypedArray
        if (typedArray.hasValue(i)) {
            val resId = typedArray.getResourceId(i, 0)
            if (resId != 0) {
                val csl =
                    ColorCache.getColorStateList(primary as Context, resId)
                if (csl != null) {
                    return csl
                }
            }
        }

        return typedArray.getColorStateList(i)

    }
    /**
     * Unlike getColorStateList, a non-zero resource id always returns the ClipboardUtils result,
     * even null; only an absent attribute or resId 0 falls back to the TypedArray.
     */
    fun getDrawableAttr(i: Int): Drawable?{
        val typedArray = tertiary as TypedArray
        if (typedArray.hasValue(i)) {
            val resId = typedArray.getResourceId(i, 0)
            if (resId != 0) {
                return ClipboardUtils.getDrawableCompat(primary as Context, resId);
            }
        }

        return typedArray.getDrawable(i)
    }

    /**
     * The packed range is split into start in the low 32 bits and end in the high 32 bits. For
     * example, end 12 and start 5 give substring(5, 12), seven characters, while equal offsets
     * return an empty string without touching primary.
     */
    override fun getString(i: Int):String{
        val range: Long = getOffsets(i)
        val start = range.toInt()
        val end = (range ushr 32).toInt()
        return if (start == end) "" else (primary as String).substring(start, end)
    }

    // Start offset in the low 32 bits, end offset in the high 32 bits
    fun getOffsets(i:Int): Long{
        // Bit 0x400 selects the public range, 0x100 the active range, and neither the base range.
        // Bit 0x200 reads from secondary's AttributeValues instead of tertiary's. Public outranks
        // active: i = 0x500 gives tertiary.publicRange and i = 0x300 gives secondary.activeRange.
        val isActive = i and 0x100 != 0
        val isSticky = i and 0x200 != 0
        val isPublic = i and 0x400 != 0
        return if (isSticky && isPublic) {
            (secondary as AttributeValues)!!.publicRange
        } else if (isPublic) {
            (tertiary as AttributeValues)!!.publicRange
        } else if (isActive && isSticky) {
            (secondary as AttributeValues)!!.activeRange
        } else if (isActive) {
            (tertiary as AttributeValues)!!.activeRange
        } else if (isSticky) {
            (secondary as AttributeValues)!!.baseRange
        } else {
            (tertiary as AttributeValues)!!.baseRange
        }
    }

    override fun length(i: Int): Int{
        val range: Long = getOffsets(i)
        // The result is end minus start from the same packed value; start 5 and end 12 give 7.
        return (range ushr 32).toInt() - range.toInt()
    }
    override fun charAt2(i: Int, i1: Int):Char{
        val range: Long = getOffsets(i)
        val relative = range.toInt()
        // i1 is relative to the range start, so the valid indices are 0 up to length minus 1; with
        // start 5 and length 7, index 2 reads primary[7] and index 7 throws.
        if (i1 < 0 || i1 >= (range ushr 32).toInt() - relative) {
            throw IndexOutOfBoundsException()
        }
        return (primary as String).get(relative + i1)

    }

    /**
     * TypedArray.recycle returns the array to the framework, so the attribute getters that read
     * tertiary must not be called afterwards.
     */
    fun recycleAttributes(){
        (tertiary as TypedArray).recycle()
    }

    override fun hasBody(): Boolean{
        // The flag readers split across slots: sticky comes from secondary, while body, active and
        // live come from tertiary. isSticky therefore needs a non-null secondary.
        return (tertiary as AttributeValues)!!.bodySize > 0
    }

    override fun isSticky(): Boolean{
        return (secondary as AttributeValues)!!.stickyFlag
    }

    override fun isActive(): Boolean{
        return (tertiary as AttributeValues)!!.activeFlag
    }

    override fun isLive(): Boolean{
        return (tertiary as AttributeValues)!!.liveFlag
    }

    override fun isPublic(): Boolean{
        // Public when either set says so; secondary is consulted only when it is non-null, so this
        // works with just tertiary set.
        return (tertiary as AttributeValues)!!.publicFlag || (secondary != null && (secondary as AttributeValues)!!.publicFlag)
    }

    /**
     * Reads go through the shared DrawableCache manager while holding that cache's monitor, so
     * concurrent callers are serialized. It returns null for an absent attribute or resId 0, with
     * no TypedArray fallback.
     */
    fun getCachedDrawable(i: Int): Drawable?{
        val typedArray = tertiary as TypedArray
        if (typedArray.hasValue(i)) {
            val resId = typedArray.getResourceId(i, 0)
            if (resId != 0) {
                val dc = DrawableCache.get()
                val context = primary as Context
                synchronized(dc) { return dc.manager.getDrawable(context, resId, true) }
            }
        }
        return null
    }

    /**
     * secondary is lazily filled with a TypedValue that is reused as scratch space for every later
     * font load through this object. An attribute without a resource id, or a restricted context,
     * yields null without calling FontCache.
     */
    fun getFont(i: Int, i1: Int, fontCallback: FontCallback?): Typeface? {
        val id = (tertiary as TypedArray)!!.getResourceId(i, 0)
        if (id == 0) {
            return null
        }
        if (secondary == null) {
            secondary = TypedValue()
        }
        val tv = secondary as TypedValue
        val fc = FontCache.typedValueCache
        val context = primary as Context
        val result: Typeface? = if (!context.isRestricted) {
            FontCache.loadFont(
                context,
                id,
                tv,
                i1,
                fontCallback,
                true,
                false
            )
        } else null
        return result
    }

    fun getValue(chart: PieChart, m: KProperty<*>): Any? {
        // As a property delegate, primary holds the current value of the delegated chart property.
        return primary
    }

    /**
     * tertiary is an optional transformer, and a null result from it keeps the incoming value, so
     * 5 mapped to null stores 5. secondary is an optional after-change callback. When it is set it
     * replaces chart.invalidate, so the callback is then the only place a redraw can come from.
     */
    fun setValueAndInvalidate(chart: PieChart, m: KProperty<*>, value: Any?) {
        var newValue: Any? = value
        val block = tertiary as ((Any?) -> Any?)?
        if (block != null) {
            val processed = block.invoke(newValue)
            if (processed != null) {
                newValue = processed
            }
        }

        primary = newValue
        val after = secondary as ((Any?) -> Unit)?
        if (after != null) {
            after.invoke(newValue)
        } else chart.invalidate()
    }

    companion object {
        @JvmStatic
        fun obtain(
            context: Context,
            attrs: AttributeSet?,
            styleableRes: IntArray
        ): MessageNotifier {
            // The TypedArray goes to tertiary and secondary stays null. Callers should finish with
            // recycleAttributes once every attribute has been read.
            return MessageNotifier(context, context.obtainStyledAttributes(attrs, styleableRes))
        }

        @JvmStatic
        fun obtainWithStyle(
            context: Context,
            attrs: AttributeSet?,
            styleableRes: IntArray,
            defStyleAttr: Int
        ): MessageNotifier {
            // Same as obtain, but with a default style attribute and a default style resource of
            // 0.
            return MessageNotifier(context, context.obtainStyledAttributes(attrs, styleableRes, defStyleAttr, 0))
        }
    }

    /**
     * With secondary left null, getFont can claim it for its TypedValue.
     */
    constructor(context: Context, typedArray: TypedArray) : this(context, typedArray, null) {}

    /**
     * The arguments are rearranged so binding goes to primary, container to tertiary and host to
     * secondary.
     */
    constructor(
        host: ScreenController?,
        binding: ContainerBinding?,
        container: FrameLayout?
    ) : this(binding, container, host) {
    }

    /**
     * Returns true when the message is handled here, either suppressed by the no-UI flag or
     * posted, and false when the app's own process is in the foreground on an unlocked device. The
     * image download is started early and awaited only just before posting, so it overlaps with
     * building the rest of the notification.
     */
    fun showNotification(): Boolean {

        // The payload asks for no notification to be shown
        if ((secondary as ActivityLifecycleHelper).getBoolean("gcm.n.noui")) {
            return true
        }

        // Leave it to the app when it is in the foreground and the device is unlocked
        val keyguardManager =
            (tertiary as FirebaseMessagingService).getSystemService(
                Context.KEYGUARD_SERVICE
            ) as KeyguardManager
        // The foreground test runs only when the keyguard is not restricting input, so a locked
        // device always gets the notification, even with the app in front.
        if (!keyguardManager.inKeyguardRestrictedInputMode()) {

            val myPid = android.os.Process.myPid()
            val am =
                (tertiary as FirebaseMessagingService).getSystemService(
                    Context.ACTIVITY_SERVICE
                ) as ActivityManager
            // A null process list, or no entry for this pid, counts as not in the foreground and
            // falls through to posting.
            val processes: List<ActivityManager.RunningAppProcessInfo>? = am.runningAppProcesses
            if (processes != null) {
                var validProcess: ActivityManager.RunningAppProcessInfo? = null
                for (process in processes) {
                    if (process.pid == myPid) {
                        validProcess = process
                        break
                    }
                }
                if (validProcess != null) {
                    if (validProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return false
                    }
                }
            }
        }

        var imageUrl: ValueSupplier? = null
        val notificationImage: String? =
            (secondary as ActivityLifecycleHelper).getString("gcm.n.image")

        // A missing or malformed image URL just leaves imageUrl null, and the notification is
        // built without a picture.
        if (!TextUtils.isEmpty(notificationImage)) {
            try {
                val imagePath = URL(notificationImage)
                imageUrl = ValueSupplier(imagePath)
            } catch (e: MalformedURLException) {
                // skip image loading and proceed with rest of the payload
            }
        }

        if (imageUrl != null) {
            val result =
                ResultWrapper()
            // The download runs on the executor held in primary; the supplier keeps both the
            // future and the task so the wait and close calls near the end can reach them.
            imageUrl.future =
                (primary as ExecutorService).submit(SwitchRunnable(29, imageUrl, result))
            imageUrl.task = result.task
        }

        val context = tertiary as FirebaseMessagingService
        val helper = secondary as ActivityLifecycleHelper
        val requestCounter: AtomicInteger = NotificationUtils.requestCounter
        val packageManager = context.packageManager
        val packageName = context.packageName
        var metaData: Bundle? = null
        try {
            val applicationInfo: ApplicationInfo? = packageManager.getApplicationInfo(packageName, 128)
            if (applicationInfo != null) {
                metaData = applicationInfo.metaData
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.toString()
        }
        // Falling back to Bundle.EMPTY keeps the metadata lookups below working; they then return
        // null or their supplied default.
        if (metaData == null) {
            metaData = Bundle.EMPTY
        }

        // If we do not have an explicit channel set in our notification, then we need to
        // be sure we have one created before posting the notification.
        val channelId: String? = run {
            // Resolution order: the payload channel if it exists, then the metadata default
            // channel if it exists, then the fallback channel, which is created first if missing.
            // On API levels below 26, or when the app targets below 26, the result is null.
            var id: String? = helper.getString("gcm.n.android_channel_id")
            if (Build.VERSION.SDK_INT >= 26) {
                val targetsChannels = try {
                    context.packageManager.getApplicationInfo(context.packageName, 0).targetSdkVersion >= 26
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
                if (targetsChannels) {
                    val notificationManager = context.getSystemService(NotificationManager::class.java)!!
                    if (!TextUtils.isEmpty(id) && notificationManager.getNotificationChannel(id) != null) {
                        return@run id
                    }
                    id = metaData!!.getString("com.google.firebase.messaging.default_notification_channel_id")
                    if (!TextUtils.isEmpty(id) && notificationManager.getNotificationChannel(id) != null) {
                        return@run id
                    }
                    if (ChannelHelper.findFallbackChannel(notificationManager) == null) {
                        val identifier = context.resources
                            .getIdentifier("fcm_fallback_notification_channel_label", "string", context.packageName)
                        notificationManager.createNotificationChannel(
                            ChannelHelper.createFallbackChannel(
                                if (identifier == 0) "Misc" else context.getString(identifier)
                            )
                        )
                    }
                    return@run "fcm_fallback_notification_channel"
                }
            }
            null
        }

        val packageName1 = context.packageName
        val resources = context.resources
        val packageManager1 = context.packageManager
        val notificationBuilder = NotificationBuilder(context, channelId)

        val title = helper.getLocalizedString(resources, packageName1, "gcm.n.title")
        if (!TextUtils.isEmpty(title)) {
            notificationBuilder.setTitle(title)
        }
        val body = helper.getLocalizedString(resources, packageName1, "gcm.n.body")
        // The body also becomes the expanded text, and setting this style is replaced later if a
        // picture style is applied.
        if (!TextUtils.isEmpty(body)) {
            notificationBuilder.setText(body)
            val textStyle = LongTextStyle(2)
            textStyle.bigText = NotificationBuilder.limitLength(body)
            notificationBuilder.setStyle(textStyle)
        }

        val iconName = helper.getString("gcm.n.icon")
        // Candidates are tried in order: a drawable named by the payload, a mipmap of that name,
        // the metadata default icon, the app icon, then the system default. Each must pass
        // isValidIcon, so an unusable resource moves on to the next candidate.
        val iconId: Int = run {
            if (!TextUtils.isEmpty(iconName)) {
                var id = resources.getIdentifier(iconName, "drawable", packageName1)
                if (id != 0 && NotificationUtils.isValidIcon(resources, id)) {
                    return@run id
                }
                id = resources.getIdentifier(iconName, "mipmap", packageName1)
                if (id != 0 && NotificationUtils.isValidIcon(resources, id)) {
                    return@run id
                }
            }
            var id = metaData!!.getInt("com.google.firebase.messaging.default_notification_icon", 0)
            if (id == 0 || !NotificationUtils.isValidIcon(resources, id)) {
                try {
                    id = packageManager1.getApplicationInfo(packageName1, 0).icon
                } catch (e: PackageManager.NameNotFoundException) {
                    e.toString()
                }
            }
            if (id == 0 || !NotificationUtils.isValidIcon(resources, id)) {
                id = android.R.drawable.sym_def_app_icon
            }
            id
        }
        notificationBuilder.notification.icon = iconId

        // sound2 takes precedence over sound.
        var soundName = helper.getString("gcm.n.sound2")
        if (TextUtils.isEmpty(soundName)) {
            soundName = helper.getString("gcm.n.sound")
        }
        val sound: Uri? = if (TextUtils.isEmpty(soundName)) {
            null
        } else if ("default" != soundName && resources.getIdentifier(soundName, "raw", packageName1) != 0) {
            Uri.parse("android.resource://" + packageName1 + "/raw/" + soundName)
        } else {
            RingtoneManager.getDefaultUri(2)
        }
        if (sound != null) {
            val notification: Notification = notificationBuilder.notification
            notification.sound = sound
            notification.audioStreamType = -1
            notification.audioAttributes = AudioAttributesHelper.build(
                AudioAttributesHelper.setUsage(
                    AudioAttributesHelper.setContentType(AudioAttributesHelper.newBuilder(), 4), 5
                )
            )
        }

        val clickAction = helper.getString("gcm.n.click_action")
        val intent: Intent?
        if (!TextUtils.isEmpty(clickAction)) {
            intent = Intent(clickAction)
            intent.setPackage(packageName1)
            intent.setFlags(268435456)
        } else {
            var link = helper.getString("gcm.n.link_android")
            if (TextUtils.isEmpty(link)) {
                link = helper.getString("gcm.n.link")
            }
            val linkUri: Uri? = if (!TextUtils.isEmpty(link)) Uri.parse(link) else null
            if (linkUri != null) {
                intent = Intent("android.intent.action.VIEW")
                intent.setPackage(packageName1)
                intent.setData(linkUri)
            } else {
                intent = packageManager1.getLaunchIntentForPackage(packageName1)
            }
        }

        val contentIntent: PendingIntent?
        if (intent == null) {
            contentIntent = null
        } else {
            intent.addFlags(67108864)
            val data: Bundle = helper.data
            // The activity receives a copy of the message data minus keys starting with google.c.,
            // gcm.n. or gcm.notification., leaving only the sender's custom data.
            val extras = Bundle(data)
            // Strip the notification's own keys from the extras
            for (key in data.keySet()) {
                if (key.startsWith("google.c.") || key.startsWith("gcm.n.") || key.startsWith("gcm.notification.")) {
                    extras.remove(key)
                }
            }
            intent.putExtras(extras)
            if (helper.getBoolean("google.c.a.e")) {
                intent.putExtra("gcm.n.analytics_data", helper.paramsForAnalytics())
            }
            // Each PendingIntent takes a fresh value from the shared counter as its request code,
            // so a new notification does not reuse the PendingIntent of an earlier one with an
            // equal intent.
            contentIntent = PendingIntent.getActivity(context, requestCounter.incrementAndGet(), intent, 1140850688)
        }
        notificationBuilder.contentIntent = contentIntent

        val deleteIntent: PendingIntent?
        if (!helper.getBoolean("google.c.a.e")) {
            deleteIntent = null
        } else {
            val dismissIntent = Intent("com.google.firebase.messaging.NOTIFICATION_DISMISS")
                .putExtras(helper.paramsForAnalytics())
            deleteIntent = PendingIntent.getBroadcast(
                context, requestCounter.incrementAndGet(),
                Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.packageName)
                    .putExtra("wrapped_intent", dismissIntent), 1140850688
            )
        }
        if (deleteIntent != null) {
            notificationBuilder.notification.deleteIntent = deleteIntent
        }

        val colorName = helper.getString("gcm.n.color")
        val color: Int? = run {
            // A payload color that fails to parse falls through to the metadata default color; a
            // missing color resource leaves the color unset.
            if (!TextUtils.isEmpty(colorName)) {
                try {
                    return@run Color.parseColor(colorName)
                } catch (e: IllegalArgumentException) {
                }
            }
            val colorRes = metaData!!.getInt("com.google.firebase.messaging.default_notification_color", 0)
            if (colorRes != 0) {
                try {
                    context.getColor(colorRes)
                } catch (e: Resources.NotFoundException) {
                    null
                }
            } else {
                null
            }
        }
        if (color != null) {
            notificationBuilder.color = color
        }

        // Flag 16 is turned on unless the payload asks for a sticky notification.
        notificationBuilder.setFlag(16, !helper.getBoolean("gcm.n.sticky"))
        notificationBuilder.localOnly = helper.getBoolean("gcm.n.local_only")
        val ticker = helper.getString("gcm.n.ticker")
        if (ticker != null) {
            notificationBuilder.notification.tickerText = NotificationBuilder.limitLength(ticker)
        }

        var priority: Int? = helper.getInteger("gcm.n.notification_priority")
        // Priorities outside -2..2 are dropped; for example 3 leaves the builder's priority
        // unchanged rather than clamping it.
        if (priority == null || priority < -2 || priority > 2) {
            priority = null
        }
        if (priority != null) {
            notificationBuilder.priority = priority
        }

        var visibility: Int? = helper.getInteger("gcm.n.visibility")
        // Visibility is accepted only in -1..1, and the notification count only when non-negative;
        // out-of-range values are ignored.
        if (visibility == null || visibility < -1 || visibility > 1) {
            visibility = null
        }
        if (visibility != null) {
            notificationBuilder.visibility = visibility
        }

        var count: Int? = helper.getInteger("gcm.n.notification_count")
        if (count == null || count < 0) {
            count = null
        }
        if (count != null) {
            notificationBuilder.number = count
        }

        val eventTimeText = helper.getString("gcm.n.event_time")
        var eventTime: Long? = null
        // An unparsable event time is ignored, and the when timestamp is then neither shown nor
        // set.
        if (!TextUtils.isEmpty(eventTimeText)) {
            try {
                eventTime = java.lang.Long.parseLong(eventTimeText)
            } catch (e: NumberFormatException) {
                ActivityLifecycleHelper.normalizeKey("gcm.n.event_time")
                eventTime = null
            }
        }
        if (eventTime != null) {
            notificationBuilder.showWhen = true
            notificationBuilder.notification.`when` = eventTime
        }

        val vibrateTimings: JSONArray? = helper.getJSONArray("gcm.n.vibrate_timings")
        var vibratePattern: LongArray? = null
        if (vibrateTimings != null) {
            try {
                // At least two entries are required; for example [0, 200, 100, 300] becomes a
                // four-element pattern. optLong turns a non-numeric entry into 0 instead of
                // failing.
                if (vibrateTimings.length() <= 1) {
                    throw JSONException("vibrateTimings have invalid length")
                }
                val length = vibrateTimings.length()
                val pattern = LongArray(length)
                for (i in 0 until length) {
                    pattern[i] = vibrateTimings.optLong(i)
                }
                vibratePattern = pattern
            } catch (e: JSONException) {
                vibrateTimings.toString()
                vibratePattern = null
            } catch (e: NumberFormatException) {
                vibrateTimings.toString()
                vibratePattern = null
            }
        }
        if (vibratePattern != null) {
            notificationBuilder.notification.vibrate = vibratePattern
        }

        val lightSettings: JSONArray? = helper.getJSONArray("gcm.n.light_settings")
        var lights: IntArray? = null
        if (lightSettings != null) {
            val values = IntArray(3)
            try {
                // Exactly three entries are required: a color string, then on and off durations,
                // for example ["#FF0000", 500, 1000]. Any parse failure leaves the lights unset.
                if (lightSettings.length() != 3) {
                    throw JSONException("lightSettings don't have all three fields")
                }
                val parsedColor = Color.parseColor(lightSettings.optString(0))
                if (parsedColor == -16777216) {
                    throw IllegalArgumentException("Transparent color is invalid")
                }
                values[0] = parsedColor
                values[1] = lightSettings.optInt(1)
                values[2] = lightSettings.optInt(2)
                lights = values
            } catch (e: JSONException) {
                lightSettings.toString()
                lights = null
            } catch (e: IllegalArgumentException) {
                lightSettings.toString()
                e.message
                lights = null
            }
        }
        if (lights != null) {
            val ledColor = lights[0]
            val ledOn = lights[1]
            val ledOff = lights[2]
            val notification: Notification = notificationBuilder.notification
            notification.ledARGB = ledColor
            notification.ledOnMS = ledOn
            notification.ledOffMS = ledOff
            // Bit 1 of flags is set only when both the on and the off durations are non-zero, and
            // cleared otherwise; all other flag bits are kept.
            notification.flags = (if (ledOn != 0 && ledOff != 0) 1 else 0) or (1.inv() and notification.flags)
        }

        // The default bits accumulate, so requesting default sound and default lights gives 1 or 4
        // = 5. The lights bit also forces bit 1 of flags on below.
        var defaults = if (helper.getBoolean("gcm.n.default_sound")) 1 else 0
        if (helper.getBoolean("gcm.n.default_vibrate_timings")) {
            defaults = defaults or 2
        }
        if (helper.getBoolean("gcm.n.default_light_settings")) {
            defaults = defaults or 4
        }
        val notification: Notification = notificationBuilder.notification
        notification.defaults = defaults
        if (defaults and 4 != 0) {
            notification.flags = notification.flags or 1
        }

        val tag = helper.getString("gcm.n.tag")
        // Without a payload tag, an uptime-based tag keeps each notification separate. Because the
        // id is always 0, a repeated payload tag replaces the earlier notification.
        val notificationTag: String? = if (TextUtils.isEmpty(tag)) "FCM-Notification:" + SystemClock.uptimeMillis() else tag

        if (imageUrl != null) {
            try {
                val task = imageUrl.task
                Guard.requireNonNull(task)
                val bitmap = z1_2.A(task, 5L, TimeUnit.SECONDS) as Bitmap?
                notificationBuilder.setLargeIcon(bitmap)
                val pictureStyle = PictureStyle(2)
                val icon: IconCompat?
                if (bitmap == null) {
                    icon = null
                } else {
                    icon = IconCompat(1)
                    icon.mObj1 = bitmap
                }
                pictureStyle.picture = icon
                pictureStyle.largeIcon = null
                pictureStyle.largeIconSet = true
                notificationBuilder.setStyle(pictureStyle)
            } catch (e: ExecutionException) {
                Objects.toString(e.cause)
            } catch (e: InterruptedException) {
                imageUrl.close()
                Thread.currentThread().interrupt()
            } catch (e: TimeoutException) {
                imageUrl.close()
            }
        }

        val notificationId = 0
        val notificationManager = (tertiary as FirebaseMessagingService).getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        // After posting, true is returned even if the picture or other optional parts were dropped
        // along the way.
        notificationManager.notify(notificationTag, notificationId, notificationBuilder.build())
        return true
    }


}
