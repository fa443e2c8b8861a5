/*
 * Builds the home screen: it sets the title, asks for the notification permission on Android 13
 * and later, and wires the quick-action cards and the flashcards card. It also starts two
 * coroutines tied to the view's lifecycle, one for start-up work and one that reloads the slider.
 * The fragment acts as both host and callbacks for NameViews, so permission results come back to
 * grantPermission, onPermissionsDenied or onPermissionsPermanentlyDenied. A plain denial shows a
 * confirmation sheet offering the app settings, while a permanent denial opens the settings
 * directly.
 */
package net.ralterex.medad.home

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.aemerse.slider.listener.CarouselListener
import app.course.ui.HiltBaseFragment
import app.course.ui.MediaUploadViewModel
import dagger.hilt.android.AndroidEntryPoint
import dialogbinding.ConfirmDialogBinding
import app.common.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import helpers.registerImagePicker
import homebinding.FragmentHomeBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.course.ui.HomeSliderLoader
import app.course.ui.LifecycleStartLauncher
import app.permissions.NameViews
import app.permissions.PermissionCallbacks
import picker.ImagePickerLauncher
import net.ralterex.medad.R
import net.ralterex.medad.flashcards.flashcard.FlashcardsActivity
import app.domain.CacheFlushSource
import app.domain.CacheStore

@AndroidEntryPoint
class HomeFragment : HiltBaseFragment<FragmentHomeBinding>(), PermissionCallbacks {

    /**
     * Reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var permissionManager: NameViews

    val viewModel: MediaUploadViewModel by viewModels()
    /**
     * Hilt fills both fields when the fragment attaches, so they are usable from onAttach onwards.
     */
    @Inject lateinit var appPreferences: CacheFlushSource
    @Inject lateinit var userPreferences: CacheStore

    /**
     * It stays null until onViewCreated replaces it.
     */
    private var imagePicker: ImagePickerLauncher? = null
    /** The quick video-upload sheet while it is open. */
    var videoDialog: BottomSheetDialog? = null

    /** The logout confirmation, closed when the logout succeeds. */
    var logoutDialog: android.app.Dialog? = null

    /** The quick actions' navigators (HomeClickListener 0 and 1). */
    val courseManagementNavigator = app.home.CourseManagementNavigator()
    val newRoomNavigator = app.home.NewRoomNavigator()

    /** The quick upload's video picker (HomeClickListener 3 and 4); the picked video goes to the view model. */
    val videoPickerLauncher: androidx.activity.result.ActivityResultLauncher<Array<String>> =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.OpenDocument()) { uri ->
            viewModel.onUriSelected(uri)
        }

    override fun createBinding() = FragmentHomeBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is passed as both host and callbacks. Doing this in onCreate means it
        // already exists when onViewCreated asks for the notification permission.
        permissionManager = NameViews(this, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.titleText.text = getString(R.string.common_google_play_services_updating_text, "")

        // Each time the view is created, a new picker is made and stored; its result callback does
        // nothing.
        imagePicker = registerImagePicker(this, true) { }

        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
        // versions skip the request.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionManager.requestPermissions(listOf(Manifest.permission.POST_NOTIFICATIONS))
        }

        // The object overrides nothing, so every callback keeps the interface's default.
        binding.carousel.carouselListener = object : CarouselListener { }

        // The three cards share one listener class, told apart only by the number passed along
        // with the fragment.
        binding.cardOne.setOnClickListener(app.course.ui.HomeClickListener(this, 0))
        binding.cardTwo.setOnClickListener(app.course.ui.HomeClickListener(this, 1))
        binding.cardUpload.setOnClickListener(app.course.ui.HomeClickListener(this, 2))

        // An explicit intent opens the flashcards screen.
        binding.cardThree.setOnClickListener {
            startActivity(Intent(requireContext(), FlashcardsActivity::class.java))
        }


        // This job runs once per view and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            LifecycleStartLauncher(this@HomeFragment)()
        }

        // The slider load starts each time the view reaches STARTED and is cancelled when it drops
        // below STARTED, so coming back from the background loads it again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { HomeSliderLoader(this@HomeFragment)() }
            }
        }
    }

    /**
     * Nothing happens when the permission is granted.
     */
    override fun grantPermission() { }

    /**
     * Builds a confirmation sheet from string resources: the positive button opens the app
     * settings and the negative button closes the sheet.
     */
    override fun onPermissionsDenied(deniedPermissions: MutableList<String?>?) {
        val context = requireContext()

        val title = getString(R.string.common_google_play_services_update_text)
        val message = getString(R.string.common_google_play_services_enable_text)

        // Both lambdas take the dialog as receiver, so they act on whichever dialog they are
        // invoked with.
        val action: BottomSheetDialog.() -> Unit = {
            AppUtils.openAppSettings(requireContext())
        }

        val dismiss: BottomSheetDialog.() -> Unit = {
            dismiss()
        }

        val dialogBinding = ConfirmDialogBinding.inflate(LayoutInflater.from(context))
        dialogBinding.titleText.text = title
        dialogBinding.messageText.text = message
        val positiveButton = dialogBinding.positiveButton
        positiveButton.text = context.getString(R.string.common_google_play_services_unsupported_text)
        val negativeButton = dialogBinding.negativeButton
        negativeButton.text = context.getString(R.string.common_google_play_services_unknown_issue)
        positiveButton.setIconResource(2131231029)
        // The button listeners are attached only after createDialog returns, because each one
        // needs the dialog instance it acts on.
        val confirmDialog: BottomSheetDialog = createDialog(dialogBinding, false)
        positiveButton.setOnClickListener { action(confirmDialog) }
        negativeButton.setOnClickListener { dismiss(confirmDialog) }
    }

    /**
     * After a permanent denial the request prompt cannot be shown again, so the user goes straight
     * to the app settings without a dialog.
     */
    override fun onPermissionsPermanentlyDenied(permanentlyDeniedPermissions: ArrayList<String?>?) {
        AppUtils.openAppSettings(requireContext())
    }
}
