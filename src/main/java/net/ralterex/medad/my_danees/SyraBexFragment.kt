/*
 * Shows a grid of tappable rows and icons whose title reads a string resource followed by the
 * app's version name. Every view except one gets a SyraBexClickListener built with this fragment
 * and its own index, while icon1 gets a MyDaneesNavigationListener instead. The view model is
 * created through the activity's factory but scoped to this fragment. It starts collecting in
 * onViewCreated and is refreshed on every onResume.
 */
package net.ralterex.medad.my_danees

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.CardGridBinding
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.remote.PreferenceFlows as Preferences
import app.core.BaseBindingFragment
import app.syrabex.ui.SyraBexClickListener
import screen.MyDaneesNavigationListener
import app.syrabex.ui.SyraBexViewModel
import app.common.AppUtils
import net.ralterex.medad.R

@AndroidEntryPoint
class SyraBexFragment :
    BaseBindingFragment<CardGridBinding>() {
    @Inject lateinit var viewModelFactory: ViewModelFactory
    @Inject lateinit var preferences: Preferences

    /**
     * viewModels() takes its factory from defaultViewModelProviderFactory, so the activity's
     * factory overridden below builds this view model, while the owner stays this fragment.
     */
    val viewModel: SyraBexViewModel by viewModels()

    /**
     * The Hilt view-model factory (what @AndroidEntryPoint's generated base would give; this
     * fragment has none): SyraBexViewModel takes the app's services (ComponentProvider 7).
     */
    override val defaultViewModelProviderFactory: ViewModelFactory
        get() = requireActivity().defaultViewModelProviderFactory

    /** Read before the settings / tickets screens open; no injector sets them. */
    var settingsNavigator: Any? = null
    var ticketNavigator: Any? = null

    override fun createBinding(): CardGridBinding {
        return CardGridBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        // This runs every time the fragment returns to the foreground, on top of the collection
        // started in onViewCreated, so data reloads after each pause.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The indices 0 to 9 are each used exactly once, and they do not follow the view names
        // (row1 gets 4, icon4 gets 1). Changing a view's number changes what that view is wired
        // to, not its position.
        with(binding) {
            row4.setOnClickListener(SyraBexClickListener(this@SyraBexFragment, 0))
            row5.setOnClickListener(SyraBexClickListener(this@SyraBexFragment, 3))
            row1.setOnClickListener(SyraBexClickListener(this@SyraBexFragment, 4))
            row3.setOnClickListener(SyraBexClickListener(this@SyraBexFragment, 5))
            row2.setOnClickListener(SyraBexClickListener(this@SyraBexFragment, 6))
            row7.setOnClickListener(SyraBexClickListener(this@SyraBexFragment, 7))
            // This is the only view wired to a MyDaneesNavigationListener rather than to this
            // fragment.
            icon1.setOnClickListener(MyDaneesNavigationListener(0))
            row6.setOnClickListener(SyraBexClickListener(this@SyraBexFragment, 8))
            icon2.setOnClickListener(SyraBexClickListener(this@SyraBexFragment, 9))
            icon4.setOnClickListener(SyraBexClickListener(this@SyraBexFragment, 1))
            icon3.setOnClickListener(SyraBexClickListener(this@SyraBexFragment, 2))

        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is tied to this fragment's view lifecycle scope and is cancelled when the
            // view is destroyed.
            viewModel.collectWhenStarted(this@SyraBexFragment)
        }
        val versionName = AppUtils.getVersionName(requireContext())
        // With a title string of "Cloud sessions" and version "2.3", this produces "Cloud sessions
        // 2.3", joined by one space.
        binding.title.text = "${getString(R.string.cloudsessions)} $versionName"

    }

}
