/*
 * Lets DiffUtil match rows across list updates by a key the caller picks, then compares matched
 * rows with equals to decide whether they need rebinding.
 */
package app.core

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Diffs list rows by the key [keyOf] gives: the same key is the same row, and equal rows have the
 * same contents.
 */
class KeyedDiffCallback<T : Any>(private val keyOf: (T) -> Any?) : DiffUtil.ItemCallback<T>() {
    /**
     * Keys are compared with ==, so two rows whose keys are both null count as the same row.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = keyOf(oldItem) == keyOf(newItem)

    /**
     * For data classes this compares fields. For a class without its own equals, only the same
     * instance counts as unchanged, so every new instance is rebound.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
