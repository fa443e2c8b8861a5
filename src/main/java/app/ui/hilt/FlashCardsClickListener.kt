/*
 * Routes clicks on FlashCardsFragment views by a fixed index: 0 retries loading, 1 opens the
 * add-flashcard dialog and any other value starts practice. The retry path hides the retry button
 * before it launches loadFlashCards in the fragment's lifecycleScope, so that coroutine is
 * cancelled when the fragment's lifecycle is destroyed. Practice opens FlashcardsActivity through
 * AppUtils.
 */
package app.ui.hilt

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import net.ralterex.medad.flashcards.FlashCardsFragment
import net.ralterex.medad.flashcards.flashcard.FlashcardsActivity
import app.common.AppUtils
import app.databinding.DialogAddFlashcardBinding
import app.databinding.FlashcardsBinding
import app.ui.management.ClickAction

/**
 * Click listener for [FlashCardsFragment] views; [handlerIndex] selects the action.
 */
class FlashCardsClickListener(
    private val target: FlashCardsFragment,
    private val handlerIndex: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (handlerIndex) {
            0 -> retryButton_Click(v) // Handle retry button click
            1 -> showEntryDialog(v)
            else -> startPractice(v) // Handle start practice button click
        }
    }


    private fun retryButton_Click(v: View) {
        val binding = target.binding as FlashcardsBinding

        // Hide retry button
        binding.retryButton.visibility = View.GONE

        // Start loading process
        target.lifecycleScope.launch {
            // loadFlashCards is a suspend function that waits out its placeholder delay, so it has
            // to run inside this coroutine and not directly in onClick.
            loadFlashCards(target)
        }
    }

    private fun startPractice(v: View) {
        // Start the flashcard practice activity
        val intent = Intent(target.requireActivity(), FlashcardsActivity::class.java)
        AppUtils.startActivityWithLocaleAnimation(target.requireActivity(), intent)
    }

    private fun showEntryDialog(v: View) {
        val bindingDialogAddFlashcard =
            DialogAddFlashcardBinding.inflate(target.layoutInflater, null, false)
        val materialAlertDialogBuilder =
            MaterialAlertDialogBuilder(target.requireContext()).setView(bindingDialogAddFlashcard.root)
        materialAlertDialogBuilder.setCancelable(true)
        val dialog = materialAlertDialogBuilder.create()
        dialog.show()
        // The cancel listener is attached only after show(), and ClickAction receives this same
        // dialog instance with case 2.
        bindingDialogAddFlashcard.dialogCancelButton.setOnClickListener(
            ClickAction(
                dialog,
                2
            )
        )
    }
}
