/*
 * Shows one user's details for a course in a list and reloads them on request. onViewCreated
 * builds the list and placeholder adapters, wires four click targets to UserDetailsClickListener
 * selectors and starts a coroutine on the view lifecycle. If the activity holds a course id, it
 * then gives the view model that key plus the userId from the navigation arguments, and loads the
 * details. reloadUserDetails fetches again only when the view model already has a non-empty course
 * key, a user id and a loaded details state.
 */
package net.ralterex.medad.course_management.usersManagement

import app.filters.PlaceholderAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.UserItemClickListener
import com.google.android.material.button.MaterialButton
import coursemanagement.CourseSettingsViewModel
import app.binding.DetailBinding
import app.binding.UserEditDialogBinding
import androidx.appcompat.app.AlertDialog
import holders.UserDetailsOwnerHolder
import kotlinx.coroutines.launch
import app.ui.adapter.MixedListAdapter
import net.ralterex.medad.course_management.R
import app.result.InfoType
import app.usermanagement.HiltUserDetailsFragmentBase
import users.SessionViewModel
import app.usermanagement.UserDetailsClickListener
import app.usermanagement.UserDetailsViewModel

class UserDetailsFragment : HiltUserDetailsFragmentBase<DetailBinding>() {

    lateinit var itemsAdapter: MixedListAdapter
    lateinit var shimmerAdapter: PlaceholderAdapter
    @JvmField
    var shimmerBinding: UserEditDialogBinding? = null
    @JvmField
    var statusHelper: AlertDialog? = null
    lateinit var loader: UserDetailsOwnerHolder

    val userDetailsViewModel by viewModels<UserDetailsViewModel>()
    private val parentViewModel by activityViewModels<CourseSettingsViewModel>()
    /**
     * Read lazily from the fragment's navigation arguments; only userId is used here.
     */
    private val sessionViewModel by navArgs<SessionViewModel>()
    private val sessionState = InfoType()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        itemsAdapter = MixedListAdapter(UserItemClickListener(17, this), '\u0000')
        // Provides four shimmer rows from user_details_shimmer_item as placeholder content.
        shimmerAdapter = PlaceholderAdapter(R.layout.user_details_shimmer_item, 4)

        binding.list.apply {
            this.layoutManager = LinearLayoutManager(requireContext())
        }

        binding.enableSwitch.setOnClickListener(UserDetailsClickListener(this, 0))
        binding.searchLayout.setEndIconOnClickListener(UserDetailsClickListener(this, 1))
        binding.emptyState.setOnClickListener(UserDetailsClickListener(this, 2))
        (binding.toolbar.actionButton as MaterialButton).setOnClickListener(UserDetailsClickListener(this, 3))

        // Runs in the fragment's lifecycleScope but is handed the view's lifecycle to work
        // against.
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.userDetailsLifecycleCoroutine(this@UserDetailsFragment)
        }

        // With no course id in the activity view model, neither the key nor the user id is set,
        // and nothing loads.
        parentViewModel.courseId.value?.let { courseKey ->
            userDetailsViewModel.apply {
                val session = sessionViewModel
                this.courseKey = courseKey
                userId = session.userId
                loadDetails()
            }
        }
    }

    override fun createBinding(): DetailBinding {
        return DetailBinding.inflate(layoutInflater)
    }

    fun reloadUserDetails(showFullShimmer: Boolean) {
        // Hides the error view before reloading; the safe calls make this a no-op when
        // shimmerBinding is null.
        shimmerBinding?.errorView?.visibility = View.GONE

        with(userDetailsViewModel) {
            courseKey?.let {
                // All three must hold. For example, if details were never loaded (detailsState is
                // null), a reload request does nothing.
                if (it.isNotEmpty()
                    && userId != null
                    && detailsState.value != null
                ) {
                    // Launched in viewModelScope, so the reload is not tied to this view's
                    // lifecycle; showFullShimmer is passed through unchanged.
                    viewModelScope.launch {
                        userDetailsReloadCoroutine(this@with, showFullShimmer)
                    }
                }
            }
        }
    }
}
