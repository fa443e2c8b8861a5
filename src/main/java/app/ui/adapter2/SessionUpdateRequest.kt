/*
 * Acts as one holder for several unrelated groups of objects: inflated view bindings, sets of
 * state maps, a window setup with its layout parameters, work-related dependencies, and stores
 * with cache listeners. Each constructor writes its objects into the seven untyped slots and sets
 * kind, so code reading a slot must cast it according to that kind. getRoot uses kind to pick the
 * view type that primary is cast to. inflate2 builds a kind 3 binding from a layout and fails with
 * the first missing child id.
 */
package app.ui.adapter2

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import app.viewutil.ViewFinder
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.tabs.TabLayout
import java.util.concurrent.atomic.AtomicBoolean
import net.ralterex.medad.core_ui.view.CoreShimmerView
import binding.ViewBinding
import executor.IncludedLayoutBinding
import work.Config
import work.WorkExtras
import foreground.ForegroundProcessor
import tasks.TaskExecutor
import store.Store
import scheduling.Scheduler
import actions.RetryAction
import cache.CacheListener

class SessionUpdateRequest : ViewBinding {
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    @JvmField
    var quaternary: Any? = null

    @JvmField
    var quinary: Any? = null

    @JvmField
    var senary: Any? = null

    @JvmField
    var septenary: Any? = null

    // Tells which constructor filled the slots; getRoot picks the root type from it.
    @JvmField
    val kind: Int

    /**
     * Stores each argument in the slot of the same name; inflate2 uses it with a LinearLayout root
     * and kind 3.
     */
    constructor(
        primary: ViewGroup?,
        secondary: View?,
        tertiary: View?,
        quaternary: View?,
        quinary: View?,
        senary: View?,
        septenary: View?,
        kind: Int,
    ) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.quinary = quinary
        this.senary = senary
        this.septenary = septenary
    }

    /**
     * Kinds 2 to 5 and 12 expect primary to be a LinearLayout; 6, 7, 8, 11 and every unlisted kind
     * fall to the MaterialCardView cast, so for those kinds primary must be a MaterialCardView or
     * null.
     */
    override fun getRoot(): View? = when (kind) {
        2 -> primary as LinearLayout?
        3 -> primary as LinearLayout?
        4 -> primary as LinearLayout?
        5 -> primary as LinearLayout?
        6 -> primary as MaterialCardView?
        7 -> primary as MaterialCardView?
        8 -> primary as MaterialCardView?
        11 -> primary as MaterialCardView?
        12 -> primary as LinearLayout?
        else -> primary as MaterialCardView?
    }

    /**
     * Slots are not filled in parameter order: title goes to secondary and icon to tertiary.
     */
    constructor(
        primaryView: MaterialCardView?,
        icon: TextView?,
        title: View?,
        summary: ImageView?,
        value: TextView?,
        widgetFrame: TextView?,
        widget: View?,
        kind: Int,
    ) {
        this.kind = kind
        this.primary = primaryView
        this.tertiary = icon
        this.secondary = title
        this.quaternary = summary
        this.quinary = value
        this.senary = widgetFrame
        this.septenary = widget
    }

    /**
     * Kind 10 leaves all seven slots null. Any other kind gets a fresh AtomicBoolean in primary
     * and four empty maps in tertiary to senary; with capacity 16 and load factor 1.0 the resize
     * threshold is 16 × 1.0 = 16, so each map grows only when a 17th entry is added.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
            }
            else -> {
                this.primary = AtomicBoolean()
                this.secondary = null
                this.tertiary = HashMap<Any?, Any?>(16, 1.0f)
                this.quaternary = HashMap<Any?, Any?>(16, 1.0f)
                this.quinary = HashMap<Any?, Any?>(16, 1.0f)
                this.senary = HashMap<Any?, Any?>(16, 1.0f)
                this.septenary = null
            }
        }
    }

    constructor(
        primary: MaterialCardView?,
        secondary: MaterialButton?,
        quaternary: MaterialButton?,
        quinary: MaterialRadioButton?,
        tertiary: TextView?,
        senary: TextView?,
        septenary: TextView?,
    ) {
        // Kind is fixed at 11, which getRoot casts to MaterialCardView; the fifth parameter fills
        // tertiary, not quinary.
        this.kind = 11
        this.primary = primary
        this.secondary = secondary
        this.quaternary = quaternary
        this.quinary = quinary
        this.tertiary = tertiary
        this.senary = senary
        this.septenary = septenary
    }

    constructor(
        primary: LinearLayout?,
        secondary: LinearLayout?,
        subscription: CoreShimmerView?,
        availability: TextView?,
        icon: TabLayout?,
        label: LinearLayout?,
        quantity: ViewPager2?,
    ) {
        // Kind is fixed at 4, so getRoot casts primary to LinearLayout; subscription lands in
        // quaternary and availability in tertiary.
        this.kind = 4
        this.primary = primary
        this.secondary = secondary
        this.quaternary = subscription
        this.tertiary = availability
        this.quinary = icon
        this.senary = label
        this.septenary = quantity
    }

    /**
     * Prepares an inflated view and window layout parameters, keeping the context in primary, the
     * inflated view in secondary and its text view in tertiary; the Rect and the two 2-element int
     * arrays start zeroed for later use.
     */
    constructor(context: Context) {
        this.kind = 0
        val params = WindowManager.LayoutParams()
        // The params object is stored before it is configured; the slot holds the same reference,
        // so the settings made below are what quaternary exposes.
        this.quaternary = params
        this.quinary = Rect()
        this.senary = IntArray(2)
        this.septenary = IntArray(2)
        this.primary = context
        // Inflated with no parent, so the view is attached nowhere and gets no layout params from
        // a parent.
        val view = LayoutInflater.from(context).inflate(2131558427, null)
        this.secondary = view
        this.tertiary = view.findViewById<View>(2131363666) as TextView?
        params.setTitle(SessionUpdateRequest::class.java.simpleName)
        params.packageName = context.packageName
        params.type = 1002
        params.width = -2
        params.height = -2
        params.format = -3
        params.windowAnimations = 2132082692
        params.flags = 24
    }

    constructor(
        context: Context,
        config: Config?,
        executorBinding: IncludedLayoutBinding?,
        foregroundProcessor: ForegroundProcessor,
        database: WorkDatabase?,
        taskExecutor: TaskExecutor?,
        list: ArrayList<*>?,
    ) {
        // Kind 1 falls to the MaterialCardView branch of getRoot.
        this.kind = 1
        this.secondary = config
        this.tertiary = executorBinding
        this.quaternary = foregroundProcessor
        this.quinary = database
        this.senary = taskExecutor
        this.septenary = list
        // Only the application context is kept, not the context passed in.
        val applicationContext: Context = context.applicationContext
        this.primary = applicationContext
        WorkExtras()
    }

    constructor(
        primary: Store?,
        secondary: Store?,
        tertiary: Store?,
        quaternary: Store?,
        quinary: CacheListener?,
        senary: CacheListener?,
    ) {
        this.kind = 14
        // Created before the other slots are assigned, so the RetryAction receives this while
        // primary to senary are still null.
        this.septenary = Scheduler.create(150, RetryAction(20, this))
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.quinary = quinary
        this.senary = senary
    }

    companion object {
        @JvmStatic
        fun inflate2(inflater: LayoutInflater): SessionUpdateRequest {
            // Inflated without a parent and not attached; the root must be a LinearLayout for the
            // cast in the return.
            val rootView = inflater.inflate(2131558463, null, false)
            // Id of the view looked up last, reported when it is missing.
            var id = 2131362067
            // Each lookup runs only when the one before it succeeded, and id is updated just
            // before each lookup, so at the throw it names the first missing view; for example, if
            // the date icon is found but the time container is not, id is 2131362069.
            val dateContainer = ViewFinder.findViewByIdRecursive(2131362067, rootView) as LinearLayout?
            if (dateContainer != null) {
                id = 2131362068
                val dateIcon = ViewFinder.findViewByIdRecursive(2131362068, rootView) as ImageView?
                if (dateIcon != null) {
                    id = 2131362069
                    val timeContainer = ViewFinder.findViewByIdRecursive(2131362069, rootView) as LinearLayout?
                    if (timeContainer != null) {
                        id = 2131362070
                        val timeIcon = ViewFinder.findViewByIdRecursive(2131362070, rootView) as ImageView?
                        if (timeIcon != null) {
                            id = 2131362071
                            val locationContainer =
                                ViewFinder.findViewByIdRecursive(2131362071, rootView) as LinearLayout?
                            if (locationContainer != null) {
                                id = 2131362072
                                val locationIcon =
                                    ViewFinder.findViewByIdRecursive(2131362072, rootView) as ImageView?
                                if (locationIcon != null) {
                                    // Kind 3 makes getRoot cast primary to LinearLayout, which
                                    // matches the root passed here.
                                    return SessionUpdateRequest(
                                        rootView as LinearLayout,
                                        dateContainer, dateIcon, timeContainer, timeIcon,
                                        locationContainer, locationIcon, 3
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Turns the numeric id into its resource name so the message says which view is
            // missing.
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }
}
