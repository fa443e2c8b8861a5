/*
 * Keeps the item binding and markdown renderer, and gives the base holder the binding's root
 * layout cast to ConstraintLayout.
 */
package app.viewmodel

import app.databinding.MarkdownItemBinding
import app.markdown.MarkdownRenderer
import app.parcel.creators.BaseViewHolder
import androidx.constraintlayout.widget.ConstraintLayout

class MarkdownViewHolder(val binding: MarkdownItemBinding, val markdown: MarkdownRenderer) : BaseViewHolder(binding.rootLayout as ConstraintLayout){}
