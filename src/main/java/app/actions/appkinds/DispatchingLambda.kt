/*
 * Serves many screens as one two-argument callback: navigation listeners that set toolbar titles
 * and header views per destination, sort handlers for bottom-sheet choices, text searches that
 * report where the next delimiter or character occurs and its length, and one step of a context
 * fold for a flow collector. invoke switches on kind and casts target, p1 and p2 to what that kind
 * expects, so the creator must pair each kind with its target and call shape. Only kinds 12, 13
 * and 18 compute a result; the rest act on views or view models. The file-level suppression lets
 * kind 18 use internal kotlinx.coroutines classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.actions.appkinds

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import app.base.MessageType
import app.binding.AssignmentUsersBinding
import app.binding.CoordinatorFormBinding
import app.binding.FabPanelBinding
import app.binding.ListBinding
import app.binding.PairBinding
import databinding.ManageCourseContainerBinding
import app.binding2.ContentTextBinding
import app.binding2.HeaderTextBinding
import app.binding2.TextToolbarBinding
import app.common.ViewUtils
import app.download.ManageSessionsBinding
import app.download.ManageUsersBinding
import app.download.RoomDetailsBinding
import app.download.UserRoomsBinding
import app.model.RoomStatus
import app.result.TicketType
import app.ui.SortItem
import app.ui.binding.CoordinatorToolbarBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.settings.SettingsToolbarBinding
import databinding.TicketContainerBinding
import databinding.TicketsBinding
import homebindings.FlashcardsContainerBinding as FlashcardsBinding
import app.course.ExamContainerBinding
import app.course.ForumContainerBinding
import app.course.ForumsBinding
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.card.MaterialCardView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import net.ralterex.medad.auth.AuthContainerActivity
import net.ralterex.medad.course_management.ManageCourseContainerActivity
import net.ralterex.medad.course_management.assignmentsManagement.AssignmentUsersFragment
import net.ralterex.medad.course_management.contentsManagement.ManageContentsContainerFragment
import net.ralterex.medad.course_management.examsManagement.ExamUsersFragment
import net.ralterex.medad.course_management.forumsManagement.ManageForumsFragment
import net.ralterex.medad.course_management.usersManagement.UserExamAssignmentsFragment
import net.ralterex.medad.courses.course.exam.ExamContainerActivity
import net.ralterex.medad.courses.course.forum.ForumContainerActivity
import net.ralterex.medad.courses.course.forum.ForumsFragment
import net.ralterex.medad.home.flashcards.FlashcardsContainerActivity
import net.ralterex.medad.my_danees.notifications.NotificationsContainerActivity
import net.ralterex.medad.my_danees.user_profile.UserProfileContainerActivity
import net.ralterex.medad.my_danees.wallet.TransactionHistoryFragment
import net.ralterex.medad.my_danees.wallet.WalletContainerActivity
import net.ralterex.medad.rooms.entry.RoomDetailsContainerActivity
import net.ralterex.medad.rooms.entry.RoomSessionsFragment
import net.ralterex.medad.rooms.entry.RoomUsersFragment
import net.ralterex.medad.rooms.rooms_management.sessionsManagement.ManageSessionsFragment
import net.ralterex.medad.rooms.rooms_management.usersManagement.ManageUsersFragment
import net.ralterex.medad.rooms.rooms_management.usersManagement.UserRoomsFragment
import net.ralterex.medad.settings.SettingsContainerActivity
import net.ralterex.medad.ticket.TicketContainerActivity
import net.ralterex.medad.ticket.TicketsFragment

/**
 * Two-argument callback whose behaviour is selected by [kind] and which works on [target]. These
 * are the kinds of app.actions.DispatchingLambda (same numbers and targets) whose screens compile;
 * kinds 3 and 16 (course members screen) stay only there; any kind not listed falls to the
 * else branch, a RoomUsersFragment sort.
 */
class DispatchingLambda(
    val kind: Int,
    val target: Any?
) : Function2<Any?, Any?, Any?> {
    /**
     * p1 and p2 have no fixed meaning: each kind reads them as its own pair, such as a destination
     * and its arguments, a sort option and its sheet, or a text and a start index.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        // Each branch casts p1, p2 and target to fixed types, so a kind paired with the wrong
        // target or argument types fails with ClassCastException.
        when (kind) {
            // Kind 0 is the sort sheet of ManageSessionsFragment; its binding must be a
            // ManageSessionsBinding so the snackbar can be anchored to that layout's root.
            0 -> {
                // These sort branches only show a confirmation snackbar with the chosen title; the
                // dialog argument is cast but neither dismissed nor used.
                val option = p1 as SortItem
                val dialog = p2 as BottomSheetDialog
                run {
                    // The message is a fixed prefix followed directly by option.title, shown in
                    // the success style; each sort-snackbar kind below builds it the same way.
                    val b = (target as ManageSessionsFragment).binding as ManageSessionsBinding
                    ViewUtils.showSnackbar(
                      b.root,
                      MessageType.SUCCESS,
                      "مرتب‌سازی تغییر کرد: " + option.title,
                      null
                    )
                }
            }

            // Kind 1 repeats the sort snackbar for ManageUsersFragment, whose binding must be a
            // ManageUsersBinding.
            1 -> {
                val option = p1 as SortItem
                val dialog = p2 as BottomSheetDialog
                run {
                    val b = (target as ManageUsersFragment).binding as ManageUsersBinding
                    ViewUtils.showSnackbar(
                      b.root,
                      MessageType.SUCCESS,
                      "مرتب‌سازی تغییر کرد: " + option.title,
                      null
                    )
                }
            }

            // Kind 2 is the same sort snackbar for UserRoomsFragment and its UserRoomsBinding.
            2 -> {
                val option = p1 as SortItem
                val dialog = p2 as BottomSheetDialog
                run {
                    val b = (target as UserRoomsFragment).binding as UserRoomsBinding
                    ViewUtils.showSnackbar(
                      b.root,
                      MessageType.SUCCESS,
                      "مرتب‌سازی تغییر کرد: " + option.title,
                      null
                    )
                }
            }

            // Kind 4 forwards both arguments unchanged to target, which must itself be a
            // (BottomSheetDialog, View) callback; p1 is the dialog and p2 the view. Because
            // function generics are erased, the cast only checks that target is a Function2, and
            // wrong parameter types surface as a ClassCastException inside the call.
            4 -> {
                val option = p1 as BottomSheetDialog
                val action = p2 as View
                (target as Function2<BottomSheetDialog, View, Unit>)(
                  option,
                  action
                )
            }

            // Kind 5 is the settings container's destination listener; only one destination sets a
            // title, so on any other destination the toolbar keeps the title it already had.
            5 -> {
                val controller = p1 as NavDestination
                val view = p2 as Bundle?
                run {
                    val b = (target as SettingsContainerActivity).binding as SettingsToolbarBinding
                    val tvTitle = b.toolbarTitle
                    if (controller.id == 2131364031) {
                        // target has been smart-cast to the activity by the cast above, so
                        // getString reads the activity's resources for its current configuration.
                        tvTitle.text = target.getString(2132018397)
                    }
                }
            }

            // Kind 6 is the ticket container's destination listener; destinations other than the
            // two handled leave both views exactly as the previous destination set them.
            6 -> {
                val controller = p1 as NavDestination
                val view = p2 as Bundle?
                val activity = target as TicketContainerActivity
                // The destination id is read once and compared against the two ticket
                // destinations; any other id makes this branch do nothing.
                val currentId = controller.id
                // The two ticket destinations swap which of the title text and content layout is
                // visible, so each must set both views.
                if (currentId == 2131364167) {
                    val binding = activity.binding as TicketContainerBinding
                    binding.titleText.visibility = View.VISIBLE
                    binding.contentLayout.visibility = View.GONE
                    // The second and third types share one title string; the when covers every
                    // TicketType, so adding a new type requires a branch here.
                    binding.titleText.text = when ((activity.ticketType)) {
                        TicketType.COURSE -> activity.getString(2132018491)
                        TicketType.COURSE_MANAGEMENT -> activity.getString(2132017465)
                        TicketType.SUPPORT -> activity.getString(2132017465)
                        TicketType.EMPTY -> activity.getString(2132018473)
                    }
                } else if (currentId == 2131364161) {
                    // This destination changes only visibility; the title text keeps whatever the
                    // other ticket destination last wrote into it.
                    val binding = activity.binding as TicketContainerBinding
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.titleText.visibility = View.GONE
                }
            }

            // Kind 7 is the sort snackbar for TicketsFragment with a TicketsBinding.
            7 -> {
                val option = p1 as SortItem
                val dialog = p2 as BottomSheetDialog
                run {
                    val b = (target as TicketsFragment).binding as TicketsBinding
                    ViewUtils.showSnackbar(
                      b.root,
                      MessageType.SUCCESS,
                      "مرتب‌سازی تغییر کرد: " + option.title,
                      null
                    )
                }
            }

            // Kind 8 is the flashcards container's destination listener; each handled id sets the
            // title, and unmatched ids keep the old one.
            8 -> {
                val controller = p1 as NavDestination
                val view = p2 as Bundle?
                run {
                    val b = (target as FlashcardsContainerActivity).binding as FlashcardsBinding
                    val tvTitle = b.titleText
                    val destId = controller.id
                    if (destId == 2131362405) {
                        tvTitle.text = target.getString(2132017843)
                    } else if (destId == 2131363367) {
                        // Fixed text, not a string resource, so it does not follow the app's
                        // language; the next branch does the same.
                        tvTitle.text = "نام دوره انتخاب شده از صفحه قبل"
                    } else if (destId == 2131362896) {
                        tvTitle.text = "فلش‌کارت‌های جلسه آشنایی با دانیس"
                    }
                }
            }

            // Kind 9 is the course-management container's destination listener and the only kind
            // here that reads the destination's argument bundle, which may be null.
            9 -> {
                val controller = p1 as NavDestination
                val view = p2 as Bundle?
                val activity = target as ManageCourseContainerActivity
                // Header defaults are applied first, title visible and section hidden, so that a
                // destination not matched below keeps the title layout instead of whatever the
                // previous destination left.
                val tvTitle = (activity.binding as ManageCourseContainerBinding).titleView
                (activity.binding as ManageCourseContainerBinding).headerLayout.setVisibility(View.GONE)
                (activity.binding as ManageCourseContainerBinding).titleView.setVisibility(View.VISIBLE)
                // Both URIs are parsed on each call; matchDeepLink returns null unless the current
                // destination declares a deep link matching the request, so each check asks
                // whether this destination answers that URI.
                val ticketsListUri = "danees://tickets/list".toUri()
                val editTicketUri = "danees://tickets/detail".toUri()
                // The two deep links are checked before destination ids so that tickets screens
                // reached through this graph get their own header layout regardless of which id
                // they carry.
                if (controller.matchDeepLink(
                    NavDeepLinkRequest(
                      ticketsListUri,
                      null,
                      null
                    )
                  ) != null
                ) {
                    (activity.binding as ManageCourseContainerBinding).headerLayout.setVisibility(View.GONE)
                    (activity.binding as ManageCourseContainerBinding).titleView.setVisibility(View.VISIBLE)
                    // The tickets list ends with the same visibility as the defaults and then sets
                    // its own title.
                    tvTitle.text = activity.getString(2132017465)
                    // The listener returns the insets untouched, which replaces any inset handling
                    // previously set on the root while the tickets list is shown.
                    ViewCompat.setOnApplyWindowInsetsListener(
                      (activity.binding as ManageCourseContainerBinding).root
                    ) { view: View, insets: WindowInsetsCompat ->
                        return@setOnApplyWindowInsetsListener insets
                    }
                } else if (controller.matchDeepLink(
                    NavDeepLinkRequest(
                      editTicketUri,
                      null,
                      null
                    )
                  ) != null
                ) {
                    (activity.binding as ManageCourseContainerBinding).headerLayout.setVisibility(View.VISIBLE)
                    (activity.binding as ManageCourseContainerBinding).titleView.setVisibility(View.GONE)
                } else {
                    // Each id below sets one title; an id outside the chain leaves tvTitle as the
                    // previous destination wrote it, since only visibility was reset above.
                    val destId = controller.id
                    if (destId == 2131362455) {
                        val title = activity.viewModel.courseName.value
                        // A null or empty course name falls back to a fixed string, so the title
                        // is never blank for this destination.
                        tvTitle.setText(if (title.isNullOrEmpty()) activity.getString(2132017984) else title)
                    } else if (destId == 2131363403) {
                        val label = activity.viewModel.courseLabel.value
                        // Only whether a label exists matters here; its value is not shown, just
                        // which of two strings is used.
                        tvTitle.setText(if (label != null) activity.getString(2132017460) else activity.getString(2132017488))
                    } else if (destId == 2131363390) {
                        tvTitle.setText(activity.getString(2132017436))
                    } else if (destId == 2131361951 || destId == 2131363742 || destId == 2131363743 || destId == 2131363746 || destId == 2131363747) {
                        tvTitle.setText(activity.getString(2132017423))
                    } else if (destId == 2131363391) {
                        // A contentId argument in the destination's bundle selects the editing
                        // title; without arguments or without that key the generic title is used.
                        tvTitle.setText(if (view?.getString("contentId") != null) activity.getString(2132017453) else activity.getString(
                          2132017423
                        ))
                    } else if (destId == 2131363748) {
                        tvTitle.setText(activity.getString(2132017423))
                    } else if (destId == 2131363392) {
                        tvTitle.setText(if (view?.getString("contentId") != null) activity.getString(2132017453) else activity.getString(
                          2132017423
                        ))
                    } else if (destId == 2131363749 || destId == 2131363744 || destId == 2131363745) {
                        tvTitle.setText(activity.getString(2132017423))
                    } else if (destId == 2131363389) {
                        tvTitle.setText(activity.getString(2132017430))
                    } else if (destId == 2131363388) {
                        tvTitle.setText(activity.getString(2132017430))
                    } else if (destId == 2131361977) {
                        // Fixed texts such as this one are not resources, so unlike the getString
                        // titles they stay the same in every language.
                        tvTitle.setText("کاربران تکلیف شماره 1")
                    } else if (destId == 2131364048) {
                        tvTitle.setText("تکلیف شماره 1")
                    } else if (destId == 2131363394 || destId == 2131363393) {
                        tvTitle.setText(activity.getString(2132017441))
                    } else if (destId == 2131362726) {
                        tvTitle.setText("کاربران آزمون شماره 1")
                    } else if (destId == 2131364049 || destId == 2131364050) {
                        tvTitle.setText("آزمون شماره 1")
                    } else if (destId == 2131363406 || destId == 2131363405) {
                        tvTitle.setText(activity.getString(2132017472))
                    } else if (destId == 2131364338) {
                        tvTitle.setText("آزمون ها و تکالیف بیل گیتس - 09191234567")
                    } else if (destId == 2131363386) {
                        tvTitle.setText(activity.getString(2132017422))
                    } else if (destId == 2131363396) {
                        tvTitle.setText(activity.getString(2132017855))
                    } else if (destId == 2131363397) {
                        // The resource text is joined with a fixed suffix; this id and the next
                        // build the same title.
                        tvTitle.setText(activity.getString(2132017855) + " - فصل اول - آشنایی با xml")
                    } else if (destId == 2131363395) {
                        tvTitle.setText(activity.getString(2132017855) + " - فصل اول - آشنایی با xml")
                    } else if (destId == 2131363398) {
                        tvTitle.setText(activity.getString(2132017451))
                    } else if (destId == 2131363387) {
                        tvTitle.setText(activity.getString(2132017425))
                    }
                }
            }

            // Kind 10 is the sort snackbar for AssignmentUsersFragment with an
            // AssignmentUsersBinding.
            10 -> {
                val option = p1 as SortItem
                val dialog = p2 as BottomSheetDialog
                run {
                    val b = (target as AssignmentUsersFragment).binding as AssignmentUsersBinding
                    ViewUtils.showSnackbar(
                      b.root,
                      MessageType.SUCCESS,
                      "مرتب‌سازی تغییر کرد: " + option.title,
                      null
                    )
                }
            }

            // Kind 11 is the contents container's destination listener: on every destination
            // change it slides the view held in the binding's rootView back into place, so a
            // button hidden by scrolling on one screen reappears on the next.
            11 -> {
                val controller = p1 as NavDestination
                val view = p2 as Bundle?
                run {
                    val b = (target as ManageContentsContainerFragment).binding as FabPanelBinding
                    val firstFab = b.rootView
                    val params = firstFab.layoutParams
                    // The FAB behaviour is reached only when the button sits directly in a
                    // CoordinatorLayout with a hide-on-scroll behaviour; other layouts leave the
                    // button as it is.
                    if (params is CoordinatorLayout.LayoutParams) {
                        val behavior = params.behavior
                        // The cast to HideBottomViewOnScrollBehavior<View> is unchecked and is
                        // only there so slideUp can be called with a plain View.
                        if (behavior is HideBottomViewOnScrollBehavior<*>) {
                            (behavior as HideBottomViewOnScrollBehavior<View>).slideUp(firstFab)
                        }
                    }
                }
            }

            // Kind 12 is a text search: target must be a List<String> of delimiters, p1 the text
            // to search and p2 a boxed Int start index.
            12 -> {
                val charSequence = p1 as CharSequence
                val startIndex = p2 as Int
                // First delimiter found at or after the index, as its position and length
                return run {
                    // With exactly one delimiter the plain indexOf search is used; with several,
                    // each position is tried in turn and the first delimiter in list order that
                    // matches there wins, so with ["ab", "a"] at "xab" the result is (1, 2), and
                    // with ["a", "ab"] it is (1, 1).
                    if ((target as List<String>).size == 1) {
                        // e.g. with the single delimiter "," in "a,b" from index 0, indexOf gives
                        // 1, and the mapping after the run turns Pair(1, ",") into (1, 1).
                        val string = target[0]
                        val actualIndex = charSequence.indexOf(string, startIndex, ignoreCase = false)
                        // Both paths build a Pair of index and matched string; the let after the
                        // run replaces the string with its length, so callers learn where the
                        // match is and how long it is, but not which delimiter it was.
                        if (actualIndex >= 0) Pair(
                          actualIndex,
                          string
                        ) else null
                    } else {
                        // A negative start index is clamped to 0 for the multi-delimiter scan,
                        // while the single-delimiter path hands it straight to indexOf.
                        var index = if (startIndex >= 0) startIndex else 0
                        var result: Pair<Int, String>? = null
                        // The bound is inclusive so an empty delimiter can still match at the very
                        // end of the sequence, where startsWith at index == length is true only
                        // for an empty string.
                        while (index <= charSequence.length) {
                            // An empty delimiter matches at the very first index tried, giving
                            // length 0. An empty list never matches, so the loop runs to the end
                            // and the result is null.
                            result = target.firstOrNull { charSequence.startsWith(it, index) }
                                ?.let { Pair(
                                  index,
                                  it
                                ) }
                            // Stopping at the first hit keeps the match leftmost; later positions
                            // are never examined once a delimiter matches.
                            if (result != null) {
                                break
                            }
                            ++index
                        }
                        // Null here means no delimiter occurs at or after the start index, and the
                        // outer let then also yields null rather than a pair.
                        result
                    }
                }?.let { Pair(
                  it.first,
                  it.second.length
                ) }
            }

            // Kind 13 is the character form of the same search: target must be a CharArray, and
            // any one of its characters counts as a match.
            13 -> {
                val charSequence = p1 as CharSequence
                val startIndex = p2 as Int
                return run {
                    // Only single characters are searched, so every match is reported with length
                    // 1; a start index past the end simply finds nothing and yields null.
                    val actualIndex = charSequence.indexOfAny(target as CharArray, startIndex, ignoreCase = false)
                    // e.g. the characters ',' and ';' searched in "a;b" from index 0 give (1, 1).
                    if (actualIndex >= 0) Pair(
                      actualIndex,
                      1
                    ) else null
                }
            }

            // Kind 14 is the sort snackbar for ExamUsersFragment with a CoordinatorFormBinding.
            14 -> {
                val option = p1 as SortItem
                val dialog = p2 as BottomSheetDialog
                run {
                    val b = (target as ExamUsersFragment).binding as CoordinatorFormBinding
                    ViewUtils.showSnackbar(
                      b.root,
                      MessageType.SUCCESS,
                      "مرتب‌سازی تغییر کرد: " + option.title,
                      null
                    )
                }
            }

            // Kind 15 is the sort snackbar for ManageForumsFragment with a ListBinding.
            15 -> {
                val option = p1 as SortItem
                val dialog = p2 as BottomSheetDialog
                run {
                    val b = (target as ManageForumsFragment).binding as ListBinding
                    ViewUtils.showSnackbar(
                      b.root,
                      MessageType.SUCCESS,
                      "مرتب‌سازی تغییر کرد: " + option.title,
                      null
                    )
                }
            }

            // Kind 17 is the sort snackbar for UserExamAssignmentsFragment with a PairBinding.
            17 -> {
                val option = p1 as SortItem
                val dialog = p2 as BottomSheetDialog
                run {
                    val b = (target as UserExamAssignmentsFragment).binding as PairBinding
                    ViewUtils.showSnackbar(
                      b.root,
                      MessageType.SUCCESS,
                      "مرتب‌سازی تغییر کرد: " + option.title,
                      null
                    )
                }
            }

            // Kind 18: target must be a SafeCollector, p1 the count so far and p2 one element of
            // the emitting context.
            18 -> {
                val acc = p1 as Int
                val element = p2 as CoroutineContext.Element
                return run {
                    // This branch is a fold step over the emitting coroutine's context: acc counts
                    // elements that agree with the collector's context, and Int.MIN_VALUE marks a
                    // mismatch so the total can no longer equal the expected element count.
                    val key = element.key
                    // The lookup is null when the collector's context has no element with this
                    // key; a non-Job element then never matches, and the count drops to
                    // Int.MIN_VALUE.
                    val collectElement = (target as SafeCollector<*>).collectContext[key]
                    // e.g. if the emitting context holds the collector's own Job and the same
                    // dispatcher instance, the fold goes 0, 1, 2; a different dispatcher instance
                    // instead sets the count to Int.MIN_VALUE, which stays far below 2 after a
                    // later +1.
                    return@run when {
                        // The Job element is compared by ancestry rather than identity, because
                        // emissions may come from a scope coroutine nested under the collector's
                        // job.
                        key === Job -> {
                            val collectorJob = collectElement as Job?
                            // Walks up through scope coroutines to the job the emission belongs to
                            var found: Job? = null
                            // The walk starts at the emitting Job itself, so the collector's own
                            // Job is found on the first step.
                            var currentJob = element as Job?

                            while (currentJob != null) {
                                // The walk stops at the collector's own job or at the first job
                                // that is not a ScopeCoroutine, since only scope coroutines are
                                // transparent wrappers to look through.
                                if (currentJob === collectorJob || currentJob !is ScopeCoroutine<*>) {
                                    // found is whichever job stopped the walk; it equals
                                    // collectorJob only when the walk starts on that job or
                                    // reaches it through scope coroutines.
                                    found = currentJob
                                    break
                                }
                                // A job with no parent ends the loop with found still null.
                                currentJob = currentJob.parent
                            }

                            // Reaching a different job, or running out of parents, means the value
                            // was emitted from another coroutine, which breaks the single-threaded
                            // contract of a FlowCollector and is reported with this error.
                            if (found !== collectorJob) error(
                              "Flow invariant is violated:\n" +
                                      "\t\tEmission from another coroutine is detected.\n" +
                                      "\t\tChild of $found, expected child of $collectorJob.\n" +
                                      "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                      "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                            )
                            // When the collector has no Job, its context holds no Job key either,
                            // so the element is not counted; otherwise it counts as one matching
                            // element.
                            if (collectorJob == null) acc else acc + 1
                        }

                        // Any other element must be the very same instance as in the collector's
                        // context, otherwise the context has changed between collection and
                        // emission.
                        element !== collectElement -> Int.MIN_VALUE
                        else -> acc + 1
                    }
                }
            }

            // Kind 19 is the exam container's destination listener; besides the title, its
            // destinations differ in the progress bar, divider, controls and button labels.
            19 -> {
                val controller = p1 as NavDestination
                val view = p2 as Bundle?
                run {
                    val activity = target as ExamContainerActivity
                    val binding = activity.binding as ExamContainerBinding
                    // The views are taken from the binding once, before the destination check, and
                    // each branch below updates them.
                    val progressBar = binding.examQuestionProgressbar
                    val tvTitle = binding.toolbarTitle
                    val divider = binding.examToolbarDivider
                    val btnNext = binding.examNextQuestionBtn
                    val btnPrevious = binding.examPreviousQuestionBtn
                    // The current destination is stored on the activity before the header is
                    // updated, so other code reading it sees the screen being shown.
                    activity.fragmentHost = controller
                    val destId = controller.id
                    // Each exam destination sets the progress bar, divider and controls together,
                    // since these views keep whatever state the last destination gave them.
                    if (destId == 2131362722) {
                        progressBar.visibility = View.GONE
                        divider.visibility = View.VISIBLE
                        tvTitle.text = "آزمون فصل اول - آشنایی با برنامه نویسی اندروید"
                        (activity.binding as ExamContainerBinding).examControls.visibility = View.GONE
                    } else if (destId == 2131362723) {
                        divider.visibility = View.GONE
                        progressBar.visibility = View.VISIBLE
                        tvTitle.text = "آزمون فصل اول - آشنایی با برنامه نویسی اندروید"
                        (activity.binding as ExamContainerBinding).examControls.visibility = View.VISIBLE
                        // Labels are set only where the controls are visible; the first
                        // destination hides the controls and leaves their labels as they were.
                        btnPrevious.text = activity.getString(2132018211)
                        btnNext.text = activity.getString(2132018139)
                    } else if (destId == 2131362725) {
                        divider.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                        tvTitle.text = activity.getString(2132017719)
                        (activity.binding as ExamContainerBinding).examControls.visibility = View.VISIBLE
                        btnPrevious.text = activity.getString(2132018509)
                        btnNext.text = activity.getString(2132018317)
                    } else if (destId == 2131362724) {
                        divider.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                        tvTitle.text = activity.getString(2132017719)
                        (activity.binding as ExamContainerBinding).examControls.visibility = View.VISIBLE
                        btnPrevious.text = activity.getString(2132018211)
                        btnNext.text = activity.getString(2132018139)
                    }
                }
            }

            // Kind 20 is the notifications container's listener; one destination sets a title, and
            // all others keep the current one.
            20 -> {
                val controller = p1 as NavDestination
                val view = p2 as Bundle?
                run {
                    val b = (target as NotificationsContainerActivity).binding as TextToolbarBinding
                    val tvTitle = b.titleText
                    if (controller.id == 2131363789) {
                        tvTitle.text = target.getString(2132018153)
                    }
                }
            }

            // Kind 21 is the forum container's listener; both handled destinations get the same
            // resource text with the same fixed suffix.
            21 -> {
                val controller = p1 as NavDestination
                val view = p2 as Bundle?
                run {
                    val b = (target as ForumContainerActivity).binding as ForumContainerBinding
                    val tvTitle = b.toolbarTitle
                    val destId = controller.id
                    if (destId == 2131362917) {
                        tvTitle.text = target.getString(2132017855) + " - فصل اول - آشنایی با xml"
                    } else if (destId == 2131362911) {
                        tvTitle.text = target.getString(2132017855) + " - فصل اول - آشنایی با xml"
                    }
                }
            }

            // Kind 22 is the sort snackbar for ForumsFragment with a ForumsBinding.
            22 -> {
                val option = p1 as SortItem
                val dialog = p2 as BottomSheetDialog
                run {
                    val b = (target as ForumsFragment).binding as ForumsBinding
                    ViewUtils.showSnackbar(
                      b.root,
                      MessageType.SUCCESS,
                      "مرتب‌سازی تغییر کرد: " + option.title,
                      null
                    )
                }
            }

            // Kind 23 is the profile container's listener; two destinations each set their own
            // resource title.
            23 -> {
                val controller = p1 as NavDestination
                val view = p2 as Bundle?
                run {
                    val b = (target as UserProfileContainerActivity).binding as HeaderTextBinding
                    val tvTitle = b.titleText
                    val destId = controller.id
                    if (destId == 2131364339) {
                        tvTitle.text = target.getString(2132018550)
                    } else if (destId == 2131361946) {
                        tvTitle.text = target.getString(2132017190)
                    }
                }
            }

            // Kind 24 applies the sort instead of only announcing it: the option goes into the
            // history view model's sortState, reload is called, and the sheet closes.
            24 -> {
                val option = p1 as SortItem
                val dialog = p2 as BottomSheetDialog
                run {
                    val el = (target as TransactionHistoryFragment).viewModel
                    // Stored before reload is called, so the new option is already in sortState
                    // when reload runs.
                    el.sortState.value = option
                    el.reload()
                    dialog.dismiss()
                }
            }

            // Kind 25 is the wallet container's listener, with two destinations that each set a
            // resource title.
            25 -> {
                val controller = p1 as NavDestination
                val view = p2 as Bundle?
                run {
                    val b = (target as WalletContainerActivity).binding as ContentTextBinding
                    val tvTitle = b.titleText
                    val destId = controller.id
                    if (destId == 2131364388) {
                        tvTitle.text = target.getString(2132018579)
                    } else if (destId == 2131364212) {
                        tvTitle.text = target.getString(2132018504)
                    }
                }
            }

            // Kind 26 is the auth container's listener; it changes only the toolbar's navigation
            // icon, never the title.
            26 -> {
                val controller = p1 as NavDestination
                val view = p2 as Bundle?
                run {
                    val destId = controller.id
                    val activity = target as AuthContainerActivity
                    // This destination removes the navigation icon entirely, and the next two
                    // restore the same drawable, so leaving either branch out would keep the icon
                    // state of the previous screen.
                    if (destId == 2131363851) {
                        (activity.binding as CoordinatorToolbarBinding).toolbar.setNavigationIcon(null as Drawable?)
                    } else if (destId == 2131362310) {
                        (activity.binding as CoordinatorToolbarBinding).toolbar.setNavigationIcon(
                          activity.getDrawable(
                            2131231079
                          )
                        )
                    } else if (destId == 2131363905) {
                        (activity.binding as CoordinatorToolbarBinding).toolbar.setNavigationIcon(
                          activity.getDrawable(
                            2131231079
                          )
                        )
                    }
                }
            }

            // Kind 27 is the room details container's listener; each handled destination sets the
            // title, the status card and the action button together.
            27 -> {
                val controller = p1 as NavDestination
                val view = p2 as Bundle?
                run {
                    val activity = target as RoomDetailsContainerActivity
                    // The title view is taken from the binding before branching, so every handled
                    // destination writes to the same view.
                    val tvTitle = (activity.binding as RoomDetailsBinding).titleText
                    val destId = controller.id
                    if (destId == 2131363917) {
                        // The same string serves as the fallback title of the next destination.
                        tvTitle.text = activity.getString(2132018257)
                        ((activity.binding as RoomDetailsBinding).statusCard.card as MaterialCardView).visibility = View.VISIBLE
                        (activity.binding as RoomDetailsBinding).actionButton.visibility = View.GONE
                    } else if (destId == 2131363916) {
                        // The visibilities 8 and 0 set below are View.GONE and View.VISIBLE, so
                        // the action button is hidden when the status is SCHEDULED and shown for
                        // any other status, null included.
                        val title = activity.viewModel.titleHolder.value
                        // A null title in the view model falls back to the default room title.
                        tvTitle.text = title ?: activity.getString(2132018257)
                        ((activity.binding as RoomDetailsBinding).statusCard.card as MaterialCardView).visibility = View.GONE
                        (activity.binding as RoomDetailsBinding).actionButton.visibility = if (activity.viewModel.statusHolder.value == RoomStatus.SCHEDULED) 8 else 0
                    } else if (destId == 2131363919) {
                        tvTitle.text = activity.getString(2132018285)
                        ((activity.binding as RoomDetailsBinding).statusCard.card as MaterialCardView).visibility = View.VISIBLE
                        (activity.binding as RoomDetailsBinding).actionButton.visibility = View.GONE
                    } else if (destId == 2131363918) {
                        tvTitle.text = activity.getString(2132018264)
                        ((activity.binding as RoomDetailsBinding).statusCard.card as MaterialCardView).visibility = View.VISIBLE
                        (activity.binding as RoomDetailsBinding).actionButton.visibility = View.GONE
                    } else if (destId == 2131364027) {
                        tvTitle.text = activity.getString(2132018367)
                        ((activity.binding as RoomDetailsBinding).statusCard.card as MaterialCardView).visibility = View.VISIBLE
                        (activity.binding as RoomDetailsBinding).actionButton.visibility = View.GONE
                    }
                }
            }

            // Kind 28 is the room sessions sort: like kind 24 it stores the option, then calls
            // refresh, then closes the sheet.
            28 -> {
                val option = p1 as SortItem
                val dialog = p2 as BottomSheetDialog
                run {
                    val el = (target as RoomSessionsFragment).viewModel
                    el.sortState.value = option
                    el.refresh()
                    dialog.dismiss()
                }
            }

            else -> {
                // Here too p1 must be a SortItem and p2 a BottomSheetDialog, as in the other sort
                // kinds, or the casts throw.
                val option = p1 as SortItem
                val dialog = p2 as BottomSheetDialog
                run {
                    val el = (target as RoomUsersFragment).usersViewModel
                    // The users list keeps its sort as an Ordering with the same id and title.
                    el.sortState.value = ordering.Ordering(option.id, option.title)
                    // Unlike the other sort handlers this one calls loadMore after storing the
                    // sort.
                    el.loadMore()
                    // The sheet closes only after the new sort is stored and loadMore has been
                    // called.
                    dialog.dismiss()
                }
            }
        }
        // Kinds that return a value do so from inside their branch; every other kind produces
        // Unit.
        return Unit
    }
}
