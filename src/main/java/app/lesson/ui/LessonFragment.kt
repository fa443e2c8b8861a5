/*
 * Shows the course curriculum in one RecyclerView, built by concatenating a header adapter with
 * either eight placeholder rows or the curriculum adapter. When the view is created, it starts
 * three collectors tied to the STARTED lifecycle. It then asks for the curriculum of the course
 * already held by the course page's view model. An online content opens a bottom sheet whose
 * button starts the join through ClickHandler(0). openLesson opens a content through
 * LessonNavigator with the course's id and title.
 */
package app.lesson.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.AccessSheetBinding
import app.filters.PlaceholderAdapter
import app.base.SuccessState
import app.courses.LessonNavigator
import app.model.Content
import app.model.ManageCourseDetails
import app.model.CourseNextContent
import app.core.BaseBindingFragment
import app.usermanagement.DismissResetListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import courses.forum.coroutines.appkinds.ClickHandler as RefreshClickHandler
import app.lesson.ui.appkinds.ClickHandler
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import databinding.FragmentLessonBinding
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import net.ralterex.medad.rooms.RoomsHomePresenter

/**
 * The lessons tab of the course page: the curriculum of the course (chapters that open to their
 * contents), a header suggesting the next content, and the sheet that joins an online content.
 */
class LessonFragment : BaseBindingFragment<FragmentLessonBinding>() {

    /** The course page's view model: [hashId] is the course shown. */
    val viewModel: net.ralterex.medad.courses.course.CourseViewModel by activityViewModels()

    /**
     * Scoped to this fragment, unlike viewModel, so the join and chapter states live only as long
     * as the fragment.
     */
    val contentViewModel: CourseViewModel by viewModels()

    /**
     * Both concat adapters share this one header instance, so the header row is the same whichever
     * list is shown.
     */
    val headerAdapter = LessonHeaderAdapter()
    val curriculumAdapter = CurriculumAdapter(this)
    val shimmerAdapter = PlaceholderAdapter(R.layout.item_expansion_placeholder, 8)
    val concatAdapter = ConcatAdapter(headerAdapter, curriculumAdapter)
    val concatShimmerAdapter = ConcatAdapter(headerAdapter, shimmerAdapter)

    var loadingDialog: Dialog? = null
    @JvmField
    var bottomSheetBinding: AccessSheetBinding? = null
    @JvmField
    var bottomSheet: BottomSheetDialog? = null
    val onlineSessionNavigator = RoomsHomePresenter()
    val lessonNavigator = LessonNavigator()

    /** View models come from the activity's Hilt component (ComponentProvider). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    /**
     * The binding is inflated without a parent and is not attached here.
     */
    override fun createBinding(): FragmentLessonBinding = FragmentLessonBinding.inflate(layoutInflater, null, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The list starts on the placeholder version; concatAdapter is the same header followed by
        // the real curriculum.
        binding.recyclerView.adapter = concatShimmerAdapter
        binding.errorLayout.button.setOnClickListener(RefreshClickHandler(8, this))
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels all three collectors when the view drops below STARTED and
            // restarts them on return, so no update reaches a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { ObserveOnlineSessionCoroutine(this@LessonFragment)(this) }
                launch { ObserveStateCoroutine(this@LessonFragment)(this) }
                // This collector runs in the block's own coroutine, after the two launches.
                // Collecting a state flow suspends until cancelled, so any launch placed after it
                // would never start.
                contentViewModel.scope.collect(StateCollector(2, this@LessonFragment))
            }
        }
        // The curriculum is loaded once the course page knows its course.
        viewModel.hashId.value?.let { contentViewModel.handleRefresh(it) }
    }

    /** Opens the join sheet of an online content; its button joins through ClickHandler(0). */
    fun showAccessSheet(content: Content) {
        // A new sheet and binding are made on every call, and the fields' earlier references are
        // replaced.
        val sheetBinding = AccessSheetBinding.inflate(layoutInflater, null, false)
        sheetBinding.title.text = content.title
        sheetBinding.btnAction.setOnClickListener(ClickHandler(0, this, content))
        val sheet = BottomSheetDialog(requireContext())
        sheet.setContentView(sheetBinding.root)
        sheet.setOnDismissListener(DismissResetListener(3, this))
        // They are kept in fields because the click handler and the dismiss listener receive only
        // the fragment, not the sheet.
        bottomSheetBinding = sheetBinding
        bottomSheet = sheet
        sheet.show()
    }

    /** Opens a video content in the video lesson screen, with the course's id and title. */
    fun openLesson(content: Content) {
        // The title comes from the course page's state only when that state is a success holding
        // ManageCourseDetails; otherwise an empty title is passed. Without a course id, nothing is
        // opened.
        val details = (viewModel.uiState.value as? SuccessState<*>)?.data as? ManageCourseDetails
        lessonNavigator.openLesson(requireActivity(), viewModel.hashId.value ?: return, details?.title.orEmpty(), content.id)
    }

    /** The header row: the content the course suggests to continue with, hidden when none. */
    class LessonHeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The adapter does not notify itself when this value changes, so whoever sets it must
         * trigger the rebind.
         */
        var suggestedContent: CourseNextContent? = null

        /**
         * There is always one row, even with no suggestion; the row is then GONE rather than
         * removed, so positions in the concat stay fixed.
         */
        override fun getItemCount(): Int = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_lesson_header, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The header layout's root must be a TextView, or this cast fails.
            val text = holder.itemView as TextView
            val next = suggestedContent
            text.visibility = if (next == null) View.GONE else View.VISIBLE
            if (next != null) text.text = text.context.getString(R.string.lesson_next_content, next.title)
        }
    }
}
