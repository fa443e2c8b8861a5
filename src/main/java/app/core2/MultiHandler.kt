/*
 * Implements many callback interfaces in one adapter object. target holds the one collaborator
 * each method casts to the type it needs, so only the methods matching the target's real type can
 * run without a ClassCastException. kind chooses behaviour in the response callbacks: kind 6
 * settles a Contentable, and any other kind resumes a coroutine Continuation. For kind 13, the
 * one-argument constructor sets a new plain Any as target and builds a main-looper Handler around
 * this object.
 */
package app.core2

import accessibility.NameViews
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import assets.AssetCatalog
import assets.ValueProvider
import assets.ValueSource
import captions.CueTimeline
import com.google.android.material.navigation.NavigationView
import commands.ViewCommand
import factories.InstanceFactory
import java.lang.reflect.Type
import java.util.Collections
import kotlin.coroutines.Continuation
import menu.MenuCallback
import menu.MenuModel
import messaging.MessageCallback
import network.AccessesViewModel
import network.ApiCall
import network.Contentable
import network.HttpResult
import network.InstructorCreator
import network.ResponseAdapter
import network.ResponseCallback
import options.OptionSet
import relay.ResponseRelay
import services.ServiceBundle
import sources.SourceHandle
import util.SharedHelpers
import wiring.BundleInputs

class MultiHandler(@JvmField val kind: Int, @JvmField var target: Any?) : MenuCallback, ValueProvider, ResponseAdapter, ResponseCallback, CueTimeline, ViewCommand, InstanceFactory {
    constructor(kind: Int) : this(
        kind = kind,
        target = if (kind == 13) Any() else null
    ) {
        when (kind) {
            // A main-looper handler is created with this instance behind its callback; the handler itself is not kept.
            13 -> Handler(
                Looper.getMainLooper(),
                MessageCallback(2, this)
            )

            else -> {}
        }
    }

    /**
     * Together with eventCount and eventTime, this describes a single event at time 0. A negative
     * time points to index 0, and any later time has no next event, so it gets -1.
     */
    override fun nextEventIndex(l: Long): Int =
        if (l < 0) 0 else -1

    fun addResource(s: String?) {
        var s: String? = s
        // The !! throws on null. Names without the .res ending are ignored. Matching ones go
        // through SharedHelpers.cut with 4 and 0 before being added to the catalog's names.
        if (s!!.endsWith(".res")) {
            s = SharedHelpers.cut(s, 4, 0)
            (this.target as AssetCatalog).names.add(s)
        }
    }

    override fun perform(view: View?): Boolean {
        // Targets the page before the view's current one, so currentItem 0 gives -1. The method
        // returns true whatever the pager state.
        val i = (view as ViewPager2).currentItem - 1
        val pager: ViewPager2 = (this.target as NameViews).pager as ViewPager2
        if (pager.L) {
            pager.c(i, true)
        }
        return true
    }

    override fun responseType(): Type? =
        this.target as Type?

    override fun eventTime(i: Int): Long {
        com.bumptech.glide.c_2.m(i == 0)
        // Every index reports time 0, matching the single event counted by eventCount.
        return 0L
    }

    /**
     * Each call builds a new ServiceBundle from the target's source and options.
     */
    override fun create(): Any =
        ServiceBundle((this.target as BundleInputs).source as SourceHandle, (this.target as BundleInputs).options as OptionSet)

    override fun onFailure(call: ApiCall?, th: Throwable) {
        when (this.kind) {
            // Kind 6 fails the Contentable. Other kinds resume the waiting coroutine with the
            // exception wrapped in a failed Result.
            6 -> (this.target as Contentable).completeExceptionally(th)
            else -> {
                val failure = Result.failure<HttpResult?>(th)
                (this.target as Continuation<HttpResult?>).resumeWith(failure)
            }
        }
    }

    override fun adapt(call: AccessesViewModel?): Contentable {
        val contentable: Contentable = Contentable(call)
        // The Contentable is returned at once and settled later through the ResponseRelay. A null
        // call throws before anything is enqueued.
        call!!.enqueue(ResponseRelay(12, contentable))
        return contentable
    }

    override fun cuesAt(l: Long): MutableList<Any?>? {
        // Negative times get an empty list. Any other time returns the target list itself, so
        // changes to it show up in later calls.
        return if (l >= 0) this.target as MutableList<Any?>? else Collections.emptyList()
    }

    override fun onMenuItemSelected(menu: MenuModel?, item: MenuItem?): Boolean {
        (this.target as NavigationView).javaClass
        // Always reports the item as unhandled.
        return false
    }

    override fun eventCount(): Int =
        1

    override fun onMenuModeChange(menu: MenuModel?) {
    }

    override fun onResponse(call: ApiCall?, response: HttpResult?) {
        // Other kinds resume the coroutine with the response whatever its status, so the resumed
        // code must check success itself.
        when (this.kind) {
            6 -> {
                // For kind 6, a null response throws. A response whose raw result is not
                // successful fails the Contentable with an InstructorCreator built from it.
                if (response!!.raw.isSuccessful()) {
                    (this.target as Contentable).complete(response.body)
                    return
                }
                (this.target as Contentable).completeExceptionally(InstructorCreator(response))
            }

            else -> (this.target as Continuation<HttpResult?>).resumeWith(Result.success(response))
        }
    }

    override fun currentValue(): Double =
        (this.target as ValueSource).read()

    companion object {
        @JvmField
        var sharedInstance: MultiHandler? = null

        // Throws for the first element as soon as the list is not empty.
        @JvmStatic
        fun assertEmpty(collection: List<*>) {
            val it: Iterator<*> = collection.iterator()
            if (it.hasNext()) {
                throw SharedHelpers.elementError(it)
            }
        }
    }
}
