package net.ralterex.medad.course_management.privoNo

import app.ui.adapter.MixedListAdapter
import privono.BindingFragment
import privono.CourseType
import app.privono.PhotoRepository
import app.binding.ProfileBinding
import app.binding.StateBinding
import app.common.AppUtils
import handlers.ActionHandler
import model.Avatar
import app.model.DefaultAvatar
import app.model.ImageAvatar
import app.model.Instructor
import app.base.CustomLayout
import app.base.RoomActionItem
import app.base.RoomActionOption
import picker.ImagePickerLauncher
import util.registerImagePicker
import coursemanagement.CourseSettingsViewModel
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import net.ralterex.medad.course_management.R

class PrivoNoFragment : BindingFragment<ProfileBinding>() {

    private val settingsViewModel: CourseSettingsViewModel by activityViewModels()
    private val searchViewModel: PhotoRepository by viewModels()
    private var dialogBinding: StateBinding? = null
    private var selectedBitmap: android.graphics.Bitmap? = null
    lateinit var teachersAdapter: MixedListAdapter
    private var courseType: CourseType = CourseType.INSTITUTE

    private lateinit var imagePicker: ImagePickerLauncher

    override fun createBinding(): ProfileBinding = ProfileBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.apply {

            // Adapter actions are routed by index into the view model; a retry reopens the edit
            // dialog for the teacher at that index.
            teachersAdapter = MixedListAdapter { action ->
                when (action) {
                    is ActionHandler.DeleteItem  -> settingsViewModel.removeTeacher(action.index)
                    is ActionHandler.EditItem    -> showTeacherDialog(action.item, action.index)
                    is ActionHandler.RetryUpload -> showTeacherDialog(settingsViewModel.getTeacher(action.index), action.index)
                    is ActionHandler.ClickItem   -> Unit
                }
            }
            list.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = teachersAdapter
            }

            imagePicker = registerImagePicker(false) {
                searchViewModel.search(query = it.first)
                requireActivity().showAsUp()
            }


        }
        // A non-null stored query means an existing entry is being redefined, so the secondary
        // button, the redefinition label and the expanded actions are shown; otherwise the screen
        // starts in add mode.
        if(settingsViewModel.stateHolder.query.value != null) {
            binding.apply {
                secondaryButton.isVisible = true
                submitButton.text = getString(R.string.redfinition)
                toggle.isChecked = true
                actions.isVisible = true
            }
        }else{
            binding.apply {
                secondaryButton.isVisible = false
                submitButton.text = getString(R.string.add)
                toggle.isChecked = false
                actions.isVisible = false
            }
        }
        binding.apply {
            toggle.setOnCheckedChangeListener { _, isChecked ->
                binding.actions.isVisible=isChecked
            }

            submitButton.setOnClickListener {
                // Dropping the dialog binding so a stale dialog view is not referenced after
                // submitting.
                dialogBinding = null
                // Debounced for 1500 ms so repeated taps do not submit more than once.
                debounce(1500, true) { settingsViewModel.submit() }
            }
            secondaryButton.setOnClickListener {
                dialogBinding = null
                // Clearing both view models before leaving resets the stored query and the search
                // results together.
                debounce(1500, true) {
                    settingsViewModel.clean()
                    searchViewModel.clean()
                    requireActivity().showAsUp()
                }
            }

            primaryButton.setOnClickListener {
                dialogBinding = null
                withUser {
                    // Initials are the uppercased first character of the display name, e.g. "sara"
                    // gives "S"; a blank name gives an empty string rather than failing on
                    // first().
                    settingsViewModel.addTeacher(user.getProfileUrl().orEmpty() ,user.getDisplayName(),user.getDisplayName().takeIf(String::isNotBlank)?.first()?.uppercaseChar()?.toString()?.trim().orEmpty())
                }
            }


            toolbar.backButton.setOnClickListener { requireActivity().finish() }

            imageHolder.setOnClickListener {
                showImageOptions(false, { imagePicker.launch() }, {})
            }
        }

        // Receives the cropped image Uri; a result without a Uri is ignored.
        parentFragmentManager.setFragmentResultListener(
            "cropper_request",
            this,
            FragmentResultListener { _: String, bundle: Bundle ->
                val newImage = bundle.parcelable<Uri>(ImageCropper.KEY_RESULT_URI) ?: return@FragmentResultListener

                // A cropped image whose Uri is already in the photo list is not added a second
                // time; the user gets a message instead.
                val exists = settingsViewModel.stateHolder.photos.value.any { it.uri == newImage }
                if (!exists) settingsViewModel.addPhoto(newImage)
                else          settingsViewModel.showMessage(R.string.image_exist)
            }
        )
        // Every text change searches with the current text when it is not blank, and clears the
        // stored query when it is blank.
        binding.nameInput.addTextChangedListener(afterTextChanged = { _ ->
                iconManager(
                    binding.nameLayout,
                    result = Result.success(""),
                    onError = { settingsViewModel.showMessage(it) },
                    onSuccess = { result -> if(result.isNotBlank()) searchViewModel.search(result) else settingsViewModel.onQuery(query = null) })

        })

        // Collection runs in the fragment's lifecycle scope, so it stops when the fragment is
        // destroyed.
        lifecycleScope.launch {
            settingsViewModel.stateValue.collectState { state ->
                state.onState {
                    // Every emitted state replaces the whole teacher list and rebinds the avatar.
                    teachersAdapter.updateList(it.contries.teachers)
                    bindAvatar(it.avatar)
                }
            }
        }

        // Re-runs the stored query so results are repopulated when the view is recreated.
        val type = (settingsViewModel.stateHolder.query.value as String?)
        if(type!=null) {
            searchViewModel.search(type)
        }

    }


    /**
     * Hides all three avatar views first so that exactly the one matching the avatar type is shown
     * afterwards.
     */
    private fun bindAvatar(avatar: Avatar?) {
        binding.apply {
            avatarPlaceholder.isVisible = false
            avatarImage.isVisible = false
            avatarCard.isVisible = false

            when (avatar) {

                is ImageAvatar -> {
                    avatarImage.isVisible = true
                    Glide.with(requireContext())
                        .load(avatar.url)
                        .b()
                        .into(avatarImage)
                }

                is DefaultAvatar -> {
                    avatarCard.isVisible = true
                    avatarInitials.text = avatar.initials
                    try {
                        // parseColor throws on a malformed colour string, so the overlay colour is
                        // used as the fallback.
                        avatarCard.setCardBackgroundColor(Color.parseColor(avatar.backgroundColor))
                    } catch (e: Exception) {
                        avatarCard.setCardBackgroundColor(requireContext().getColor(R.color.overlay))
                    }
                }

                // With no avatar, the placeholder is shown and the image view is cleared so a
                // previously loaded picture does not remain.
                null -> {
                    avatarPlaceholder.isVisible = true
                    avatarImage.isVisible = true
                    avatarImage.setImageDrawable(null)
                }
            }
        }
    }


    private fun showTeacherDialog(teacher: Instructor?, position: Int) {
        StateBinding.inflate(layoutInflater).also {
            dialogBinding = it
        }.apply {
            // Seeded from the teacher being edited so that saving without picking a new image
            // keeps the current one; stays null when adding a new teacher.
            selectedBitmap=teacher?.image
            if(teacher!=null) {
                titleText.setText(teacher.name)
                subtitle.setText(teacher.headline)
                description.setText(teacher.biography)
                imageOne.text = getString(R.string.done)
                val image = teacher.image
                // A teacher's own bitmap takes precedence over the avatar; the avatar branches are
                // used only when no bitmap is set.
                if (image != null) {
                    try {
                        Glide.with(root.context).load(image).b().into(imageTwo)
                        imageThree.isVisible = false
                    } catch (_: Exception) {

                    }
                } else {
                    imageThree.isVisible = false
                    imageTwo.isVisible = false
                    titleLabel.isVisible = false

                    when (val avatar = teacher.avatar) {

                        is ImageAvatar -> {
                            imageTwo.isVisible = true
                            Glide.with(root.context)
                                .load(avatar.url)
                                .b()
                                .into(imageTwo)
                        }

                        is DefaultAvatar -> {
                            titleLabel.isVisible = true
                            titleAction.text = avatar.initials
                            try {
                                // Same fallback as the screen avatar: a colour string that cannot
                                // be parsed falls back to the overlay colour.
                                titleLabel.setCardBackgroundColor(Color.parseColor(avatar.backgroundColor))
                            } catch (e: Exception) {
                                titleLabel.setCardBackgroundColor(root.context.getColor(R.color.overlay))
                            }
                        }

                        null -> {
                            imageThree.isVisible = true
                            imageTwo.isVisible = true
                            imageTwo.setImageDrawable(null)
                        }
                    }
                }
            }else{
                imageOne.text = getString(R.string.insert)
            }

            val builder = AppUtils.showBindingDialog(requireContext(), this, true)


            imageStatut.setOnClickListener {
                // Posted so that the options sheet opens after the current click has finished
                // being handled.
                it.post {
                    showImageOptions(
                        canDelete = selectedBitmap!=null,
                        onChoose = { imagePicker.launch { selectedBitmap=it } },
                        onDelete = {
                            selectedBitmap=null
                            imageThree.isVisible = false
                            imageTwo.isVisible = false
                            titleLabel.isVisible = true
                            titleAction.text = (teacher?.avatar as? DefaultAvatar)?.initials
                            imageStatut.invalidate()
                        }
                    )
                }
            }

            cancelButton.setOnClickListener {
                builder.dismiss()
            }
            imageOne.setOnClickListener{
                val name = titleText.text?.toString().orEmpty()
                val occupation = subtitle.text?.toString().orEmpty()
                val biography = description.text?.toString().orEmpty()

                // Name and headline are required; if either is blank the dialog stays open and
                // nothing is saved. Biography may be empty.
                if (name.isNotBlank() && occupation.isNotBlank()) {
                    settingsViewModel.updateTeacher(
                        position = position,
                        instructor = Instructor(
                            image = selectedBitmap,
                            name = name,
                            headline = occupation,
                            biography = biography
                        )
                    )
                    builder.dismiss()
                }

            }

        }
    }




    private fun showImageOptions(canDelete:Boolean, onChoose: () -> Unit, onDelete: () -> Unit) {
        // 2131558751 is the layout used for the "choose image" row
        val options = mutableListOf<RoomActionOption>(CustomLayout("choose_image", 2131558751) { imagePicker.launch() })
        // The delete option is offered only when there is something to delete, as decided by the
        // caller.
        if (canDelete) options.add(RoomActionItem("delete_image", R.string.remove, R.drawable.trash, R.color.error, R.color.error))
        showOptionsSheet(
            title = getString(R.string.photo),
            options = options,
            onAction = { id ->
                when (id) {
                    "choose_image" -> onChoose()
                    "delete_image" -> onDelete()
                }
            }
        )
    }
}
