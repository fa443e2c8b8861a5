package net.ralterex.medad.course_management.contentsManagement.onlineContentManagement

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.adapter.MixedListAdapter
import com.google.android.material.button.MaterialButton
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import connection.ConnectionManager
import app.course.ui.ItemClickListener
import privono.PrivoNoViewModel
import app.binding.PlayerListBinding
import kotlinx.coroutines.launch
import net.ralterex.medad.core_ui.view.CoreShimmerView
import net.ralterex.medad.course_management.R
import app.contentmanagement.ui.AttachmentResultCallback
import app.contentmanagement.ui.ContentActionClickListener
import onlinecontent.ContentManagementFragment
import app.contentmanagement.ui.ContentsLoadCoroutine
import app.contentmanagement.ui.LaunchWhenStartedCoroutine
import app.contentmanagement.ui.ManageContentOnlineFragmentArgs
import app.contentmanagement.ui.OnlineContentViewModel
import picker.ImagePickerLauncher
import utils.ClipboardUtils
import views.ViewFinder

class ManageContentOnlineFragment : ContentManagementFragment<PlayerListBinding>() {

    val args by navArgs<ManageContentOnlineFragmentArgs>()

    /**
     * Assigned in onViewCreated. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imagePickerLauncher: ImagePickerLauncher

    /**
     * Set in onViewCreated before it is attached to the list, so it is replaced each time the view
     * is recreated.
     */
    lateinit var attachmentsAdapter: MixedListAdapter

    /**
     * Scoped to this fragment, unlike privoNoViewModel, which is shared with the activity.
     */
    val onlineContentViewModel by viewModels<OnlineContentViewModel>()

    private val privoNoViewModel by activityViewModels<PrivoNoViewModel>()

    // Inflates the layout and binds every required child view.
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558699, null, false)
        // Holds the view being looked up, so the exception below names the first missing one. Each
        // lookup must set it first, or the message points at an earlier view.
        var id = 2131362356
        val scrollView = ViewFinder.findChildViewById(2131362356, view) as NestedScrollView?
        if (scrollView != null) {
            id = 2131362357
            val firstBindButton = ViewFinder.findChildViewById(2131362357, view) as MaterialButton?
            if (firstBindButton != null) {
                id = 2131362358
                val container = ViewFinder.findChildViewById(2131362358, view)
                if (container != null) {
                    // A view of the wrong type fails here with ClassCastException, not the
                    // missing-view exception.
                    container as LinearLayout
                    id = 2131362359
                    val secondBindButton = ViewFinder.findChildViewById(2131362359, view) as MaterialButton?
                    if (secondBindButton != null) {
                        id = 2131362360
                        val thirdBindButton = ViewFinder.findChildViewById(2131362360, view) as MaterialButton?
                        if (thirdBindButton != null) {
                            id = 2131362361
                            val shimmerView = ViewFinder.findChildViewById(2131362361, view) as CoreShimmerView?
                            if (shimmerView != null) {
                                id = 2131362362
                                val editText = ViewFinder.findChildViewById(2131362362, view) as TextInputEditText?
                                if (editText != null) {
                                    id = 2131362363
                                    // Checked only for presence and not kept. The binding requires
                                    // the view to exist but does not expose it.
                                    if ((ViewFinder.findChildViewById(2131362363, view) as TextInputLayout?) != null) {
                                        id = 2131362440
                                        val fourthBindButton = ViewFinder.findChildViewById(2131362440, view) as MaterialButton?
                                        if (fourthBindButton != null) {
                                            id = 2131362467
                                            val includedView = ViewFinder.findChildViewById(2131362467, view)
                                            if (includedView != null) {
                                                // The included view is bound on its own, and its
                                                // binding is passed on as one argument.
                                                val includedBinding = ConnectionManager.bind(includedView)
                                                id = 2131363409
                                                val recyclerView = ViewFinder.findChildViewById(2131363409, view) as RecyclerView?
                                                if (recyclerView != null) {
                                                    id = 2131363410
                                                    val autoCompleteView =
                                                        ViewFinder.findChildViewById(2131363410, view) as MaterialAutoCompleteTextView?
                                                    if (autoCompleteView != null) {
                                                        id = 2131363411
                                                        // Presence check only, like the earlier one. The
                                                        // view is not handed to the binding.
                                                        if ((ViewFinder.findChildViewById(2131363411, view) as TextInputLayout?) != null) {
                                                            id = 2131363412
                                                            val imageView = ViewFinder.findChildViewById(2131363412, view) as ImageView?
                                                            if (imageView != null) {
                                                                id = 2131363413
                                                                val firstSwitch =
                                                                    ViewFinder.findChildViewById(2131363413, view) as MaterialSwitch?
                                                                if (firstSwitch != null) {
                                                                    id = 2131363760
                                                                    val secondSwitch =
                                                                        ViewFinder.findChildViewById(2131363760, view) as MaterialSwitch?
                                                                    if (secondSwitch != null) {
                                                                        id = 2131363762
                                                                        val thirdSwitch =
                                                                            ViewFinder.findChildViewById(2131363762, view) as MaterialSwitch?
                                                                        if (thirdSwitch != null) {
                                                                            id = 2131363764
                                                                            val fourthSwitch =
                                                                                ViewFinder.findChildViewById(2131363764, view) as MaterialSwitch?
                                                                            if (fourthSwitch != null) {
                                                                                id = 2131363774
                                                                                val fifthSwitch =
                                                                                    ViewFinder.findChildViewById(2131363774, view) as MaterialSwitch?
                                                                                if (fifthSwitch != null) {
                                                                                    id = 2131364019
                                                                                    val lastBindButton =
                                                                                        ViewFinder.findChildViewById(2131364019, view) as MaterialButton?
                                                                                    if (lastBindButton != null) {
                                                                                        // Arguments are positional. Their order must match
                                                                                        // the PlayerListBinding constructor, and a swap of
                                                                                        // two same-typed buttons or switches would still
                                                                                        // compile.
                                                                                        return PlayerListBinding(
                                                                                            view as FrameLayout, scrollView,
                                                                                            firstBindButton, secondBindButton, thirdBindButton,
                                                                                            shimmerView, editText, fourthBindButton,
                                                                                            includedBinding, recyclerView, autoCompleteView,
                                                                                            imageView, firstSwitch, secondSwitch, thirdSwitch,
                                                                                            fourthSwitch, fifthSwitch, lastBindButton
                                                                                        )
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. id then holds the lookup that failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A non-null contentId means an existing item is being edited. A null contentId means a
        // new one is being added. The same check decides whether content is loaded below.
        if (args.contentId != null) {
            binding.actionButton.setText(getString(R.string.lbl_udate_content))
        } else {
            binding.actionButton.setText(getString(R.string.lbl_add_content))
        }

        // Rebuilt on every onViewCreated, so the launcher follows the current view. The int tag
        // tells this callback apart from the adapter's.
        imagePickerLauncher = ClipboardUtils.useImagePicker(this, true, AttachmentResultCallback(this, 0))

        // Same callback type as the picker, told apart only by tag 1. Changing a tag changes which
        // handler runs.
        attachmentsAdapter = MixedListAdapter(AttachmentResultCallback(this, 1))

        // Vertical and not reversed, so attachments appear top to bottom in adapter order.
        binding.listView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // The adapter must exist before it is attached, so this follows its creation above.
        binding.listView.adapter = attachmentsAdapter

        // The tag 2 selects the dropdown's item-click handling inside the shared listener type.
        binding.dropdown.setOnItemClickListener(ItemClickListener(this, 2))

        // Each ContentActionClickListener tag, 0 to 5, selects one action. Tags must stay unique
        // across these buttons.
        binding.btnDeleteAttachment.setOnClickListener(ContentActionClickListener(this, 0))

        binding.actionButton.setOnClickListener(ContentActionClickListener(this, 1))

        binding.iconView.setOnClickListener(ContentActionClickListener(this, 2))

        binding.secondButton.setOnClickListener(ContentActionClickListener(this, 3))

        binding.thirdButton.setOnClickListener(ContentActionClickListener(this, 4))

        binding.firstButton.setOnClickListener(ContentActionClickListener(this, 5))

        // Launched on the fragment's lifecycleScope, not the view's, so it lives as long as the
        // fragment.
        lifecycleScope.launch(block = LaunchWhenStartedCoroutine(this, null))


        // Read once here. If it is null at this moment, nothing is loaded and this method does not
        // retry.
        val courseId = privoNoViewModel.state.userConfig.value

        if (courseId != null) {

            val viewModel = onlineContentViewModel
            val contentId = args.contentId
            // Runs in the view model's scope, so the load survives view recreation. contentId may
            // be null and is passed through unchanged.
            viewModel.viewModelScope.launch(block = ContentsLoadCoroutine(viewModel, courseId, contentId, null))
        }


    }
}
