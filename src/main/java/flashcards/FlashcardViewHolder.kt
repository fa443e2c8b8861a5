package flashcards

import androidx.recyclerview.widget.RecyclerView

/** Holds one flashcard row of [adapter]. */
class FlashcardViewHolder(
    val adapter: FlashcardsAdapter,
    val binding: FlashcardItemBinding,
) : RecyclerView.ViewHolder(binding.root)
