/*
 * Navigation actions out of the flashcards container destination to a private document screen and
 * two bottom sheets. The private constructor leaves only the companion functions, and each returns
 * an argument-free ActionOnlyNavDirections that a caller hands to NavController.navigate.
 */
package net.ralterex.medad.flashcards

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import net.ralterex.medad.R

/** Actions of the flashcards container destination (the documents screen of the flashcards graph). */
class FlashCardsContainerFragmentDirections private constructor() {
    companion object {
        fun actionDocumentsFragmentToPrivateDocumentFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_documentsFragment_to_privateDocumentFragment)

        fun actionDocumentsFragmentToUploadFileBottomSheet(): NavDirections =
            ActionOnlyNavDirections(R.id.action_documentsFragment_to_uploadFileBottomSheet)

        fun actionDocumentsFragmentToSmartViewBottomSheet(): NavDirections =
            ActionOnlyNavDirections(R.id.action_documentsFragment_to_smartViewBottomSheet)
    }
}
