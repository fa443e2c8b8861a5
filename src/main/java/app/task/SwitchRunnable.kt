/*
 * Packs many unrelated one-shot jobs into one Runnable: the integer kind picks a branch in run,
 * and that branch casts target and argument to the types it needs and then calls into them. No
 * state is kept between runs, and each branch touches only those two fields, the objects reached
 * through them, and statics. Several branches share a shape. Kinds 18 and 25 run work and then
 * release a listener whatever happens. Kind 22 and the fallback route a value or an exception to a
 * completer, and kind 8 runs another SwitchRunnable inside a lock.
 */
package app.task

import actions.ActionHolder
import android.app.job.JobParameters
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.net.Uri
import android.os.Process
import android.os.StrictMode
import android.view.Surface
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import common.Consumer
import common.Platform
import core.KeyHandler
import core.ProcessorLink
import core.ReplayConfig
import core.SyncToken
import dispatch.MessageDispatcher
import elements.Element
import elements.ElementHolder
import elements.ElementParams
import events.SyncEventListener
import executors.ResultSubscriber
import executors.ThreadConfig
import host.HostContext
import host.HostState
import inject.ProviderResult
import app.compat.IntentHandler
import app.intro.IntroSlideFragment
import introbinding.IntroSlideBinding
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import media.TrackFormat
import media.VideoEvent
import messaging.MessageHandler
import app.playback.MultiTypeHolder
import playback.LockedSection
import playback.PendingSignal
import playback.SessionHolder
import playback.SparseTreeMap
import processing.ProcessorHolder
import providers.DeferredProvider
import providers.LazySetProvider
import render.PeriodKey
import render.PresenterHolder
import responses.ResponseData
import results.ResultHolder
import session.ControllerHolder
import suppliers.ValueSupplier
import typeface.TypefaceTarget
import util.AbandonedListener
import util.IOUtil
import video.VideoBinder
import views.ViewCallback
import wrappers.ResultWrapper
import writers.DualWriter

/**
 * Both fields are untyped, so a kind paired with the wrong target or argument fails only when run
 * executes, with a ClassCastException from the first cast that does not match.
 */
class SwitchRunnable(val kind: Int, val target: Any, val argument: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val connectionManager = target as ServiceConnectionHolder
                val inputStream = (argument as BinderCallback).asBinder()
                val connectionManager2 = connectionManager.manager
                // Looks up the record stored for this binder; when none is found nothing is
                // removed and the branch does nothing.
                val existingConnection = connectionManager2.findRecord(inputStream)
                if (existingConnection != null) {
                    connectionManager2.removeRecord(existingConnection)
                }
            }
            1 -> {
                val serviceConnectionHolder = target as ServiceConnectionHolder
                serviceConnectionHolder.manager.handleRecord(argument as ConnectionRecord)
            }
            2 -> {
                val publisher = target as ControllerHolder
                val publisher2 = publisher.owner
                // A session is acquired only while the owner's prepare count is non-zero and this
                // holder has not been released; otherwise the format is ignored. The looper must
                // already be set, or the !! throws.
                if (publisher2.prepareCount != 0 && !publisher.released) {
                    val inputStream = argument as TrackFormat
                    publisher.session = publisher2.acquire(publisher2.looper!!, publisher.dispatcher, inputStream, false)
                    // The holder is added to the owner's references only after acquire returns, so
                    // a throwing acquire leaves references unchanged.
                    publisher2.references.add(publisher)
                }
            }
            3 -> {
                val taskDispatcher = target as ActionHolder
                val inputStream = argument as UUID
                // The UUID is registered in its string form, so the action is keyed by that text
                // rather than by the UUID object.
                val directTaskDispatcher = inputStream.toString()
                IOUtil.register(taskDispatcher, directTaskDispatcher)
            }
            4 -> {
                val videoBinder = target as Element
                val videoParams = argument as ElementParams
                // The params index picks an entry from the holder's binder registry, and that
                // entry must be a VideoBinder for the cast to pass.
                val videoBinder2 = (videoBinder.holderRef.value as ElementHolder).registry
                ((videoBinder2.binders[videoParams.index]) as VideoBinder).setActive(true)
            }
            5 -> {
                val playerViewHolder = target as PlayerView
                val inputStream = argument as Bitmap
                PlayerView.a(playerViewHolder, inputStream)
            }
            6 -> {
                val textView = target as TypefaceTarget
                val inputStream = argument as Typeface
                textView.applyTypeface(inputStream)
            }
            7 -> {
                val videoBinder = target as VideoBinder
                val inputStream = argument as Uri
                // The pending flag is cleared before load is called, so it is already false while
                // the load runs unless load sets it again.
                videoBinder.pending = false
                videoBinder.load(inputStream)
            }
            8 -> {
                val f1Response = target as ResponseTask
                (f1Response.signal as PendingSignal).consume()
                val inputStream = f1Response.section as LockedSection
                val responseData2 = argument as SwitchRunnable
                // The reset and the nested SwitchRunnable both run while holding the section's
                // lock, so other code synchronizing on that lock cannot slip in between them.
                synchronized(inputStream.lock) {
                    inputStream.reset()
                    responseData2.run()
                }
            }
            9 -> {
                val messageManager = target as SessionHolder
                val message = argument as ResponseData
                val status = messageManager.status
                val state = messageManager.pendingState
                // The new state is computed from the message, the holder's current status and a
                // fixed 0, then stored into the pending state in a single set.
                state.set(messageManager.computeState(message, status, 0))
            }
            10 -> {
                val slideFragment = target as IntroSlideFragment
                val resources = slideFragment.requireResources()
                // Density converts the dp offsets below to pixels; at density 2.0 the 40 dp text
                // drop becomes 80 px and the 25 dp list offset becomes 50 px.
                val float1 = resources.displayMetrics.density
                val displayMetrics = slideFragment.requireResources()
                val float2 = displayMetrics.displayMetrics.widthPixels.toFloat()
                val resources2 = slideFragment.requireResources()
                val layoutDirection = resources2.configuration.layoutDirection
                val directionDirection = -1
                // A layoutDirection of 1 is right-to-left, which flips the horizontal sign to -1;
                // left-to-right keeps 1.
                val direction = if (layoutDirection == 1) directionDirection else 1
                val fragmentDirection = if (slideFragment.isForward) 1 else directionDirection
                val binding = slideFragment.binding!! as IntroSlideBinding
                // The panel starts a full screen width off to one side, chosen by both signs: with
                // width 1080, left-to-right and forward gives +1080, so it slides in from the
                // right. Going back or right-to-left gives -1080, and both together give +1080
                // again.
                binding.panel.translationX = direction.toFloat() * float2 * fragmentDirection
                val textViews = arrayOf<TextView>(binding.titleText, binding.subtitleText, binding.bodyText)
                for (textView in textViews) {
                    textView.alpha = 0f
                    textView.translationY = 40f * float1
                }
                // The icon starts hidden, shrunk to nothing and turned half a turn back, so its
                // animation spins and grows it into place.
                binding.iconView.alpha = 0f
                binding.iconView.scaleX = 0f
                binding.iconView.scaleY = 0f
                binding.iconView.rotation = -180f
                val list = argument as ArrayList<View>
                for (view in list) {
                    view.alpha = 0f
                    // Each extra view starts faded, raised by 25 dp and shifted 25 dp toward the
                    // start edge, which is left in left-to-right and right in right-to-left, so it
                    // drifts into place.
                    view.translationY = -25f * float1
                    view.translationX = -25f * float1 * direction.toFloat()
                }
                // The steps are staggered. The panel slides for 550 ms, then the title, subtitle
                // and body fade in at 550, 700 and 850 ms. The icon follows at 1050 ms with an
                // overshoot, so it bounces past full size.
                binding.panel.animate()?.translationX(0f)?.setDuration(550)?.setInterpolator(DecelerateInterpolator(1.2f))?.start()
                binding.titleText.animate()?.alpha(1f)?.translationY(0f)?.setStartDelay(550)?.setDuration(400)?.setInterpolator(DecelerateInterpolator())?.start()
                binding.subtitleText.animate()?.alpha(1f)?.translationY(0f)?.setStartDelay(700)?.setDuration(400)?.setInterpolator(DecelerateInterpolator())?.start()
                binding.bodyText.animate()?.alpha(1f)?.translationY(0f)?.setStartDelay(850)?.setDuration(400)?.setInterpolator(DecelerateInterpolator())?.start()
                binding.iconView.animate()?.alpha(1f)?.scaleX(1f)?.scaleY(1f)?.rotation(0f)?.setStartDelay(1050)?.setDuration(600)?.setInterpolator(OvershootInterpolator(3.0f))?.start()
                // Extra views follow the icon, each starting 100 ms after the previous one: index
                // 0 starts at 1200 ms and index 2 at 1400 ms, and each runs for 300 ms.
                for ((index, item) in list.withIndex()) {
                    item.animate()?.alpha(1f)?.translationY(0f)?.translationX(0f)?.setStartDelay((index * 100).toLong() + 1200)?.setDuration(300)?.setInterpolator(DecelerateInterpolator())?.start()
                }
            }
            11 -> {
                val registryChecker = target as Consumer
                val inputStream = argument as Any
                registryChecker.accept(inputStream)
            }
            12 -> {
                val presenterHolder = target as PresenterHolder
                val presenter = argument as ResultHolder
                presenterHolder.present(presenter)
            }
            13 -> {
                val dualWriter = target as DualWriter
                val videoEvent = argument as VideoEvent
                (dualWriter.callback as ViewCallback).eventListener.dispatch(videoEvent)
            }
            14 -> {
                val processorHolder = target as ProcessorHolder
                val apiLevel = Platform.version
                val replayRunnable = argument as ReplayConfig
                val mediaHolders = processorHolder.link.processor.mediaHolders
                // The processor's media holders and the replay config are handed to
                // MultiTypeHolder.replaceFilteredConfig, which does the work on that list.
                MultiTypeHolder.replaceFilteredConfig(mediaHolders, replayRunnable)
            }
            15 -> {
                val processorHolder = target as ProcessorHolder
                val apiLevel = Platform.version
                val processor = processorHolder.link.processor
                val renderThread = argument as VideoEvent
                // The event is stored on the processor before the KeyHandler is posted, so the
                // queued handler and any later reader of videoEvent see the same event.
                processor.videoEvent = renderThread
                val keyHandler = KeyHandler(renderThread)
                // The KeyHandler is posted with code 25 on the processor's queue rather than
                // handled here, so it runs when the queue reaches it.
                processor.eventQueue.post(25, keyHandler)
            }
            16 -> {
                val processorHolder = target as ProcessorHolder
                val token = argument as SyncToken
                // Waits for any thread currently holding the token's monitor.
                synchronized(token) {}
                val link = processorHolder.link
                val apiLevel = Platform.version
                val processor = link.processor.eventCollector
                // A snapshot is taken for the tracker's current period, which must be a PeriodKey.
                // The same snapshot is sent with code 1020 and also held by the listener together
                // with the token.
                val snapshot = processor.snapshot(processor.tracker.current as PeriodKey)
                processor.send(snapshot, 1020, SyncEventListener(snapshot, token))
            }
            17 -> {
                val sphericalGLSurfaceView = target as SphericalGLSurfaceView
                val surfaceTextureOld = sphericalGLSurfaceView.A
                val surfaceOld = sphericalGLSurfaceView.B
                val surfaceTexture = argument as SurfaceTexture
                // A new Surface wraps the incoming texture, and both fields point to the new pair
                // before either old object is released.
                val surface = Surface(surfaceTexture)
                sphericalGLSurfaceView.A = surfaceTexture
                sphericalGLSurfaceView.B = surface
                // Every linked processor gets the new surface before the old one is released
                // below. The list is a CopyOnWriteArrayList, so the loop walks a fixed snapshot
                // even if links are added or removed meanwhile.
                for (mediaHolder in sphericalGLSurfaceView.u as CopyOnWriteArrayList<ProcessorLink>) {
                    mediaHolder.processor.attachSurface(surface)
                }
                // On the first swap the old texture and surface are null, and nothing is released.
                surfaceTextureOld?.release()
                surfaceOld?.release()
            }
            18 -> {
                val abandonedListener = target as Runnable
                val mediaThemeHandler = argument as AbandonedListener
                // The finally makes the release run even if the work throws; the exception still
                // propagates out of run.
                try {
                    abandonedListener.run()
                } finally {
                    mediaThemeHandler.release()
                }
            }
            19 -> {
                val providerResult = target as DeferredProvider
                val subscriber = argument as ProviderResult
                val source = providerResult.delegate
                // The delegate must still hold the UNSET marker, so a second call throws before
                // any field changes.
                if (source !== DeferredProvider.UNSET) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The old handler is read and cleared in the same locked step that installs the
                // delegate, so it is handed out once, then told of the new provider outside the
                // lock.
                val handler = synchronized(providerResult) {
                    val current = providerResult.handler
                    providerResult.handler = null
                    providerResult.delegate = subscriber
                    current
                }
                // The handler cleared under the lock is given the new delegate. It must have been
                // set, or the !! throws.
                handler!!.handle(subscriber)
            }
            20 -> {
                val setProvider = target as LazySetProvider
                val inputStream = argument as ProviderResult
                synchronized(setProvider) {
                    // While values is null the result waits in pending; once values exists, the
                    // result's get() is added at once. The lock keeps the null check and the add
                    // together.
                    if (setProvider.values == null) {
                        setProvider.pending.add(inputStream)
                    } else {
                        setProvider.values!!.add(inputStream.get())
                    }
                }
            }
            21 -> {
                val threadConfig = target as ThreadConfig
                val inputStream = argument as Runnable
                // Priority and policy are set on the current thread and are not restored
                // afterwards, so they stay in effect for whatever that thread runs next. With no
                // policy, the thread keeps its existing StrictMode policy.
                Process.setThreadPriority(threadConfig.priority)
                val threadPolicy = threadConfig.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                inputStream.run()
            }
            22 -> {
                val callable = target as Callable<*>
                val subscriber = argument as SparseTreeMap
                val taskSubmitterAction = subscriber.completer as ResultSubscriber
                try {
                    // The callable's value completes the subscriber, and any Exception from call
                    // fails it instead; Errors are not caught.
                    taskSubmitterAction.complete(callable.call())
                } catch (e: Exception) {
                    taskSubmitterAction.fail(e)
                }
            }
            23 -> {
                val verbatimDatePickerCallbackHandler = target as com.google.android.material.datepicker.e_2
                val layout = verbatimDatePickerCallbackHandler.u
                val context = layout.context
                val message = context.getString(2132018080)
                // Spaces in the input become non-breaking spaces, so the quoted text is not split
                // across lines in the error.
                val format = String.format(context.getString(2132018082), (argument as String).replace(' ', '\u00A0'))
                val example = context.getString(2132018081)
                val date = Date(com.google.android.material.datepicker.F_2.f().timeInMillis)
                val sample = verbatimDatePickerCallbackHandler.w.format(date).replace(' ', '\u00A0')
                // The error has three lines: the message, the formatted input, and the example
                // text filled in with the sample date.
                layout.error = message + "\n" + format + "\n" + String.format(example, sample)
                verbatimDatePickerCallbackHandler.a()
            }
            24 -> {
                val dispatcher = target as MessageDispatcher
                val context = argument as HostContext
                val inputStream = HostState.mode
                val messageHandler = MessageHandler(
                    1,
                    context,
                    dispatcher)
                // A MessageHandler built from code 1, the host context and this dispatcher is
                // queued on the dispatcher's own queue rather than run here.
                dispatcher.queue.enqueue(messageHandler)
            }
            25 -> {
                val preferenceCategoryRunnable = argument as Runnable
                // Works like kind 18 with the roles swapped: here the argument is the work and the
                // target is the listener released in finally.
                val yearCategoryRunnable = target as AbandonedListener
                try {
                    preferenceCategoryRunnable.run()
                } finally {
                    yearCategoryRunnable.release()
                }
            }
            26 -> {
                val handler = target as ir.erfandm.persiandatepicker.datepicker.c_2
                val layout = handler.u
                val context = layout.context
                val errorMessageTitle = context.getString(2132018080)
                // Builds the same three-line error as kind 23, using this handler's own formatter
                // for the sample.
                val errorMessage = String.format(context.getString(2132018082), (argument as String).replace(' ', '\u00A0'))
                val example = context.getString(2132018081)
                val date = Date(ir.erfandm.persiandatepicker.datepicker.w_2.f().D())
                val sample = handler.w.b(date).replace(' ', '\u00A0')
                layout.error = errorMessageTitle + "\n" + errorMessage + "\n" + String.format(example, sample)
                handler.a()
            }
            27 -> {
                val jobCount = JobInfoSchedulerService.u
                val jobScheduler = target as JobInfoSchedulerService
                val job = argument as JobParameters
                // Passing false tells JobScheduler that the job is finished and needs no
                // reschedule.
                jobScheduler.jobFinished(job, false)
            }
            28 -> {
                val baseReq = target as IntentHandler
                val intentHandler2 = argument as Intent
                baseReq.handle(intentHandler2)
            }
            else -> {
                // Any kind not matched above ends here. An Exception from either supply or deliver
                // is routed to the wrapper's result as a failure.
                val resultWrapper = argument as ResultWrapper
                val valueSupplier = target as ValueSupplier
                try {
                    resultWrapper.deliver(valueSupplier.supply())
                } catch (e: Exception) {
                    resultWrapper.result.fail(e)
                }
            }
        }
    }
}
