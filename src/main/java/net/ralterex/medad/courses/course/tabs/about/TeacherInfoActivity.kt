/*
 * Reads an Instructor parcelable from the "course_teacher" intent extra and fills the teacher's
 * name, headline, biography and avatar into the inflated binding views. If the extra is missing,
 * the activity finishes without filling anything. The avatar either loads a remote image with
 * Glide or shows initials on a coloured background. Hilt wiring is set up here too: a lazily built
 * component manager, an injector registered from the initializer, and a view model factory that
 * wraps the default one.
 */
package net.ralterex.medad.courses.course.tabs.about

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.component.ComponentManager
import app.core.AssistantBaseActivity
import app.inject.ActivityInjector
import app.model.DefaultAvatar
import app.model.ImageAvatar
import app.model.Instructor
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import databinding.ActivityTeacherInfoBinding

/**
 * Shows the details of a course teacher passed in the intent, with a back
 * button in the toolbar.
 */
@AndroidEntryPoint
class TeacherInfoActivity : AssistantBaseActivity<ActivityTeacherInfoBinding>(), ComponentManager {

    /**
     * Built lazily, so the Hilt component is only created on the first generatedComponent() call
     * and not while the activity is being constructed.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    init {
        // Registered in the initializer so the listener is already in place when onCreate fires
        // the context-available callback, which runs injection before the activity's own setup.
        addOnContextAvailableListener(ActivityInjector(this, 19))
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the superclass factory, so view models obtained through this activity go through
     * Hilt's activity factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Inflates with the activity's own layoutInflater and no parent view.
     */
    override fun createBinding(): ActivityTeacherInfoBinding {
        return ActivityTeacherInfoBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 33 and above the typed overload is used, and older versions fall back to the
        // deprecated generic one; both yield null when the extra is absent.
        val instructor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("course_teacher", Instructor::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Instructor>("course_teacher")
        }

        // A missing instructor closes the screen at once, so none of the views below are touched.
        if (instructor == null) {
            finish()
        } else {
            // Fill texts
            binding.teacherName.text = instructor.name
            binding.teacherHeadline.text = instructor.headline
            binding.teacherBio.text = instructor.biography

            // Load profile avatar
            val avatar = instructor.avatar
            // If the avatar matches neither type, neither branch runs and both avatar views keep
            // their layout visibility.
            if (avatar is app.model.ImageAvatar) {
                // The initials card is removed from the layout entirely, so only the round image
                // shows.
                binding.teacherInitialsCard.visibility = View.GONE
                binding.teacherImage.visibility = View.VISIBLE
                Glide.with(this)
                    .load(avatar.url)
                    .circleCrop()
                    .into(binding.teacherImage)
            } else if (avatar is app.model.DefaultAvatar) {
                // INVISIBLE keeps the image's space in the layout while the initials card is
                // shown, unlike the GONE used for the card in the other branch.
                binding.teacherImage.visibility = View.INVISIBLE
                binding.teacherInitialsCard.visibility = View.VISIBLE
                binding.teacherInitials.text = avatar.initials
                try {
                    // parseColor accepts strings such as "#FF5722" or "#80FF5722" and throws for
                    // anything it cannot read.
                    val bgColor = Color.parseColor(avatar.backgroundColor)
                    binding.teacherInitials.setBackgroundColor(bgColor)
                } catch (e: Exception) {
                    // Any exception from parsing, such as a malformed colour string, falls back to
                    // this fixed resource colour.
                    binding.teacherInitials.setBackgroundColor(getColor(2131100458))
                }
            }
        }

        // Setup standard top back button
        binding.toolbar.setNavigationOnClickListener { finish() }
    }
}
