/*
 * Builds the video lesson screen by looking up its views one by one, then wires three tab pages,
 * the player controls and back handling in onCreate. The intent extras fill hashId and contentId,
 * and the content is enrolled through ContentViewModel only when both are present. State
 * collection starts in lifecycleScope, and setFullScreen reshapes the layout and the window for
 * landscape playback.
 */
package net.ralterex.medad.lesson

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.api.FlashcardsApi
import app.core.AssistantBaseActivity
import app.course.content.ContentViewModel
import app.course.content.LessonListFragment
import app.course.content.PlaceholderFragment
import app.course.content.PlayerMenuAction
import app.course.content.StateCollectorCoroutine
import app.course.content.collectPlayerState
import app.course.content.collectWhenStarted
import app.course.content.enrollContent
import app.inject.ActivityInjector
import app.player.controls.FullscreenToggler
import app.ui.bindings.CoursePlayerBinding
import base.ViewPagerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import connection.ConnectionManager
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import net.ralterex.medad.core_ui.view.CoreShimmerView
import net.ralterex.medad.flashcards.FlashCardsFragment
import net.ralterex.medad.lib_player.ui.SHPlayerView

/**
 * Plays one video lesson of a course: the player in a collapsing app bar with the lesson and course
 * titles, the lesson tabs below, and fullscreen, speed and quality controls. Started with the course
 * id ([EXTRA_HASH_ID]), the content id ([EXTRA_CONTENT_ID]) and the course name ([EXTRA_COURSE_NAME]).
 */
class VideoLessonContainerActivity : AssistantBaseActivity<CoursePlayerBinding>() {

    /**
     * Keys of the intent extras read in onCreate; a missing extra leaves the matching field null.
     */
    companion object {
        const val EXTRA_HASH_ID = "hash_id"
        const val EXTRA_CONTENT_ID = "content_id"
        const val EXTRA_COURSE_NAME = "course_name"
    }

    init {
        // Registered in init so the listener is already in place when onCreate calls the
        // context-available listeners.
        addOnContextAvailableListener(ActivityInjector(this, 8))
    }

    /**
     * Field injection fills this; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var flashCardsApi: FlashcardsApi

    /**
     * Activity-scoped and created on first access; the same instance survives configuration
     * changes such as a rotation, so work in its viewModelScope outlives a recreated activity.
     */
    val viewModel: ContentViewModel by viewModels()

    /** The course id, or null when the screen was started without one. */
    var hashId: String? = null

    /** The video content id, or null when the screen was started without one. */
    var contentId: String? = null

    /**
     * Looks up each view by id under the inflated root and builds CoursePlayerBinding only when
     * all of them are found; id tracks the lookup in progress so that the exception can name a
     * resource.
     */
    override fun createBinding(): CoursePlayerBinding {
        val view = layoutInflater.inflate(R.layout.activity_video_lesson_container, null, false)
        var id = R.id.status_layout
        val statusView = ViewBindings.findChildViewById<View>(view, id)
        // Without the status layout no other view is looked up, and the exception names
        // status_layout.
        if (statusView != null) {
            val statusBinding = ConnectionManager.bind(statusView)
            id = R.id.video_error_scroll
            val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, id)
            id = R.id.video_header_layout
            val headerLayout = ViewBindings.findChildViewById<LinearLayout>(view, id)
            id = R.id.video_app_bar
            val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, id)
            id = R.id.video_shimmer
            val shimmerView = ViewBindings.findChildViewById<CoreShimmerView>(view, id)
            id = R.id.video_content_frame
            val contentFrame = ViewBindings.findChildViewById<FrameLayout>(view, id)
            id = R.id.video_collapsing_toolbar
            val collapsingToolbar = ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, id)
            id = R.id.video_course_title
            val titleText = ViewBindings.findChildViewById<TextView>(view, id)
            id = R.id.video_tabs_container
            val tabsContainer = ViewBindings.findChildViewById<LinearLayout>(view, id)
            id = R.id.video_player
            val playerView = ViewBindings.findChildViewById<SHPlayerView>(view, id)
            id = R.id.video_tabs
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id)
            id = R.id.video_lesson_title
            val subtitleText = ViewBindings.findChildViewById<TextView>(view, id)
            id = R.id.video_bottom_container
            val bottomContainer = ViewBindings.findChildViewById<LinearLayout>(view, id)
            id = R.id.video_pager
            val pager = ViewBindings.findChildViewById<ViewPager2>(view, id)
            // A single missing view sends control to the throw below instead of building a partial
            // binding.
            if (scrollView != null && headerLayout != null && appBar != null && shimmerView != null &&
                contentFrame != null && collapsingToolbar != null && titleText != null && tabsContainer != null &&
                playerView != null && tabLayout != null && subtitleText != null && bottomContainer != null &&
                pager != null
            ) {
                // The cast requires the layout root to be a CoordinatorLayout; any other root
                // throws ClassCastException.
                return CoursePlayerBinding(
                    view as CoordinatorLayout, statusBinding, scrollView, headerLayout, appBar, shimmerView,
                    contentFrame, collapsingToolbar, titleText, tabsContainer, playerView, tabLayout,
                    subtitleText, bottomContainer, pager,
                )
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getStringExtra gives null when the extra is absent, and the enrollment check below
        // depends on that.
        hashId = intent.getStringExtra(EXTRA_HASH_ID)
        contentId = intent.getStringExtra(EXTRA_CONTENT_ID)

        // Same pages as the text lesson: 0 educational, 1 flash cards, 2 lesson list.
        val fragments = listOf<Fragment>(PlaceholderFragment(), FlashCardsFragment(), LessonListFragment())
        // The adapter must be set before attach(), because TabLayoutMediator reads it to create
        // one tab per page.
        binding.pager.adapter = ViewPagerAdapter(this, fragments)
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = when (position) {
                0 -> "آموزشی"
                1 -> "فلش‌کارت"
                2 -> "درس‌نامه"
                else -> null
            }
        }.attach()

        val playerView = binding.playerView
        playerView.onOrientationChanged(this)
        // The player's back button and the system back callback below both run PlayerMenuAction
        // with 0; the settings button uses 2.
        playerView.setOnBackClickListener(PlayerMenuAction(this, 0))
        playerView.setOnSettingsClickListener(PlayerMenuAction(this, 2))
        playerView.setOnFullScreenClickListener {
            lifecycleScope.launch {
                // The !! throws if the controller layout has no fullscreen_click view; the
                // coroutine is cancelled if the activity is destroyed before it finishes.
                FullscreenToggler(playerView, playerView.binding.controllerView.findViewById<ImageView>(R.id.fullscreen_click)!!, this@VideoLessonContainerActivity)()
            }
        }
        // Back leaves fullscreen first, and closes the screen otherwise.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The callback is enabled from the start and tied to this activity's lifecycle, so it
            // takes every back press while the activity is started. The dispatcher's default
            // finish never runs, and closing depends on PlayerMenuAction.
            override fun handleOnBackPressed() {
                PlayerMenuAction(this@VideoLessonContainerActivity, 0)()
            }
        })

        val courseId = hashId
        val videoId = contentId
        // Enrollment runs only when both ids arrived. viewModelScope keeps it running across a
        // rotation, but every onCreate, including one after a recreation, launches it again.
        if (courseId != null && videoId != null) {
            viewModel.viewModelScope.launch { viewModel.enrollContent(courseId, videoId) }
        }
        lifecycleScope.launch { collectWhenStarted() }
    }

    /** Collects the lesson state and the playback position while the screen is started. */
    suspend fun collectActivityState() = coroutineScope {
        // coroutineScope returns only after both children finish; a failure in either one cancels
        // the other and is rethrown to the caller.
        launch(block = StateCollectorCoroutine(this@VideoLessonContainerActivity))
        launch { collectPlayerState() }
    }

    /**
     * Enters fullscreen: landscape, the player fills the screen, the tabs are hidden and the system
     * bars go away (FullscreenToggler undoes each step on exit).
     */
    fun setFullScreen() {
        // Sensor landscape lets the device pick either landscape direction instead of locking one.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        binding.collapsingToolbar.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.appBar.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The tab row and pager leave the screen while the app bar, now full height, holds the
        // player.
        binding.tabsContainer.isVisible = false
        binding.pager.isVisible = false
        binding.contentFrame.isVisible = true
        (binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0
        // Lets the window draw where the system bars were, so hiding them leaves no empty strip.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        // A swipe from the edge shows the bars for a while, and they then hide again.
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        if (Build.VERSION.SDK_INT < 30) {
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}
