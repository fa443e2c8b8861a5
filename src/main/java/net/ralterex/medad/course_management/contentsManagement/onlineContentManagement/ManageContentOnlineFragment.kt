/*
 * Drives a form for adding or updating online content, chosen by whether the navigation arguments
 * carry a contentId. createBinding inflates the layout and fails fast if any required child is
 * missing. onViewCreated then labels the action button, creates the image picker and the
 * attachment list adapter, and wires every control to a listener class told apart by an index. It
 * starts one coroutine in the fragment's lifecycle and, when the shared CourseSettingsViewModel
 * already has a courseId, another in OnlineContentViewModel to load the contents. The lateinit
 * fields and the getters over them are only usable after onViewCreated has run.
 */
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
import app.contentmanagement.ui.OnlineChapterClickListener as ItemClickListener
import coursemanagement.CourseSettingsViewModel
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
import app.utils.ClipboardUtils
import androidx.viewbinding.ViewBindings

class ManageContentOnlineFragment : ContentManagementFragment<PlayerListBinding>() {

    /**
     * contentId decides the button label in onViewCreated and is passed unchanged to the contents
     * load, so a null value means the form starts without an existing item.
     */
    val args by navArgs<ManageContentOnlineFragmentArgs>()

    /**
     * Assigned only in onViewCreated, so reading it, or attachmentPickerLauncher, before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var imagePickerLauncher: ImagePickerLauncher

    /**
     * Also assigned in onViewCreated, where it is built with an AttachmentResultCallback of index
     * 1 and set on listView.
     */
    lateinit var attachmentsAdapter: MixedListAdapter

    /**
     * Scoped to this fragment, unlike privoNoViewModel, which is shared with the activity.
     */
    val onlineContentViewModel by viewModels<OnlineContentViewModel>()

    /** The names the form's helpers read the view model and the attachment picker by. */
    val viewModel get() = onlineContentViewModel
    /**
     * viewModel and onlineViewModel return the same OnlineContentViewModel instance, so state
     * written through one is seen through the other.
     */
    val onlineViewModel get() = onlineContentViewModel
    val attachmentPickerLauncher get() = imagePickerLauncher
    /**
     * Exposes the activity-scoped view model whose courseId decides whether onViewCreated starts
     * the contents load.
     */
    val sharedViewModel get() = privoNoViewModel

    /**
     * Its courseId is read once, in onViewCreated, so a value that arrives after that read does
     * not start the load from there.
     */
    private val privoNoViewModel by activityViewModels<CourseSettingsViewModel>()

    // Inflates the layout and binds every required child view.
    override fun createBinding(): ViewBinding {
        // A null parent with attachToRoot false returns the layout's own root view, which is cast
        // to FrameLayout when the binding is built.
        val view = layoutInflater.inflate(2131558699, null, false)
        // Each nested step sets id before its lookup, so the throw below names the first missing
        // view in this order, even when several are missing.
        var id = 2131362356
        val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, 2131362356)
        if (scrollView != null) {
            id = 2131362357
            val firstBindButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362357)
            if (firstBindButton != null) {
                id = 2131362358
                val container = ViewBindings.findChildViewById<View>(view, 2131362358)
                if (container != null) {
                    // Only the presence and type of this view are checked, and it is not passed to
                    // the binding. If it is not a LinearLayout, this cast throws
                    // ClassCastException instead.
                    container as LinearLayout
                    id = 2131362359
                    val secondBindButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362359)
                    if (secondBindButton != null) {
                        id = 2131362360
                        val thirdBindButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362360)
                        if (thirdBindButton != null) {
                            id = 2131362361
                            val shimmerView = ViewBindings.findChildViewById<CoreShimmerView>(view, 2131362361)
                            if (shimmerView != null) {
                                id = 2131362362
                                val editText = ViewBindings.findChildViewById<TextInputEditText>(view, 2131362362)
                                if (editText != null) {
                                    id = 2131362363
                                    // This TextInputLayout is not stored in the binding, but a
                                    // missing one still makes createBinding throw.
                                    if (ViewBindings.findChildViewById<TextInputLayout>(view, 2131362363) != null) {
                                        id = 2131362440
                                        val fourthBindButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362440)
                                        if (fourthBindButton != null) {
                                            id = 2131362467
                                            val includedView = ViewBindings.findChildViewById<View>(view, 2131362467)
                                            if (includedView != null) {
                                                // The included layout is bound as a whole by
                                                // ConnectionManager.bind and stored as one nested
                                                // binding, so its children are not looked up here.
                                                val includedBinding = ConnectionManager.bind(includedView)
                                                id = 2131363409
                                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363409)
                                                if (recyclerView != null) {
                                                    id = 2131363410
                                                    val autoCompleteView =
                                                        ViewBindings.findChildViewById<MaterialAutoCompleteTextView>(view, 2131363410)
                                                    if (autoCompleteView != null) {
                                                        id = 2131363411
                                                        // As above, only the presence of this
                                                        // TextInputLayout is required.
                                                        if (ViewBindings.findChildViewById<TextInputLayout>(view, 2131363411) != null) {
                                                            id = 2131363412
                                                            val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131363412)
                                                            if (imageView != null) {
                                                                id = 2131363413
                                                                val firstSwitch =
                                                                    ViewBindings.findChildViewById<MaterialSwitch>(view, 2131363413)
                                                                if (firstSwitch != null) {
                                                                    id = 2131363760
                                                                    val secondSwitch =
                                                                        ViewBindings.findChildViewById<MaterialSwitch>(view, 2131363760)
                                                                    if (secondSwitch != null) {
                                                                        id = 2131363762
                                                                        val thirdSwitch =
                                                                            ViewBindings.findChildViewById<MaterialSwitch>(view, 2131363762)
                                                                        if (thirdSwitch != null) {
                                                                            id = 2131363764
                                                                            val fourthSwitch =
                                                                                ViewBindings.findChildViewById<MaterialSwitch>(view, 2131363764)
                                                                            if (fourthSwitch != null) {
                                                                                id = 2131363774
                                                                                val fifthSwitch =
                                                                                    ViewBindings.findChildViewById<MaterialSwitch>(view, 2131363774)
                                                                                if (fifthSwitch != null) {
                                                                                    id = 2131364019
                                                                                    val lastBindButton =
                                                                                        ViewBindings.findChildViewById<MaterialButton>(view, 2131364019)
                                                                                    if (lastBindButton != null) {
                                                                                        // Several arguments share the MaterialButton and
                                                                                        // MaterialSwitch types, so swapping two of them
                                                                                        // would still compile. Their order must match
                                                                                        // PlayerListBinding's constructor.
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
        // Reached when any lookup returns null. getResourceName turns the last id tried into its
        // name for the message, and the exception leaves createBinding.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A non-null contentId gives the update label and null gives the add label. The same value
        // goes to ContentsLoadCoroutine below.
        if (args.contentId != null) {
            binding.actionButton.setText(getString(R.string.lbl_udate_content))
        } else {
            binding.actionButton.setText(getString(R.string.lbl_add_content))
        }

        // The picker is stored before any listener is attached, so every click handled after
        // onViewCreated finds it initialized. The picker's callback uses index 0.
        imagePickerLauncher = ClipboardUtils.useImagePicker(this, true, AttachmentResultCallback(this, 0))

        // This is the same callback class as the picker's, and index 1 here keeps the adapter's
        // results apart from the picker's.
        attachmentsAdapter = MixedListAdapter(AttachmentResultCallback(this, 1))

        // A vertical, non-reversed layout, so attachments appear top to bottom in adapter order.
        binding.listView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        binding.listView.adapter = attachmentsAdapter

        // ItemClickListener is OnlineChapterClickListener under an import alias, and here it gets
        // index 2.
        binding.dropdown.setOnItemClickListener(ItemClickListener(this, 2))

        // Six buttons share ContentActionClickListener, told apart only by indices 0 through 5.
        // Changing an index changes which action a button runs.
        binding.btnDeleteAttachment.setOnClickListener(ContentActionClickListener(this, 0))

        binding.actionButton.setOnClickListener(ContentActionClickListener(this, 1))

        binding.iconView.setOnClickListener(ContentActionClickListener(this, 2))

        binding.secondButton.setOnClickListener(ContentActionClickListener(this, 3))

        binding.thirdButton.setOnClickListener(ContentActionClickListener(this, 4))

        binding.firstButton.setOnClickListener(ContentActionClickListener(this, 5))

        // lifecycleScope follows the fragment's lifecycle rather than its view's, so this
        // coroutine is cancelled when the fragment is destroyed.
        lifecycleScope.launch(block = LaunchWhenStartedCoroutine(this, null))


        // This is a one-time synchronous read. If courseId is null at this moment, the load below
        // is skipped for this view creation.
        val courseId = privoNoViewModel.courseId.value

        if (courseId != null) {

            val viewModel = onlineContentViewModel
            val contentId = args.contentId
            // The load runs in viewModelScope, so it is tied to OnlineContentViewModel and not to
            // this view. contentId is passed even when null.
            viewModel.viewModelScope.launch(block = ContentsLoadCoroutine(viewModel, courseId, contentId, null))
        }


    }
}
