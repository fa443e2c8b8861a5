/*
 * Holds an upload row's views together with the adapter and the pause, resume and cancel callbacks
 * that binding wraps.
 */
package app.contentmanagement

import androidx.recyclerview.widget.RecyclerView
import app.model.UploadJob
import com.google.android.material.card.MaterialCardView

class UploadViewHolder(
    val adapter: CurriculumAdapter, val binding: StateBinding,
    val onPauseUpload: (UploadJob) -> Unit,
    val onResumeUpload: (UploadJob) -> Unit,
    val onCancelUpload: (UploadJob) -> Unit,
) : RecyclerView.ViewHolder(binding.card as MaterialCardView)
