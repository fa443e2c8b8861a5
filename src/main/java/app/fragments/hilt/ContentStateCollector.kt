/*
 * Turns values from several view-model flows into view updates on the offline-video content
 * fragment. One class serves every flow: each collector wrapper builds an instance with a fixed
 * caseIndex, and emit switches on that index and casts the value to the type that flow carries.
 * The branches write to the fragment's binding, adapters and view model state, so they expect the
 * binding to exist while collection runs. Indexes outside 0 to 5 fall to the page-content branch.
 */
package app.fragments.hilt

import android.view.View
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.MessageType
import app.base.SuccessState
import app.common.ViewUtils
import app.contentmanagement.NavigateToCourseContents
import app.model.ChapterItem
import app.model.CourseVideoContent
import app.result.AccessEvent
import app.result.ShowErrorSnack
import android.net.Uri
import android.widget.ArrayAdapter
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.course_management.contentsManagement.offlineContentManagement.ManageContentOfflineVideoFragment

/**
 * caseIndex picks the branch of emit for the instance's whole life, and every incoming value must
 * fit that branch's cast or a ClassCastException is thrown.
 */
public class ContentStateCollector(public val fragment: ManageContentOfflineVideoFragment, public val caseIndex: Int) : FlowCollector<Any?> {

  public override suspend fun emit(value: Any?) {
    when(caseIndex) {
      0 -> {
        val event = value as AccessEvent
        // Only ShowErrorSnack and NavigateToCourseContents react here; any other AccessEvent is
        // ignored.
        if (event is ShowErrorSnack) {
          ViewUtils.showSnackbar(fragment.binding.root, MessageType.ERROR, event.message, null)
          return
        } else {
          if (event is NavigateToCourseContents) {
            // A missing chapter id is passed on as -1, so a null chapterId navigates with
            // ActionToContentsContainer(-1).
            val chapterId = event.chapterId ?: -1
            fragment.navigateToDestination(ActionToContentsContainer(chapterId), 2131363390)
          }
        }
      }
      1 -> {
        // 0 and 8 are View.VISIBLE and View.GONE: the icon shows only on error, and the inline
        // error body only on error with args.chapterId set.
        fragment.binding.iconView.visibility = if (value is ErrorState) { 0 } else { 8 }
        fragment.binding.includedBody.root.visibility = if (value is ErrorState && fragment.args.chapterId != null) { 0 } else { 8 }
        if (value is ErrorState) {
          // With a chapter id the error text goes to the inline body; without one it appears only
          // as a snackbar.
          if (fragment.args.chapterId != null) {
            fragment.binding.includedBody.messageView.setText(value.error.message)
          } else {
            ViewUtils.showSnackbar(fragment.binding.root, MessageType.ERROR, value.error.message, null)
          }
          return
        } else {
          // Loading and empty states leave the views as they are.
          if (value is EmptyState || value is LoadingState) {
            return
          }
          if (value !is SuccessState<*>) {
            throw NoWhenBranchMatchedException()
          }
          val chapters = value.data as List<ChapterItem>
          val firstChapter = chapters.firstOrNull()
          // Prepend an entry without id unless the list already starts with one
          if (chapters.isEmpty() || firstChapter?.id != null) {
            // The null-id placeholder goes to index 0 of the view model's chapters list only when
            // that state holds a SuccessState, so [A, B] becomes [placeholder, A, B] and is
            // written back as a new SuccessState.
            val placeholder = ChapterItem(null, fragment.getString(2132018141))
            val chapterState = fragment.contentViewModel.chapters
            if (chapterState.value is SuccessState<*>) {
              val updated = ((chapterState.value as SuccessState<*>).data as Collection<ChapterItem>).toMutableList()
              updated.add(0, placeholder)
              chapterState.value = SuccessState(updated)
            }
          }
          // The dropdown gets one row per emitted chapter, showing titles in list order.
          val adapter = ArrayAdapter(fragment.requireContext(), android.R.layout.simple_dropdown_item_1line, chapters.map { it.title })
          fragment.binding.dropdown.setAdapter(adapter)
        }
      }
      2 -> {
        // After the list is handed to attachmentsAdapter, an empty list hides the attachments
        // RecyclerView and any non-empty one shows it.
        val attachments = value as List<Nothing>
        fragment.attachmentsAdapter.submitList(attachments)
        fragment.binding.manageContentAttachmentsRv.visibility = if (attachments.isNotEmpty()) 0 else 8
      }
      3 -> {
        // With neither a URI nor args.chapterId the second button shows; in every other case the
        // third shows, and a non-null URI is also loaded into the player.
        val uri = value as Uri?
        if (uri == null && fragment.args.chapterId == null) {
          fragment.binding.secondButton.visibility = View.VISIBLE
          fragment.binding.thirdButton.visibility = View.GONE
        } else {
          fragment.binding.secondButton.visibility = View.GONE
          fragment.binding.thirdButton.visibility = View.VISIBLE
          if (uri != null) {
            fragment.binding.playerView.visibility = View.VISIBLE
            fragment.binding.playerView.mediaItem = MediaItem.fromUri(uri)
          }
        }
      }
      4 -> {
        // Titles resolve only once pageState holds a SuccessState; an id with no match sets null
        // text, and false stops the dropdown filtering on it.
        val selectedId = value as String?
        if (fragment.contentViewModel.pageState.flow.value is SuccessState<*> && selectedId != null) {
          val chapters = (fragment.contentViewModel.pageState.flow.value as SuccessState<*>).data as List<ChapterItem>
          val selected = chapters.firstOrNull { it.id == selectedId }
          fragment.binding.dropdown.setText(selected?.title, false)
        }
      }
      5 -> {
        val button = fragment.binding.createUpdateContentBtn
        // The button shows its loading look exactly while the value is LoadingState.
        ViewUtils.setButtonLoading(button, value is LoadingState, fragment.requireContext().getDrawable(2131231030))
      }
      else -> {
        // Shimmer shows only while loading and the error body only on error; the scroll view hides
        // only for non-success values with args.chapterId set, so without a chapter id the form
        // stays visible in every state.
        fragment.binding.shimmerView.visibility = if (value is LoadingState) { 0 } else { 8 }
        fragment.binding.includedBody.root.visibility = if (value is ErrorState) { 0 } else { 8 }
        fragment.binding.scrollView.visibility = if (value !is SuccessState<*> && fragment.args.chapterId != null) { 8 } else { 0 }
        // LoadingState and EmptyState are compared by equality, the other states by type.
        if (value == LoadingState) {
          fragment.binding.shimmerView.startShimmer()
        } else if (value is SuccessState<*>) {
          fragment.binding.shimmerView.stopShimmer()
          val content = value.data as CourseVideoContent
          // The remote stream, marked as HLS, is loaded only when no local URI has been picked, so
          // a chosen file is kept when content arrives.
          if (fragment.contentViewModel.videoUri.flow.value == null) {
            val item = MediaItem.Builder()
              .setUri(content.contentable.video?.url)
              .setMimeType("application/x-mpegURL")
              .setMediaMetadata(
                MediaMetadata.Builder()
                  .setTitle(content.title)
                  .setDisplayTitle(fragment.attachmentsViewModel.titleState.flow.value)
                  .build()
              )
              .build()
            fragment.binding.playerView.visibility = View.VISIBLE
            fragment.binding.playerView.mediaItem = item
          }
          // Each new SuccessState rewrites the title field and the completion toggle from the
          // loaded content.
          fragment.binding.searchInput.setText(content.title)
          fragment.binding.toggleSwitch.isChecked = content.requiresPreviousCompletion
        } else {
          if (value is ErrorState) {
            fragment.binding.shimmerView.stopShimmer()
            fragment.binding.includedBody.messageView.setText(value.error.message)
          } else {
            // Any state besides the four known ones throws NoWhenBranchMatchedException.
            if (value != EmptyState) {
              throw NoWhenBranchMatchedException()
            }
            fragment.binding.shimmerView.stopShimmer()
          }
        }
      }
    }
  }
}
