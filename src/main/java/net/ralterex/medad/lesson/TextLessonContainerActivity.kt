/*
 * Shows a text lesson with a PDF viewer and a bottom sheet holding a three-page pager with tabs.
 * The sheet cannot be hidden and starts collapsed. Dragging is off, so it moves only when the
 * header is tapped (expand) or the floating button is tapped (collapse). As the sheet slides, a
 * callback fades the mini player. Window insets go through CoreInsets, and a shimmer loading
 * coroutine starts last in the lifecycle scope.
 */
package net.ralterex.medad.lesson

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.api.FlashcardsApi
import app.data.appkinds.RoleFilterReset
import app.inject.ActivityInjector
import app.core.AssistantBaseActivity
import base.ViewPagerAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import insets.CoreInsets
import javax.inject.Inject
import kotlinx.coroutines.launch
import lessonbindings.TextLessonContainerBinding
import app.course.content.LessonListFragment
import app.course.content.PlaceholderFragment
import app.course.content.ShimmerLoadingCoroutine
import net.ralterex.medad.flashcards.FlashCardsFragment

@AndroidEntryPoint
class TextLessonContainerActivity : AssistantBaseActivity<TextLessonContainerBinding>() {
    init {
        // The listener is added in init so that injection runs once a context exists, which is
        // before onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 7))
    }

    override fun createBinding() = TextLessonContainerBinding.inflate(layoutInflater)

    @Inject lateinit var flashCardsApi: FlashcardsApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The list order defines the page positions 0 to 2, which the tab label switch below
        // relies on. A fourth page would get a null tab text unless the switch gains a matching
        // case.
        val fragments = listOf<Fragment>(
            PlaceholderFragment(),
            FlashCardsFragment(),
            LessonListFragment()
        )

        binding.playerBottomSheet.viewPager.adapter = ViewPagerAdapter(this, fragments)

        TabLayoutMediator(binding.playerBottomSheet.tabs, binding.playerBottomSheet.viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> "آموزشی"
                1 -> "فلش‌کارت"
                2 -> "درس‌نامه"
                else -> null
            }
        }.attach()

        // One page on each side of the current page stays alive, so moving to a neighbouring tab
        // does not recreate it.
        binding.playerBottomSheet.viewPager.offscreenPageLimit = 1

        // Register the ready listener and call it right away if the viewer is already initialized
        val pdfViewer = binding.pdfViewer
        val pdfReadyListener = RoleFilterReset(4)
        // onReady keeps the listener for a viewer that becomes ready later, and calls it at once
        // when the viewer is already initialized.
        pdfViewer.onReady { pdfReadyListener(it) }

        val sheetBehavior = BottomSheetBehavior.from(binding.playerBottomSheet.sheetRoot)

        val bsc0 = CoreInsets(binding.muteController, sheetBehavior, this, binding.playerBottomSheet.miniPlayerContainer)
        // The listener is set on the root, so each insets pass reaches the views and the sheet
        // behavior handed to CoreInsets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, bsc0)


        // Set behavior properties
        sheetBehavior.apply {
            isHideable = false
            state = BottomSheetBehavior.STATE_COLLAPSED
            // With dragging off and hiding off, the sheet changes state only through the two click
            // listeners below.
            isDraggable = false
        }

        // Stop the nested scrolling on the inner ViewPager's RecyclerView
        val recyclerView = binding.playerBottomSheet.viewPager.getChildAt(0) as? RecyclerView
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0. The as? cast turns this
        // step into a no-op if that child is anything else.
        recyclerView?.apply {
            isNestedScrollingEnabled = false
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }

        // Handle Interactions
        binding.playerBottomSheet.sheetHeader.setOnClickListener { sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED }
        // Both listeners only set the state. The callback below reacts to the movement that
        // follows.
        binding.fab.setOnClickListener { sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED }


        sheetBehavior.addBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(sheet: View, newState: Int) {
            }

            override fun onSlide(sheet: View, slide: Float) {
                // Because the sheet is not hideable, slide runs from 0 (collapsed) to 1
                // (expanded). The mini player is fully opaque when collapsed, at 0.5 alpha
                // halfway, and invisible when expanded.
                binding.playerBottomSheet.miniPlayerContainer.alpha = 1 - slide
            }
        })

        // The coroutine starts after all views and listeners are set up and is cancelled together
        // with the activity's lifecycle.
        lifecycleScope.launch(block = ShimmerLoadingCoroutine(this@TextLessonContainerActivity))
    }

    companion object {
        /** Read by helpers when this class is first touched (loads the class); carries no value. */
        @JvmField
        val classInitMarker: Int = 0
    }
}
