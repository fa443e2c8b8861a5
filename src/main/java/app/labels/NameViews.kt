/*
 * Bundles several unrelated jobs in one class, and each constructor picks one by setting kind and
 * filling the four untyped slots first to fourth, whose meaning depends on that job. Methods cast
 * the slots back to the types their job expects, so a method works only on an instance built by
 * the matching constructor or whose slots were assigned before the call. The chart label job needs
 * setUp before draw, and draw reuses the Paint the kind 16 constructor leaves in fourth. The
 * snackbar queue keeps the showing record in third and one waiting record in fourth, guarded by
 * the lock in first, with timeouts posted to the Handler in second. The HTTP dispatcher moves
 * calls from the second deque into the running deque in third through promoteAndExecute, and
 * finished releases them again.
 */
package app.labels

import accessibility.ViewAccessibility
import actionmode.ActionModeWrapper
import actionmode.SupportActionMode
import actions.AccessibilityActionInfo
import activity.HostActivity
import actor.ActorCompletion
import android.app.Notification
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.graphics.drawable.IconCompat
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import atomics.CounterCell
import builder.BuilderDefaults
import builder.BuilderFallbacks
import chartgeometry.Bounds
import chartgeometry.ChartMath
import geometry.Coordinates
import chartlabels.LabelLayout
import app.labels2.LabelProperties
import chartlabels.SliceProperties
import collect.ArrayFixedList
import collect.FixedList
import collection.ArrayBackedMap
import collection.ArrayBackedSet
import com.canhub.cropper.CropImageView
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import commands.ForwardPageCommand
import compat.ActivityPermissions
import compat.NotificationAction
import compat.NotificationApi26
import compat.NotificationApi28
import compat.NotificationApi29
import compat.NotificationApi31
import compat.NotificationBuilder
import consumer.MessageConsumer
import contract.ResultContract
import coreutils.CompletionCallback
import coverage.CoverageRuntime
import delivery.UndeliveredHandler
import fragment.HostFragment
import http.HttpClient
import http.HttpClientBuilder
import httpcall.QueuedCall
import httputil.HttpUtil
import httputil.NamedThreadFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import layout.IndexedOwner
import mathutil.Angles
import media.MediaEntry
import menu.MenuItemWrapper
import menu.MenuModel
import menu.MenuWrapper
import menuitem.CompatMenuItem
import network.ClientHooks
import network.NetworkClient
import network.NetworkConfig
import pagination.BackwardPageCommand
import permissions.ContextPermissions
import playback.MediaOptions
import result.ResultLauncher
import services.ClientServices
import snackbar.BarCallback
import snackbar.BarRecord
import snackbar.TransientBar
import support.MainThreadCallback
import support.Throwables
import views.IndexedSource
import java.io.InterruptedIOException
import java.util.ArrayDeque
import java.util.Objects
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * One class serving several roles, chosen by [kind]: view bindings, the inside labels layout,
 * a permission requester, the network client factory, the snackbar queue, the HTTP call
 * dispatcher, an action mode callback wrapper, a notification builder, a message actor and
 * the pager accessibility actions.
 */
class MergedRoles : ViewBinding, LabelLayout {
    /** Selects the role this instance plays. */
    @JvmField
    val kind: Int

    /**
     * Holds the second value of the current role: slices for the labels, hooks for the client, the
     * timeout Handler for the bars, the waiting-call deque for the dispatcher, the permission
     * callback, the Context for action modes, or the backward page command.
     */
    @JvmField
    var second: Any? = null

    /**
     * Holds the third value of the current role: label properties, client services, the bar record
     * now showing, the running-call deque, the resolved host activity, or the list of cached
     * action mode wrappers.
     */
    @JvmField
    var third: Any? = null

    /**
     * Holds the fourth value of the current role: the shared label Paint, the cached HttpClient,
     * the next bar record, the result launcher, the cached menu map, the notification extras
     * Bundle, or the ViewPager2.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * Holds the first value of the current role: the label bounds, the NetworkConfig, the bar lock
     * object, the lazily built executor, the permission host, the wrapped action mode callback, or
     * the root layout of a binding.
     */
    @JvmField
    var first: Any? = null

    /**
     * Stores only kind and leaves all four slots null, so whichever role is used must have its
     * slots assigned before its methods are called.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Must run before draw or availableBounds, since both throw
     * UninitializedPropertyAccessException while first, second or third is still null.
     */
    override fun setUp(bounds: Bounds, slices: ArrayList<*>, labels: ArrayList<*>) {
        // probes() returns one shared flag array, fetched on the first call and cached in
        // probeData, and each probes[n] assignment marks that a step was reached.
        val probes = probes()
        first = bounds
        second = slices
        third = labels
        probes[3] = true
    }

    /**
     * Places each label around the centre of the bounds, pairing label i with slice i. Example:
     * bounds 200 by 100 at the origin give radius 50 and centre (100, 50). A label with
     * radiusFraction 0.5 at angle 0 then anchors at (125, 50), and a 40 by 20 label box becomes
     * the rect from (105, 40) to (145, 60) before margins are applied.
     */
    override fun draw(canvas: Canvas, scale: Float) {
        val probes = probes()
        probes[6] = true
        val width = requireBounds().width()
        // The radius is half the shorter side, so the labels stay inside a square that fits the
        // bounds.
        val radius = Math.min(width, requireBounds().height()) / 2.0f
        probes[9] = true
        val halfWidth = requireBounds().width() / 2f
        val centerX = requireBounds().left() + halfWidth
        val halfHeight = requireBounds().height() / 2f
        val centerY = requireBounds().top() + halfHeight
        val center = Coordinates(centerX, centerY)
        probes[14] = true
        // Throws the lateinit-style error when setUp has not stored the labels.
        val labels = third as ArrayList<*>? ?: throw uninitialized("labelsProperties")
        val iterator = labels.iterator()
        probes[16] = true
        var index = 0
        while (iterator.hasNext()) {
            val nextIndex = index + 1
            val label = iterator.next() as LabelProperties
            probes[17] = true
            // One Paint, created by the kind 16 constructor, is shared by all labels, so it is set
            // up again for each label before that label is measured or drawn.
            val paint = fourth as Paint
            LabelProperties.probes()[5] = true
            val color = label.color()
            val typeface = label.font()
            ChartMath.configurePaint(paint, label.textSize, color, typeface, scale)
            probes[18] = true
            // Slice i is read by position, so a labels list longer than the slices list fails here
            // with an index error.
            val startSlice = requireSlices()[index] as SliceProperties
            SliceProperties.probes()[8] = true
            val fractionSlice = requireSlices()[index] as SliceProperties
            SliceProperties.probes()[7] = true
            val directionSlice = requireSlices()[index] as SliceProperties
            SliceProperties.probes()[9] = true
            // The label sits on the angle midway through its slice, derived from the slice's start
            // angle, fraction and direction.
            val angle = ChartMath.middleAngle(startSlice.startAngle, fractionSlice.fraction, directionSlice.direction)
            probes[22] = true
            requireSlices()[index] as SliceProperties
            SliceProperties.probes()[11] = true
            probes[24] = true
            probes[26] = true
            requireSlices()[index] as SliceProperties
            SliceProperties.probes()[10] = true
            probes[28] = true
            probes[30] = true
            // ensureReady is called before placement and the sizes are read, so those values are
            // taken after the label has been prepared.
            label.ensureReady()
            probes[31] = true
            val placement = label.placement()
            probes[42] = true
            LabelProperties.probes()[3] = true
            probes[43] = true
            val padding = label.paddingSize()
            probes[44] = true
            val margin = label.marginSize()
            probes[45] = true
            val marginRect = ChartMath.marginRect(null, margin)
            probes[46] = true
            val textRect = ChartMath.textBounds(label.text(), paint)
            probes[47] = true
            // The label box combines the measured text bounds with the margin rect and padding for
            // the chosen placement, and only its width and height are used below.
            val labelRect = ChartMath.labelBounds(textRect, marginRect, padding, placement)
            probes[48] = true
            val mathProbes = ChartMath.probes()
            mathProbes[250] = true
            val originX = center.x()
            // The anchor lies radiusFraction of the way from the centre to the edge, so 0 puts it
            // on the centre and 1 on the circle.
            val distance = label.radiusFraction * radius
            // The angle is converted to radians before cos and sin, and the y value grows downward
            // as canvas coordinates do.
            val anchorX = Math.cos(Angles.toRadians(angle)).toFloat() * distance + originX
            mathProbes[251] = true
            val originY = center.y()
            val anchorY = distance * Math.sin(Angles.toRadians(angle)).toFloat() + originY
            mathProbes[252] = true
            // The box is centred on the anchor: half its height above and below it, half its width
            // left and right of it.
            val top = anchorY - labelRect.height() / 2.0f
            mathProbes[253] = true
            val left = anchorX - labelRect.width() / 2.0f
            mathProbes[254] = true
            val right = labelRect.width() / 2.0f + anchorX
            mathProbes[255] = true
            val bottom = labelRect.height() / 2.0f + anchorY
            mathProbes[256] = true
            val rect = RectF(left, top, right, bottom)
            mathProbes[257] = true
            probes[49] = true
            // Margins are applied to the rect in place, so the text is then positioned in the
            // adjusted box.
            ChartMath.applyMargins(rect, marginRect, placement)
            probes[50] = true
            // The baseline point comes from the box, the text bounds and the paint, and is then
            // passed straight to drawText.
            val position = ChartMath.textPosition(rect, textRect, paint, placement)
            probes[51] = true
            canvas.drawText(label.text(), position.x(), position.y(), paint)
            probes[52] = true
            probes[53] = true
            probes[55] = true
            index = nextIndex
        }
        probes[57] = true
    }

    /**
     * Throws UninitializedPropertyAccessException until setUp has stored the bounds.
     */
    override fun availableBounds(): Bounds {
        val probes = probes()
        val bounds = first as Bounds? ?: throw uninitialized("availableBounds")
        probes[5] = true
        return bounds
    }

    private fun requireBounds(): Bounds = first as Bounds? ?: throw uninitialized("availableBounds")

    private fun requireSlices(): ArrayList<*> = second as ArrayList<*>? ?: throw uninitialized("slicesProperties")

    /**
     * Builds the same message Kotlin uses for an unset lateinit property, so these failures read
     * like the usual kind.
     */
    private fun uninitialized(name: String): Throwable =
        UninitializedPropertyAccessException("lateinit property $name has not been initialized")

    /**
     * Synchronized on this, so concurrent first calls build at most one client per instance.
     * NetworkClient.instance is global, so the first successful call fixes the context, config,
     * hooks and services, and every later call returns that same client whatever context it
     * passes.
     */
    @Synchronized
    fun getClient(context: Context): NetworkClient {
        if (NetworkClient.instance == null) {
            // The HttpClient is built once and kept in fourth, with connect and read timeouts
            // taken from the config in milliseconds.
            if ((fourth as HttpClient?) == null) {
                val clientBuilder = HttpClientBuilder()
                val connectTimeout = (first as NetworkConfig).connectTimeoutMillis
                val unit = TimeUnit.MILLISECONDS
                clientBuilder.connectTimeout(connectTimeout, unit)
                clientBuilder.readTimeout((first as NetworkConfig).readTimeoutMillis, unit)
                fourth = HttpClient(clientBuilder)
            }
            // The application context is stored instead of the passed one, so the long-lived
            // client does not keep a short-lived context such as an activity alive.
            val applicationContext = context.applicationContext
            val config = first as NetworkConfig
            val hooks = second as ClientHooks?
            val services = third as ClientServices?
            val httpClient = fourth as HttpClient? ?: throw uninitialized("okHttpClient")
            NetworkClient.instance = NetworkClient(applicationContext, config, hooks, services, httpClient)
        }
        return NetworkClient.instance!!
    }

    /**
     * Returns false and does nothing when the record's callback yields null. Otherwise it drops
     * any pending timeout for the record and posts message 1 to the shared TransientBar handler,
     * carrying the event in arg1 and the bar as obj.
     */
    fun cancelRecord(record: BarRecord, event: Int): Boolean {
        val callback = record.callback.get() as BarCallback?
        if (callback != null) {
            (second as Handler).removeCallbacksAndMessages(record)
            val handler = TransientBar.handler
            handler.sendMessage(handler.obtainMessage(1, event, 0, callback.bar))
            return true
        }
        return false
    }

    /**
     * Every branch casts first to LinearLayout, so this works only for instances whose first slot
     * holds the root layout, as the binding constructors set it.
     */
    override fun getRoot(): View {
        when (kind) {
            1 -> return first as LinearLayout
            3 -> return first as LinearLayout
            9 -> return first as LinearLayout
            else -> return first as LinearLayout
        }
    }

    /**
     * Releases one slot for the call's host and removes the call from the running deque under the
     * lock. A call that is not running raises AssertionError. promoteAndExecute then runs, so a
     * freed slot can start a waiting call at once.
     */
    fun finished(call: QueuedCall) {
        call.callsPerHost.decrementAndGet()
        val running = third as ArrayDeque<Any?>
        synchronized(this) {
            if (!running.remove(call)) {
                throw AssertionError("Call wasn't in-flight!")
            }
        }
        promoteAndExecute()
    }

    /**
     * Compares by identity and scans the whole list, so each support mode always maps to the same
     * wrapper. Wrappers are only added here, so the list grows with each distinct mode.
     */
    fun getActionModeWrapper(mode: SupportActionMode): ActionModeWrapper {
        val wrappers = third as ArrayList<ActionModeWrapper?>
        val size = wrappers.size
        for (i in 0 until size) {
            val wrapper = wrappers[i]
            if (wrapper != null && wrapper.wrappedMode === mode) {
                return wrapper
            }
        }
        val wrapper = ActionModeWrapper(second as Context, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    /**
     * False when nothing is showing, when callback is null, or when the current record's callback
     * is a different object, even an equal one.
     */
    fun isCurrent(callback: BarCallback?): Boolean {
        val current = third as BarRecord?
        return current != null && callback != null && current.callback.get() === callback
    }

    /**
     * A new item wrapper is made for every click, while the mode wrapper comes from the shared
     * cache.
     */
    fun onActionItemClicked(mode: SupportActionMode, item: MenuItem): Boolean {
        val wrapper = getActionModeWrapper(mode)
        val wrappedItem = MenuItemWrapper(second as Context, item as CompatMenuItem)
        return (first as ActionMode.Callback).onActionItemClicked(wrapper, wrappedItem)
    }

    /**
     * Menu wrappers are cached by the support menu, so repeated calls for the same menu hand the
     * wrapped callback the same Menu object.
     */
    fun onCreateActionMode(mode: SupportActionMode, menu: MenuModel): Boolean {
        val wrapper = getActionModeWrapper(mode)
        val menus = fourth as ArrayBackedMap<Any?, Any?>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapper(second as Context, menu)
            menus.put(menu, wrappedMenu)
        }
        return (first as ActionMode.Callback).onCreateActionMode(wrapper, wrappedMenu)
    }

    /**
     * Locks on the object in first, shared with restoreTimeout. Removing the record's messages
     * cancels its pending timeout, and paused marks the bar so restoreTimeout schedules a new one
     * later.
     */
    fun pauseTimeout(callback: BarCallback?) {
        synchronized(first!!) {
            if (isCurrent(callback)) {
                val current = third as BarRecord
                if (!current.paused) {
                    current.paused = true
                    (second as Handler).removeCallbacksAndMessages(current)
                }
            }
        }
    }

    /**
     * Selects runnable calls while holding the lock, then starts them after it is released, so
     * executor and failure callbacks never run under the lock. Example: with 63 running and
     * waiting calls whose hosts have 4 and then 0 running, the first is promoted, making 64, and
     * the loop stops before the second. A waiting call whose host already has 5 running is skipped
     * but stays in the deque.
     */
    fun promoteAndExecute() {
        val executable = ArrayList<QueuedCall>()
        synchronized(this) {
            val iterator = (second as ArrayDeque<*>).iterator()
            while (iterator.hasNext()) {
                val call = iterator.next() as QueuedCall
                // At most 64 calls run at once, and at most 5 per host
                if ((third as ArrayDeque<*>).size >= 64) {
                    break
                }
                if (call.callsPerHost.get() < 5) {
                    iterator.remove()
                    call.callsPerHost.incrementAndGet()
                    executable.add(call)
                    (third as ArrayDeque<Any?>).add(call)
                }
            }
            synchronized(this) {
                (third as ArrayDeque<*>).size
                (fourth as ArrayDeque<*>).size
            }
        }
        val size = executable.size
        for (i in 0 until size) {
            val call = executable[i]
            val executor = synchronized(this) {
                // The executor is built on first use with no core threads, no thread cap, a 60
                // second idle timeout and a SynchronousQueue, so each call is handed straight to a
                // thread, either an idle one or a new one.
                if ((first as ThreadPoolExecutor?) == null) {
                    val unit = TimeUnit.SECONDS
                    val queue = SynchronousQueue<Runnable>()
                    val name = HttpUtil.CLIENT_NAME + " Dispatcher"
                    val threadFactory = NamedThreadFactory(name, false)
                    first = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, unit, queue, threadFactory)
                }
                first as ThreadPoolExecutor
            }
            val httpCall = call.call
            var executed = false
            try {
                executor.execute(call)
                executed = true
            } catch (e: RejectedExecutionException) {
                val failure = InterruptedIOException("executor rejected")
                failure.initCause(e)
                httpCall.noMoreExchanges(failure)
                call.callback.onFailure(failure)
            } finally {
                // A call that never started is handed to finished through its client's dispatcher,
                // which undoes the per-host count and running-deque entry taken above.
                if (!executed) {
                    httpCall.client.dispatcher.finished(call)
                }
            }
        }
    }

    /**
     * An empty list reports granted at once without asking. Otherwise only the permissions whose
     * check result is not 0 are launched through the launcher built in the constructor. When none
     * are missing, granted is reported without any prompt.
     */
    fun requestPermissions(permissions: List<*>) {
        val callback = second
        if (permissions.isEmpty()) {
            (callback as PermissionCallback).onGranted()
            return
        }
        val missing = ArrayList<String>()
        for (permission in permissions) {
            val name = permission as String
            if (ContextPermissions.check(third as HostActivity, name) != 0) {
                missing.add(name)
            }
        }
        if (missing.isEmpty()) {
            (callback as PermissionCallback).onGranted()
        } else {
            val permissionArray = missing.toTypedArray()
            (fourth as ResultLauncher).launch(permissionArray)
        }
    }

    /**
     * Does nothing unless the current bar is paused. The new timeout runs for the record's full
     * delay, not the time that was left.
     */
    fun restoreTimeout(callback: BarCallback?) {
        synchronized(first!!) {
            if (isCurrent(callback)) {
                val current = third as BarRecord
                if (current.paused) {
                    current.paused = false
                    scheduleTimeout(current)
                }
            }
        }
    }

    /**
     * A delay of 0 schedules nothing, so such a bar stays until it is dismissed. Earlier messages
     * for the record are removed first, so at most one timeout is pending per record.
     */
    fun scheduleTimeout(record: BarRecord) {
        if (record.delayMillis == 0L) {
            return
        }
        val handler = second as Handler
        handler.removeCallbacksAndMessages(record)
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), record.delayMillis)
    }

    /**
     * Moves the waiting record into the showing slot and posts message 0 to show it. When that
     * record's callback yields null, the showing slot is cleared again. Only one record waits in
     * fourth, so nothing further is tried here.
     */
    fun showNextBar() {
        val next = fourth as BarRecord?
        if (next != null) {
            third = next
            fourth = null
            val callback = next.callback.get() as BarCallback?
            if (callback != null) {
                val handler = TransientBar.handler
                handler.sendMessage(handler.obtainMessage(0, callback.bar))
            } else {
                third = null
            }
        }
    }

    /**
     * All four page actions are removed first, each followed by a state notification, so stale
     * actions disappear even when the method returns early for a missing adapter, zero items or a
     * false pager.L. Forward is offered while pager.x is below itemCount - 1, and backward while
     * pager.x is above 0. With 3 items, x 0 offers only forward, x 1 offers both, and x 2 offers
     * only backward.
     */
    fun updatePageActions() {
        var previousAction = android.R.id.accessibilityActionPageLeft
        val pager = fourth as ViewPager2
        ViewAccessibility.removeAction(android.R.id.accessibilityActionPageLeft, pager)
        var rightToLeft = false
        ViewAccessibility.notifyStateChanged(0, pager)
        ViewAccessibility.removeAction(android.R.id.accessibilityActionPageRight, pager)
        ViewAccessibility.notifyStateChanged(0, pager)
        ViewAccessibility.removeAction(android.R.id.accessibilityActionPageUp, pager)
        ViewAccessibility.notifyStateChanged(0, pager)
        ViewAccessibility.removeAction(android.R.id.accessibilityActionPageDown, pager)
        ViewAccessibility.notifyStateChanged(0, pager)
        if (pager.adapter == null) {
            return
        }
        val itemCount = pager.adapter!!.c()
        if (itemCount == 0) {
            return
        }
        if (!pager.L) {
            return
        }
        val orientation = pager.orientation
        val backward = second as BackwardPageCommand
        val forward = first as ForwardPageCommand
        // Orientation 0 takes the horizontal branch. Any other value uses page down for forward
        // and page up for backward.
        if (orientation == 0) {
            // Horizontal paging swaps left and right when the layout runs right to left
            if (pager.A.H() == 1) {
                rightToLeft = true
            }
            val nextAction = if (rightToLeft) android.R.id.accessibilityActionPageLeft else android.R.id.accessibilityActionPageRight
            if (rightToLeft) {
                previousAction = android.R.id.accessibilityActionPageRight
            }
            if (pager.x < itemCount - 1) {
                ViewAccessibility.replaceAction(pager, AccessibilityActionInfo(nextAction, null as String?), null, forward)
            }
            if (pager.x > 0) {
                ViewAccessibility.replaceAction(pager, AccessibilityActionInfo(previousAction, null as String?), null, backward)
            }
        } else {
            if (pager.x < itemCount - 1) {
                ViewAccessibility.replaceAction(pager, AccessibilityActionInfo(android.R.id.accessibilityActionPageDown, null as String?), null, forward)
            }
            if (pager.x > 0) {
                ViewAccessibility.replaceAction(pager, AccessibilityActionInfo(android.R.id.accessibilityActionPageUp, null as String?), null, backward)
            }
        }
    }

    /**
     * Resolves an activity from either host type and stores it in third for permission checks and
     * rationale queries. Any other host throws IllegalArgumentException. The result handler gets 0
     * for an activity host and 1 for a fragment host, and the launcher it returns is kept in
     * fourth.
     */
    constructor(host: Any?, callback: PermissionCallback?) {
        kind = 0
        first = host
        second = callback
        val isActivity = host is HostActivity
        val activity: HostActivity
        if (isActivity) {
            activity = host as HostActivity
        } else {
            if (host !is HostFragment) {
                throw IllegalArgumentException("Host must be a ComponentActivity or Fragment")
            }
            activity = host.requireHostActivity()
        }
        third = activity
        val launcher: Any?
        if (isActivity) {
            val hostActivity = host as HostActivity
            val contract = ResultContract(3)
            launcher = hostActivity.registerForResult(PermissionResultHandler(this, 0), contract)
        } else {
            if (host !is HostFragment) {
                throw IllegalArgumentException("Host must be a ComponentActivity or Fragment")
            }
            val contract = ResultContract(3)
            launcher = host.registerForResult(PermissionResultHandler(this, 1), contract)
        }
        fourth = launcher
    }

    /**
     * The channel is created with capacity Int.MAX_VALUE, which kotlinx.coroutines treats as
     * unlimited, so sends are not held back by a full buffer. The completion handler is attached
     * only when the scope's context contains a Job.
     */
    constructor(scope: CoroutineScope, onComplete: CompletionCallback, onUndeliveredElement: UndeliveredHandler, consumer: MessageConsumer) {
        kind = 10
        first = scope
        second = consumer
        third = Channel<Any?>(Int.MAX_VALUE)
        fourth = CounterCell(22)
        val job = scope.coroutineContext[Job]
        job?.invokeOnCompletion(ActorCompletion(onComplete, this, onUndeliveredElement, 1))
    }

    /**
     * Image binding: root layout, image, floating button and crop view, with the root returned by
     * getRoot.
     */
    constructor(root: LinearLayout?, image: ImageView?, button: FloatingActionButton?, cropView: CropImageView?) {
        kind = 1
        first = root
        second = image
        third = button
        fourth = cropView
    }

    /**
     * Kind 14 is the snackbar queue, whose plain lock object guards the records and whose Handler
     * runs timeout messages on the main looper. Every other kind gets three empty deques, the
     * layout promoteAndExecute and finished expect.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> {
                first = Any()
                second = Handler(Looper.getMainLooper(), MainThreadCallback(4, this))
            }
            else -> {
                second = ArrayDeque<Any?>()
                third = ArrayDeque<Any?>()
                fourth = ArrayDeque<Any?>()
            }
        }
    }

    /**
     * Text input binding: root, input field, its layout and button, while the title view is
     * accepted but not stored.
     */
    constructor(root: LinearLayout?, input: TextInputEditText?, inputLayout: TextInputLayout?, button: MaterialButton?, title: TextView?) {
        kind = 3
        first = root
        second = input
        third = inputLayout
        fourth = button
    }

    /**
     * Choice binding: root, confirm and cancel buttons and the radio group, while the individual
     * radio buttons are not stored.
     */
    constructor(
        root: LinearLayout?, confirmButton: MaterialButton?, cancelButton: MaterialButton?, firstOption: RadioButton?,
        secondOption: RadioButton?, group: RadioGroup?, thirdOption: RadioButton?
    ) {
        kind = 9
        first = root
        second = confirmButton
        third = cancelButton
        fourth = group
    }

    /**
     * Dialog binding: root, input field, message view and button, while the title, input layout
     * and footer are not stored.
     */
    constructor(
        root: LinearLayout?, title: TextView?, input: TextInputEditText?, inputLayout: TextInputLayout?, message: TextView?,
        button: MaterialButton?, footer: TextView?
    ) {
        kind = 11
        first = root
        second = input
        third = message
        fourth = button
    }

    /**
     * Translates the builder and its template notification into a platform Notification.Builder
     * kept in second. Extras meant for the platform are gathered separately in the fourth Bundle.
     * Several calls are gated on SDK_INT, so the same builder yields different results on
     * different Android versions.
     */
    constructor(builder: NotificationBuilder) {
        kind = 6
        ArrayList<Any?>()
        fourth = Bundle()
        third = builder
        val context = builder.context
        first = context
        // From API 26 the platform builder is created with the builder's channel id.
        if (Build.VERSION.SDK_INT >= 26) {
            second = NotificationApi26.createBuilder(context, builder.channelId)
        } else {
            val builderContext = builder.context
            second = Notification.Builder(builderContext)
        }
        val notification = builder.notification
        val platformBuilder = second as Notification.Builder
        // Bits of the template's flags drive the boolean setters: 2 for ongoing, 8 for alerting
        // only once, 0x10 for auto cancel and 0x80 for the full-screen flag.
        platformBuilder.setWhen(notification.`when`).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView)
            .setTicker(notification.tickerText, null).setVibrate(notification.vibrate)
            .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
            .setOngoing((notification.flags and 2) != 0).setOnlyAlertOnce((notification.flags and 8) != 0)
            .setAutoCancel((notification.flags and 0x10) != 0).setDefaults(notification.defaults)
            .setContentTitle(builder.contentTitle).setContentText(builder.contentText)
            .setContentInfo(null).setContentIntent(builder.contentIntent).setDeleteIntent(notification.deleteIntent)
            .setFullScreenIntent(null, (notification.flags and 0x80) != 0).setNumber(builder.number)
            .setProgress(builder.progressMax, builder.progress, builder.progressIndeterminate)
        val largeIcon = builder.largeIcon
        platformBuilder.setLargeIcon(if (largeIcon == null) null else largeIcon.g(context))
        platformBuilder.setSubText(builder.subText).setUsesChronometer(builder.usesChronometer).setPriority(builder.priority)
        // An action with no icon but a nonzero icon resource id gets an icon made from that id,
        // and the action keeps it for later use.
        for (action in builder.actions as ArrayList<NotificationAction>) {
            if (action.icon == null) {
                val iconResId = action.iconResId
                if (iconResId != 0) {
                    action.icon = IconCompat.c(null, "", iconResId)
                }
            }
            val actionIcon = action.icon
            val platformIcon = if (actionIcon != null) actionIcon.g(null) else null
            val title = action.title
            val actionIntent = action.actionIntent
            val actionBuilder = Notification.Action.Builder(platformIcon, title, actionIntent)
            val actionExtras = action.extras
            val bundle: Bundle
            // The action extras are copied into a new Bundle, so the support keys written below do
            // not change the action's own extras.
            if (actionExtras != null) {
                bundle = Bundle(actionExtras)
            } else {
                bundle = Bundle()
            }
            val allowGeneratedReplies = action.allowGeneratedReplies
            bundle.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies)
            val sdk = Build.VERSION.SDK_INT
            actionBuilder.setAllowGeneratedReplies(allowGeneratedReplies)
            bundle.putInt("android.support.action.semanticAction", 0)
            if (sdk >= 28) {
                NotificationApi28.applySemanticAction(actionBuilder)
            }
            if (sdk >= 29) {
                NotificationApi29.applyContextual(actionBuilder)
            }
            if (sdk >= 31) {
                NotificationApi31.applyAuthenticationRequired(actionBuilder)
            }
            bundle.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface)
            actionBuilder.addExtras(bundle)
            val platformAction = actionBuilder.build()
            platformBuilder.addAction(platformAction)
        }
        val extras = builder.extras
        if (extras != null) {
            (fourth as Bundle).putAll(extras)
        }
        val sdk = Build.VERSION.SDK_INT
        platformBuilder.setShowWhen(builder.showWhen)
        platformBuilder.setLocalOnly(builder.localOnly)
        platformBuilder.setGroup(builder.groupKey)
        platformBuilder.setSortKey(null)
        platformBuilder.setGroupSummary(false)
        platformBuilder.setCategory(null)
        platformBuilder.setColor(builder.color)
        platformBuilder.setVisibility(builder.visibility)
        platformBuilder.setPublicVersion(null)
        platformBuilder.setSound(notification.sound, notification.audioAttributes)
        // Below API 28, the person list and the people list are merged through a set, so an entry
        // in both appears only once.
        var people: ArrayList<*>? = builder.people
        val persons = builder.persons
        if (sdk < 28) {
            val personUris: ArrayList<Any?>?
            if (persons == null) {
                personUris = null
            } else {
                val size = persons.size
                personUris = ArrayList(size)
                val iterator = persons.iterator()
                if (iterator.hasNext()) {
                    throw Throwables.unexpectedElement(iterator)
                }
            }
            if (personUris != null) {
                if (people == null) {
                    people = personUris
                } else {
                    val size = personUris.size
                    val total = people.size + size
                    val merged = ArrayBackedSet<Any?>(total)
                    merged.addAll(personUris)
                    merged.addAll(people)
                    people = ArrayList(merged)
                }
            }
        }
        if (people != null && !people.isEmpty()) {
            for (person in people as ArrayList<String>) {
                platformBuilder.addPerson(person)
            }
        }
        // Invisible actions are stored under the car extensions bundle as "invisible_actions",
        // each keyed by its index as a string, so the first is "0".
        val invisibleActions = builder.invisibleActions
        if (invisibleActions.size > 0) {
            if (builder.extras == null) {
                builder.extras = Bundle()
            }
            var carExtensions = builder.extras!!.getBundle("android.car.EXTENSIONS")
            if (carExtensions == null) {
                carExtensions = Bundle()
            }
            val carExtensionsCopy = Bundle(carExtensions)
            val actionsBundle = Bundle()
            for (index in 0 until invisibleActions.size) {
                val key = Integer.toString(index)
                val action = invisibleActions[index] as NotificationAction
                val actionBundle = Bundle()
                if (action.icon == null) {
                    val iconResId = action.iconResId
                    if (iconResId != 0) {
                        action.icon = IconCompat.c(null, "", iconResId)
                    }
                }
                val actionIcon = action.icon
                actionBundle.putInt("icon", if (actionIcon != null) actionIcon.d() else 0)
                actionBundle.putCharSequence("title", action.title)
                actionBundle.putParcelable("actionIntent", action.actionIntent)
                val actionExtras = action.extras
                val extrasCopy: Bundle
                if (actionExtras != null) {
                    extrasCopy = Bundle(actionExtras)
                } else {
                    extrasCopy = Bundle()
                }
                extrasCopy.putBoolean("android.support.allowGeneratedReplies", action.allowGeneratedReplies)
                actionBundle.putBundle("extras", extrasCopy)
                actionBundle.putParcelableArray("remoteInputs", null)
                actionBundle.putBoolean("showsUserInterface", action.showsUserInterface)
                actionBundle.putInt("semanticAction", 0)
                actionsBundle.putBundle(key, actionBundle)
            }
            // The extensions bundle read from the builder's extras is changed in place and also
            // stored back in them, while a copy goes into the fourth Bundle.
            carExtensions.putBundle("invisible_actions", actionsBundle)
            carExtensionsCopy.putBundle("invisible_actions", actionsBundle)
            if (builder.extras == null) {
                builder.extras = Bundle()
            }
            builder.extras!!.putBundle("android.car.EXTENSIONS", carExtensions)
            (fourth as Bundle).putBundle("android.car.EXTENSIONS", carExtensionsCopy)
        }
        val sdkLevel = Build.VERSION.SDK_INT
        // Extras are set after the car extensions are written, so those extensions reach the
        // platform builder.
        platformBuilder.setExtras(builder.extras)
        platformBuilder.setRemoteInputHistory(null as Array<CharSequence>?)
        if (sdkLevel >= 26) {
            NotificationApi26.applyBadgeIconType(platformBuilder)
            NotificationApi26.applySettingsText(platformBuilder)
            NotificationApi26.applyShortcutId(platformBuilder)
            NotificationApi26.applyTimeoutAfter(platformBuilder)
            NotificationApi26.applyGroupAlertBehavior(platformBuilder)
            // A channel carries its own sound, lights and vibration
            if (!TextUtils.isEmpty(builder.channelId)) {
                platformBuilder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null)
            }
        }
        if (sdkLevel >= 28) {
            val iterator = persons!!.iterator()
            if (iterator.hasNext()) {
                throw Throwables.unexpectedElement(iterator)
            }
        }
        if (sdkLevel >= 29) {
            NotificationApi29.setAllowSystemGeneratedContextualActions(platformBuilder, builder.allowSystemActions)
            NotificationApi29.applyBubbleMetadata(platformBuilder)
        }
        // A foreground service behaviour of 0 is left unset on the platform builder.
        if (sdkLevel >= 31) {
            val foregroundServiceBehavior = builder.foregroundServiceBehavior
            if (foregroundServiceBehavior != 0) {
                NotificationApi31.setForegroundServiceBehavior(platformBuilder, foregroundServiceBehavior)
            }
        }
    }

    /**
     * Kind 16 is the chart label role: the context must be non-null but is not kept, and the
     * anti-aliased Paint goes into fourth for draw. Other kinds keep the application context, and
     * the fallback is stored only when the context is null.
     */
    constructor(context: Context?, kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> {
                val probes = probes()
                Objects.requireNonNull(context, "context")
                probes[0] = true
                probes[1] = true
                fourth = Paint(Paint.ANTI_ALIAS_FLAG)
                probes[2] = true
            }
            else -> {
                first = context?.applicationContext
                third = BuilderDefaults.DEFAULTS
                if (context == null) {
                    fourth = BuilderFallbacks.FALLBACK
                }
            }
        }
    }

    /**
     * Starts with an empty wrapper list and an empty menu map, both filled on demand by
     * getActionModeWrapper and onCreateActionMode.
     */
    constructor(context: Context?, callback: ActionMode.Callback?) {
        kind = 13
        second = context
        first = callback
        third = ArrayList<Any?>()
        fourth = ArrayBackedMap<Any?, Any?>(0)
    }

    /**
     * Both sparse arrays start with room for one entry.
     */
    constructor(owner: IndexedOwner?, source: IndexedSource?) {
        kind = 8
        fourth = owner
        first = SparseIntArray(1)
        second = SparseIntArray(1)
        third = source
    }

    /**
     * A null item list becomes the empty list, and any other list is copied through
     * FixedList.copyOf.
     */
    constructor(items: ArrayFixedList?, primary: MediaEntry?, options: MediaOptions?, secondary: MediaEntry?) {
        kind = 2
        val list: FixedList
        if (items != null) {
            list = FixedList.copyOf(items)
        } else {
            FixedList.EMPTY_ITERATOR
            list = ArrayFixedList.EMPTY
        }
        first = list
        second = primary
        third = options
        fourth = secondary
    }

    /**
     * Both page commands receive this instance, and updatePageActions attaches them to the pager
     * stored in fourth.
     */
    constructor(pager: ViewPager2?) {
        kind = 15
        fourth = pager
        first = ForwardPageCommand(14, this)
        second = BackwardPageCommand(10, this)
    }

    companion object {
        /** Coverage probes recorded for the inside labels role. */
        @JvmField
        @Transient
        var probeData: BooleanArray? = null

        /**
         * The snackbar queue that getInstance creates on its first call and reuses afterwards.
         */
        @JvmField
        var instance: MergedRoles? = null

        @JvmStatic
        fun probes(): BooleanArray {
            var data = probeData
            if (data == null) {
                data = CoverageRuntime.probes(58, -1680774016098661233L, "ir/mahozad/android/labels/InsideLabels")
                probeData = data
            }
            return data
        }

        @JvmStatic
        fun onPermissionsResult(owner: MergedRoles, results: Map<*, *>) {
            val denied = LinkedHashMap<Any?, Any?>()
            for (entry in results.entries) {
                if (!(entry.value as Boolean)) {
                    denied[entry.key] = entry.value
                }
            }
            val permissions = denied.keys.toList()
            val callback = owner.second
            if (permissions.isEmpty()) {
                (callback as PermissionCallback).onGranted()
            } else {
                val activity = owner.third as HostActivity
                // Permissions whose rationale can no longer be shown were denied for good
                if (permissions.any { !ActivityPermissions.shouldShowRationale(activity, it as String) }) {
                    val permanentlyDenied = ArrayList<Any?>()
                    for (permission in permissions) {
                        if (!ActivityPermissions.shouldShowRationale(activity, permission as String)) {
                            permanentlyDenied.add(permission)
                        }
                    }
                    (callback as PermissionCallback).onPermanentlyDenied(permanentlyDenied)
                    return
                }
                (callback as PermissionCallback).onDenied(permissions)
            }
        }

        @JvmStatic
        fun getInstance(): MergedRoles {
            if (instance == null) {
                instance = MergedRoles(14)
            }
            return instance!!
        }
    }
}
