/*
 * Runs the screen that creates or edits a course: the course image, a toggle, the action buttons
 * and a list of instructors that are edited in a dialog. onViewCreated sets up the list, two image
 * pickers and the buttons, then listens for the crop sheet's result and starts collecting the
 * screen's states. A cropped course image goes to the fragment's view model as its bitmap state. A
 * teacher's image is kept in selectedBitmap and shown in the dialog that dialogBinding holds, and
 * courseType decides which of the two a crop result goes to. Saving the dialog passes a new
 * Instructor and its row position to updateTeacher.
 */
package net.ralterex.medad.course_management.privoNo

import app.ui.adapter.MixedListAdapter
import app.privono.HiltFragmentBase as BindingFragment
import privono.CourseType
import app.privono.PhotoRepository
import app.binding.ProfileBinding
import app.privono.TeacherDialogBinding as StateBinding
import app.common.AppUtils
import handlers.ActionHandler
import app.model.Avatar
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.privono.ItemActionHandler
import app.privono.PrivoNoCallback2
import app.privono.appkinds.PrivoNoCheckListener
import app.privono.PrivoNoClickHandler
import app.privono.collectPrivoNo
import app.privono.imageHolder
import app.privono.avatarPlaceholder
import app.privono.avatarImage
import app.privono.avatarCard
import app.privono.avatarInitials
import app.privono.parcelable
import app.privono.b
import app.privono.showOptionsSheet
import app.privono.updateTeacher
import net.ralterex.medad.course_management.R

/**
 * The course id comes from the activity-scoped settings view model. Course loading and image state
 * live in the fragment-scoped one.
 */
class PrivoNoFragment : BindingFragment<ProfileBinding>() {

    /**
     * This is read once in onViewCreated, so the whole screen is set up for either a new course or
     * an existing one.
     */
    val settingsViewModel: CourseSettingsViewModel by activityViewModels()
    val searchViewModel: PhotoRepository by viewModels()
    /**
     * The binding of the teacher dialog opened last. showTeacherDialog sets it so that
     * showTeacherImage can update that dialog when a crop result arrives.
     */
    private var dialogBinding: StateBinding? = null
    /**
     * The image the dialog's save puts into the Instructor. It is seeded from the teacher being
     * edited, replaced by a crop result and cleared by the delete option.
     */
    var selectedBitmap: android.graphics.Bitmap? = null
    lateinit var teachersAdapter: MixedListAdapter
    /**
     * This picks where a crop result goes: INSTITUTE sends it to the course image and any other
     * value sends it to the teacher dialog. The teacher picker sets TEACHER.
     */
    var courseType: CourseType = CourseType.INSTITUTE

    /**
     * This picker is launched from the teacher dialog's image options.
     */
    private lateinit var imagePicker: ImagePickerLauncher

    override fun createBinding(): ProfileBinding = ProfileBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.apply {

            // Row actions of the instructors list: delete asks first (ItemActionHandler), edit and a
            // failed image upload reopen the dialog for that instructor.
            teachersAdapter = MixedListAdapter { action ->
                when (action) {
                    is ActionHandler.DeleteItem  -> ItemActionHandler(this@PrivoNoFragment, action.item, action.index)("delete")
                    is ActionHandler.EditItem    -> showTeacherDialog(action.item, action.index)
                    is ActionHandler.RetryUpload -> showTeacherDialog(action.item, action.index)
                    is ActionHandler.ClickItem   -> Unit
                }
            }
            list.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = teachersAdapter
            }

            // The teacher dialog's image; the course (institute) image is picked as a document
            // and goes through the crop sheet (PrivoNoCallback2).
            imagePicker = registerImagePicker(false) { uri ->
                courseType = CourseType.TEACHER
                // The target is marked before the upload, so a crop result that follows goes to
                // the teacher dialog and not to the course image.
                searchViewModel.uploadPhoto(uri)
            }
            // OpenDocument hands back null when the user leaves the picker without choosing a
            // file, and then nothing happens.
            imagePickerLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
                if (uri != null) PrivoNoCallback2(this@PrivoNoFragment, 1)(uri)
            }
        }
        // With a course id the screen edits that course (its details are loaded, and it can be
        // deleted); without one it creates a new course.
        val courseId = settingsViewModel.courseId.value
        binding.apply {
            secondaryButton.isVisible = courseId != null
            submitButton.text = getString(if (courseId != null) R.string.redfinition else R.string.add)
            toggle.isChecked = courseId != null
            actions.isVisible = courseId != null
            // The same handler classes serve several views, and the number passed with the
            // fragment selects each view's action.
            toggle.setOnCheckedChangeListener(PrivoNoCheckListener(0, this@PrivoNoFragment))
            submitButton.setOnClickListener(PrivoNoClickHandler(this@PrivoNoFragment, 0))
            secondaryButton.setOnClickListener(PrivoNoClickHandler(this@PrivoNoFragment, 1))
            primaryButton.setOnClickListener(PrivoNoClickHandler(this@PrivoNoFragment, 2))
            imageHolder.setOnClickListener(PrivoNoClickHandler(this@PrivoNoFragment, 4))
            // The error panel's button loads the course again.
            toolbar.actionButton.setOnClickListener { courseId?.let { searchViewModel.loadCourse(it) } }
        }

        // The crop sheet's result: the course (institute) image, or the open teacher dialog's
        // image, by the image target chosen when the picker was opened.
        parentFragmentManager.setFragmentResultListener(
            "cropper_request",
            this,
            FragmentResultListener { _: String, bundle: Bundle ->
                val cropped = bundle.parcelable<Bitmap>("cropped_bitmap") ?: return@FragmentResultListener
                // For example, with courseType still INSTITUTE the crop becomes the course bitmap
                // state, and after the teacher picker has set TEACHER it goes to showTeacherImage.
                // A bundle without a bitmap was already dropped on the line above.
                if (courseType == CourseType.INSTITUTE) searchViewModel.bitmapState.value = cropped
                else showTeacherImage(cropped)
            }
        )

        // The screen's states are collected while its view is started (PrivoNoStartLambda).
        viewLifecycleOwner.lifecycleScope.launch { collectPrivoNo() }
        // The course is only loaded on first creation. After a configuration change the
        // fragment-scoped view model survives and keeps what it loaded, so it is not fetched
        // again.
        if (courseId != null && savedInstanceState == null) searchViewModel.loadCourse(courseId)
    }

    /** Shows [image], cropped, as the open teacher dialog's image and keeps it for the save. */
    fun showTeacherImage(image: Bitmap) {
        selectedBitmap = image
        // With no dialog open, dialogBinding is null and only selectedBitmap changes.
        dialogBinding?.apply {
            // The other two image views are hidden so that only the cropped image shows.
            imageThree.isVisible = false
            titleLabel.isVisible = false
            imageTwo.isVisible = true
            imageTwo.setImageBitmap(image)
        }
    }

    /** The course image picker (an image document; PrivoNoCallback 0 and 3 open it). */
    lateinit var imagePickerLauncher: ActivityResultLauncher<Array<String>>


    /**
     * Shows an avatar in the screen's avatar views. All three views are hidden first, and then the
     * avatar's type decides which of them come back.
     */
    fun bindAvatar(avatar: Avatar?) {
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
                        // Color.parseColor throws for a string it can't read, so a bad color falls
                        // back to the overlay color and does not crash the screen.
                        avatarCard.setCardBackgroundColor(Color.parseColor(avatar.backgroundColor))
                    } catch (e: Exception) {
                        avatarCard.setCardBackgroundColor(requireContext().getColor(R.color.overlay))
                    }
                }

                // With no avatar, the placeholder shows over an emptied image view.
                null -> {
                    avatarPlaceholder.isVisible = true
                    avatarImage.isVisible = true
                    avatarImage.setImageDrawable(null)
                }
            }
        }
    }


    /**
     * Opens the dialog that adds a teacher (when teacher is null) or edits the teacher at
     * position, with its fields filled in. Each call inflates a new binding and stores it in
     * dialogBinding, so crop results reach this dialog rather than an earlier one.
     */
    fun showTeacherDialog(teacher: Instructor?, position: Int) {
        StateBinding.inflate(layoutInflater).also {
            dialogBinding = it
        }.apply {
            // Resetting here means a new teacher starts without the previous dialog's image. An
            // edit keeps its old image unless it is replaced or deleted.
            selectedBitmap=teacher?.image
            if(teacher!=null) {
                titleText.setText(teacher.name)
                subtitle.setText(teacher.headline)
                description.setText(teacher.biography)
                imageOne.text = getString(R.string.done)
                val image = teacher.image
                // A stored bitmap takes precedence over the avatar.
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

                    // Without a bitmap, the avatar cases from bindAvatar are applied to the
                    // dialog's own views.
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

            // The dialog is shown before the listeners below are set, and they use builder to
            // close it.
            val builder = AppUtils.showBindingDialog(requireContext(), this, true)


            imageStatut.setOnClickListener {
                // canDelete is read when the sheet opens, so it reflects a delete or a crop made
                // earlier in this same dialog.
                it.post {
                    showImageOptions(
                        canDelete = selectedBitmap!=null,
                        onChoose = { imagePicker.launch() },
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
            // The fields are read at click time, and a null text becomes an empty string.
            imageOne.setOnClickListener{
                val name = titleText.text?.toString().orEmpty()
                val occupation = subtitle.text?.toString().orEmpty()
                val biography = description.text?.toString().orEmpty()

                // Name and headline are required and the biography may be empty. If either
                // required field is blank, the click does nothing and the dialog stays open.
                if (name.isNotBlank() && occupation.isNotBlank()) {
                    // The Instructor is built from the dialog's fields and selectedBitmap, and
                    // position tells updateTeacher which row it is for.
                    updateTeacher(
                        position = position,
                        instructor = Instructor(
                            image = selectedBitmap,
                            name = name,
                            headline = occupation,
                            biography = biography
                        )
                    )
                    // The dialog closes only after a save.
                    builder.dismiss()
                }

            }

        }
    }




    /**
     * Builds the photo sheet. The choose row is always offered, the delete row only when canDelete
     * is true, and the id of the chosen row is routed to the matching callback.
     */
    fun showImageOptions(canDelete:Boolean, onChoose: () -> Unit, onDelete: () -> Unit) {
        // 2131558751 is the layout used for the "choose image" row
        val options = mutableListOf<RoomActionOption>(CustomLayout("choose_image", 2131558751) { })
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
