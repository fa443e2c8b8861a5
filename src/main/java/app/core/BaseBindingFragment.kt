/*
 * Subclasses supply their binding through createBinding or inflateBinding and do their setup in
 * setupViews. The base class creates the binding in onCreateView, calls setupViews from
 * onViewCreated and drops the binding in onDestroyView, so binding is usable only in between. The
 * navigation helpers all go through the fragment's NavController; the transition variants add
 * slide animations that are mirrored for Persian. The dialog helpers build bottom sheets in code
 * or through the shared sheet builders. debounce keeps a single timestamp per fragment, shared by
 * every debounced action.
 */
package app.core

import android.os.Bundle
import android.os.SystemClock
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.base.RoomActionOption
import app.common.showBindingBottomSheet
import app.ui.SortItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Locale
import net.ralterex.medad.R

/**
 * Base of every screen fragment: the view binding made by [createBinding] lives from
 * onCreateView to onDestroyView, plus the navigation and dialog helpers the screens share.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    /**
     * Cleared in onDestroyView, so a fragment kept on the back stack doesn't hold on to its old
     * view tree. A new binding is made each time the view is created again.
     */
    private var _binding: VB? = null

    /** The view binding; reading it outside the view's lifetime throws. */
    val binding: VB
        get() = _binding ?: throw IllegalStateException("Binding is only valid between onCreateView and onDestroyView")

    /**
     * Starts at 0 and elapsedRealtime counts from boot, so the first debounced call runs once the
     * device has been up longer than delayMillis.
     */
    private var lastDebounceAt = 0L

    /**
     * Makes the view binding; a screen overrides this or [inflateBinding]. Some return it typed as
     * a plain ViewBinding; it must be a VB.
     */
    open fun createBinding(): ViewBinding? = inflateBinding()

    /**
     * A subclass that overrides neither method fails in onCreateView with this exception, which
     * names the subclass.
     */
    open fun inflateBinding(): ViewBinding? =
        throw IllegalStateException("${javaClass.name} overrides neither createBinding nor inflateBinding")

    /** Sets up the views once they exist; called from onViewCreated. */
    open fun setupViews(view: View, savedInstanceState: Bundle?) {}

    fun requireBinding(): VB = binding

    /** The view binding under the name some screens read. */
    val viewBinding: VB
        get() = binding

    /** Runs [block] with the binding as receiver. */
    fun binding(block: VB.() -> Unit) {
        binding.block()
    }

    /**
     * Called again each time the fragment's view is recreated, for example on return from the back
     * stack, so createBinding must inflate a fresh binding every time.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("UNCHECKED_CAST")
        _binding = createBinding() as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is nulled after super.onDestroyView(), so code run by the super call can
        // still read binding.
        _binding = null
    }

    fun navigate(id: Int, args: Bundle? = null) {
        // findNavController throws IllegalStateException when the fragment is not inside a
        // NavHost; the same holds for every navigation helper below.
        findNavController().navigate(id, args)
    }

    fun navigate(directions: NavDirections) {
        findNavController().navigate(directions)
    }

    fun navigateTo(id: Int, args: Bundle? = null) = navigate(id, args)

    /** Navigates with the slide animations, sliding from the right in Persian. */
    fun navigateWithTransition(id: Int, args: Bundle? = null) {
        findNavController().navigate(id, args, slideOptions(null))
    }

    /** Navigates to [id] with the slide animations, first popping up to (and including) [popUpTo]. */
    fun navigateWithTransition(id: Int, popUpTo: Int) {
        findNavController().navigate(id, null, slideOptions(popUpTo))
    }

    /** Navigates along [action], first popping up to (and including) [popUpTo] when given. */
    fun navigateToDestination(action: NavDirections, popUpTo: Int? = null) {
        // The action's id and arguments are unpacked so they can be navigated with the slide
        // NavOptions, which the directions alone don't carry.
        findNavController().navigate(action.actionId, action.arguments, slideOptions(popUpTo))
    }

    private fun slideOptions(popUpTo: Int?): NavOptions {
        val persian = isPersian()
        // In Persian, a new screen enters from the right and the old one leaves to the left, and
        // going back reverses this. In any other language every direction is mirrored.
        val builder = NavOptions.Builder()
            .setEnterAnim(if (persian) R.anim.slide_in_right else R.anim.slide_in_left)
            .setExitAnim(if (persian) R.anim.slide_out_left else R.anim.slide_out_right)
            .setPopEnterAnim(if (persian) R.anim.slide_in_left else R.anim.slide_in_right)
            .setPopExitAnim(if (persian) R.anim.slide_out_right else R.anim.slide_out_left)
        // Inclusive pop: popUpTo itself is also removed from the back stack before the new
        // destination is pushed.
        if (popUpTo != null) builder.setPopUpTo(popUpTo, true)
        return builder.build()
    }

    private fun isPersian(): Boolean {
        val locales = AppCompatDelegate.getApplicationLocales()
        // Prefers the first per-app locale set through AppCompat and falls back to the system
        // default when none is set. A null first entry gives a null language, which counts as not
        // Persian.
        val language = if (!locales.isEmpty) locales[0]?.language else Locale.getDefault().language
        return language == "fa"
    }

    /** Shows [binding] in an expanded bottom sheet. */
    fun createDialog(binding: ViewBinding, cancelable: Boolean = true): BottomSheetDialog =
        requireContext().showBindingBottomSheet(binding, cancelable)

    fun showBottomSheet(binding: ViewBinding, cancelable: Boolean = true): BottomSheetDialog =
        createDialog(binding, cancelable)

    /**
     * A bottom sheet listing [items] as radio buttons, the one whose id is [selectedValue]
     * checked; picking one hands it and the sheet to [onSelect].
     */
    fun showSingleChoiceDialog(
        items: List<SortItem>,
        selectedValue: String?,
        onSelect: (SortItem, BottomSheetDialog) -> Any?,
    ): BottomSheetDialog {
        val context = requireContext()
        val group = RadioGroup(context)
        // 16 dp converted to pixels; at density 2.75 this gives 44 px on every side.
        val padding = dp(16)
        group.setPadding(padding, padding, padding, padding)
        val dialog = BottomSheetDialog(context)
        items.forEach { item ->
            val button = RadioButton(context)
            // Generated ids let the RadioGroup tell the buttons apart for check().
            button.id = View.generateViewId()
            button.text = item.title
            group.addView(button)
            // check() looks the button up by id among the group's children, so it must run after
            // addView. If several items match selectedValue, the last one stays checked.
            if (item.id == selectedValue) group.check(button.id)
            // onSelect runs before dismiss, so it receives the sheet while it is still showing.
            // Tapping the button that is already checked also selects it.
            button.setOnClickListener { onSelect(item, dialog) ; dialog.dismiss() }
        }
        dialog.setContentView(group)
        dialog.show()
        return dialog
    }

    /**
     * A bottom sheet holding [view] above an apply and a reset button; apply hands the sheet and
     * [view] to [onConfirm], reset hands the sheet to [onReset].
     */
    fun showContentDialog(
        view: View,
        onConfirm: (BottomSheetDialog, View) -> Any?,
        onReset: (BottomSheetDialog) -> Any?,
    ): BottomSheetDialog = showContentSheet(requireContext(), view, onConfirm, onReset)

    /** A titled options sheet; tapping a row dismisses it and hands the row id to [onAction]. */
    fun showChoiceDialog(
        title: String,
        options: List<RoomActionOption>,
        onAction: (String) -> Any?,
    ): BottomSheetDialog = showOptionsSheet(requireContext(), title, options, onAction)

    /**
     * Runs [action] unless another debounced call ran less than [delayMillis] ago. With [immediate]
     * false the action waits [delayMillis] on the view's lifecycle first.
     */
    fun debounce(delayMillis: Long, immediate: Boolean, action: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        // Example with delayMillis 500: a call at 1000 runs and records 1000; a call at 1300
        // returns because 300 < 500; a call at 1600 runs because 600 ≥ 500.
        if (now - lastDebounceAt < delayMillis) return
        // The time is recorded when the call is accepted, not when the action runs. A delayed
        // action therefore blocks further calls from the moment it is scheduled.
        lastDebounceAt = now
        if (immediate) action() else view?.postDelayed({ action() }, delayMillis)
    }

    /** Gives the status bar the theme colour [colorAttr] (the surface colour by default). */
    fun setStatusBarColor(colorAttr: Int = com.google.android.material.R.attr.colorSurface) {
        val value = TypedValue()
        // resolveRefs is true, so an attribute that points to a colour resource is resolved to the
        // colour value that data then holds.
        requireContext().theme.resolveAttribute(colorAttr, value, true)
        requireActivity().window.statusBarColor = value.data
    }

    /**
     * Truncates toward zero: 16 × 1.5 gives 24 px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    companion object {
        // Static forms called by the compiled Java helpers and listeners; [defaults] is the
        // default-argument mask those callers pass along and is not used.
        @JvmStatic
        fun navigate(fragment: BaseBindingFragment<*>, id: Int, args: Bundle?, defaults: Int) =
            fragment.navigate(id, args)

        // Like the other static forms, this one just calls the instance method with the defaults
        // filled in.
        @JvmStatic
        fun navigateTo(fragment: BaseBindingFragment<*>, id: Int, args: Bundle?, defaults: Int) =
            fragment.navigateTo(id, args)

        // Takes the slide path with the Persian mirroring and no back-stack pop.
        @JvmStatic
        fun navigateWithTransition(fragment: BaseBindingFragment<*>, id: Int, args: Bundle?, defaults: Int) =
            fragment.navigateWithTransition(id, args)

        // Both static dialog forms show a cancelable sheet; the mask cannot make one
        // non-cancelable.
        @JvmStatic
        fun createDialog(fragment: BaseBindingFragment<*>, binding: ViewBinding, defaults: Int): BottomSheetDialog =
            fragment.createDialog(binding)

        // Identical to createDialog above.
        @JvmStatic
        fun showDialog(fragment: BaseBindingFragment<*>, binding: ViewBinding, defaults: Int): BottomSheetDialog =
            fragment.createDialog(binding)
    }
}
