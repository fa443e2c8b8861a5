/*
 * Binds one chapter row: a header click passes the row's adapter position to onToggle, and the
 * error button makes the adapter rebind that row. The adapter drives expansion by storing an
 * animator here and calling startLoading, which keeps its coroutine in loadJob; cancelAnimations
 * stops both.
 */
package app.lesson.ui

import android.animation.ValueAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.ChapterItemBinding
import app.ui.adapter.MixedListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.model.Chapter

// Holds a chapter row together with its expand animation and loading state
class ChapterViewHolder(
    val adapter: CurriculumAdapter,
    val binding: ChapterItemBinding,
    val animationDuration: Long,
    val onToggle: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    var animator: ValueAnimator? = null
    /**
     * Main-thread scope with a SupervisorJob, so one failed load does not cancel the scope for
     * later loads.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    var loadJob: Job? = null
    val itemAdapter = MixedListAdapter(adapter.listener)
    val rotationDuration = 150L


    init {
        binding.contentList.layoutManager = LinearLayoutManager(binding.contentList.context)
        binding.contentList.itemAnimator = null
        binding.headerLayout.setOnClickListener {
            onToggle(bindingAdapterPosition)
        }
        binding.errorLayout.button.setOnClickListener {
            adapter.notifyItemChanged(bindingAdapterPosition)
        }
    }

    fun cancelAnimations() {
        animator?.cancel()
        loadJob?.cancel()
    }

    fun startLoading() {
        val pos = bindingAdapterPosition
        // Reads the item at the holder's current adapter position; only a Chapter starts a load.
        val item = adapter.currentList[pos]
        if (item is Chapter) {
            loadJob = scope.launch {
                ChapterLoadCoroutine(adapter, item, this@ChapterViewHolder)
            }
        }
    }

}
