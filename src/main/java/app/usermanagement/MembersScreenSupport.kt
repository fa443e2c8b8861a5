/*
 * Connects the course members screen to its view model and use case. Extension properties expose
 * the fragment's adapters and the view model's states and flows under the names the collectors
 * read. Extension functions build the members requests. createEntry turns one page request into a
 * flow that emits a SuccessResult with the mapped page or an ErrorResult, running on the IO
 * dispatcher. The dialog helpers copy the view model's current add-member and plan states into the
 * dialog's views. Each coroutine class forwards one collector body to a fragment method, and
 * runBlock starts a block with the caller's continuation.
 */
package app.usermanagement

import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import app.binding.FabBinding
import app.common.setButtonLoading
import app.core.BaseViewModel
import app.coursecontent.upload.CourseEntryUseCase
import app.mapper.toUserProfile
import app.model.AccessPlan
import app.model.AccessTarget
import app.model.ApiError
import app.model.CourseMembersListResponse
import app.model.CourseUser
import app.model.MemberRole
import app.remote.ApiCallHelper
import app.result.AccessEvent
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent
import app.ui.adapter2.SimpleItemBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment
import net.ralterex.medad.data.source.remote.model.AddCourseMemberRequest
import net.ralterex.medad.data.source.remote.model.CourseMembersListResponseDto

// The course members screen (ManageUsersFragment) and its helpers meet here: the names the
// first commit's helpers read on the fragment, its view model and its use case, and the coroutine
// blocks its Java collectors launch by class name.

/** The members view model under the name the helpers read (the fragment keeps the field private). */
val ManageUsersFragment.usersViewModel: AssignmentsViewModel
    get() = getUsersViewModel()

/** The list with the search header on top (the list's adapter once loaded). */
val ManageUsersFragment.concatAdapter: ConcatAdapter
    get() = headerAndUsersAdapter

/** The search header above the placeholder rows (the list's adapter while loading). */
val ManageUsersFragment.shimmerConcatAdapter: ConcatAdapter
    get() = headerAndShimmerAdapter

/** The members list of the screen layout. */
val FabBinding.manageCourseUsersRv: RecyclerView
    get() = list

/** A state flow as the collectors read it: its current value, and a flow to collect. */
interface ReadableFlow<T> : Flow<T> {
    /**
     * The current state, readable without collecting.
     */
    val value: T
}

/** A state flow under the name the collectors read it by. */
val <T> StateFlow<T>.flow: ReadableFlow<T>
    get() {
        val state = this
        // Collecting the wrapper is passed on to the state flow itself, so it behaves like
        // collecting the StateFlow. A new wrapper object is built on every read of the property.
        return object : ReadableFlow<T>, Flow<T> by state {
            /**
             * state.value is read on each access, so it follows the live state rather than a
             * snapshot taken when the wrapper was made.
             */
            override val value: T
                get() = state.value
        }
    }

/** A shared flow (the one-off events) under the name the collectors read it by. */
val <T> SharedFlow<T>.flow: Flow<T>
    get() = this

/** The one-off events under the name the collectors read them by. */
val <T> SharedFlow<T>.events: Flow<T>
    get() = this

/** The failure a failed state carries. */
val ErrorState.failure
    get() = error

/** The add-member request's state: loading, done, failed, or empty when the number has no account. */
val AssignmentsViewModel.assignmentState
    get() = refreshState

/** True once the last page of members is in, so scrolling asks for no further page. */
val AssignmentsViewModel.isLoadingMore: Boolean
    get() = !hasMorePages

/** The form of a picked date the members API takes. */
val app.common.DatePickerResult.queryValue: String
    get() = apiValue

/** The snack text of a failed request. */
fun BaseViewModel.Companion.snackMessage(error: Any?): String = BaseViewModel.errorMessage(error as ApiError)

/** The flow a request provider ([LoadRequestProvider], AccessActionLambda kind 1) returns. */
@Suppress("UNCHECKED_CAST")
fun BaseViewModel.buildRequestFlow(provider: () -> Any?): Flow<Any?> =
    buildUseCaseFlow { provider() as Flow<Any?> }

/** The flow of the members screen's request provider. */
fun BaseViewModel.buildRequestFlow(provider: LoadRequestProvider): Flow<Any?> =
    buildRequestFlow { provider.invoke() }

/** The course members' filter status as the API names it. */
fun memberStatusValue(status: AccessTarget?): String? = when (status) {
    // Example: ACTIVE gives "active" and EXPIRED gives "inactive". UNKNOWN and null both give
    // null.
    AccessTarget.ACTIVE -> "active"
    AccessTarget.EXPIRED -> "inactive"
    else -> null
}

/**
 * One page of the course's members (GET courses/{course}/members, 10 a page) with the sort, the
 * search text, the status and the joining-date range; blank filters are left out.
 */
fun CourseEntryUseCase.createEntry(
    page: Int,
    courseId: String,
    sortBy: String,
    query: String?,
    contentStatus: String?,
    startDate: Any?,
    endDate: Any?,
): Flow<UiEvent> = flow<UiEvent> {
    // A blank sort and a blank query are sent as null, and contentStatus is sent as given. The two
    // dates are sent as their toString forms, and null stays null. The page size is fixed at 10,
    // and the two slots before the dates are always null.
    val result = ApiCallHelper.execute(repository.gson) {
        repository.apiService.getCourseMembers(
            courseId, page, 10, sortBy.ifBlank { null }, query?.ifBlank { null }, contentStatus,
            null, null, startDate?.toString(), endDate?.toString(),
        )
    }
    // Only success and error results are handled. A success is wrapped again around the mapped
    // page, and an error keeps its error with null as the second field. Any other result emits
    // nothing, and the flow completes. Because of flowOn, the request and the mapping run on
    // Dispatchers.IO while collectors resume in their own context.
    when (result) {
        is SuccessResult -> emit(SuccessResult(membersPage(result.data)))
        is ErrorResult -> emit(ErrorResult(result.error, null))
    }
}.flowOn(Dispatchers.IO)

/** The next page of members: the same request as [createEntry]. */
fun CourseEntryUseCase.fetchPage(
    page: Int,
    courseId: String,
    sortBy: String,
    query: String?,
    contentStatus: String?,
    startDate: Any?,
    endDate: Any?,
): Flow<UiEvent> = createEntry(page, courseId, sortBy, query, contentStatus, startDate, endDate)

/**
 * Adds the owner of [mobile] (an Iranian number) to the course as a student on the access plan
 * [planId] (POST courses/{course}/members); [force] adds them even when the server asks first.
 */
suspend fun CourseEntryUseCase.fetchPage(courseId: String, mobile: String, planId: Int, force: Boolean): UiEvent =
    ApiCallHelper.safeApiCall(repository.gson) {
        // The first request argument is the constant "98", and the role is always "student".
        // mobile, planId and force are sent unchanged, and the result comes back as a UiEvent from
        // safeApiCall.
        repository.apiService.addCourseMember(courseId, AddCourseMemberRequest("98", mobile, planId, "student", force))
    }

/** A members page of the API as the screen's model; members without an id or a user are left out. */
private fun membersPage(dto: CourseMembersListResponseDto): CourseMembersListResponse {
    val meta = dto.meta
    // A null data list gives an empty list. mapNotNull drops every entry that is null, has a null
    // id or has no user.
    val members = dto.data?.mapNotNull { member ->
        val user = member?.user?.toUserProfile()
        val id = member?.id
        // Example: entries (id 5 with a user), (no id with a user) and (id 7 without a user) keep
        // only id 5. Status "active" maps to ACTIVE, "inactive" to EXPIRED and anything else to
        // UNKNOWN. A missing createdAt becomes an empty string.
        if (member == null || id == null || user == null) null
        else CourseUser(
            id = id,
            user = user,
            role = MemberRole.parse(member.role),
            status = when (member.status) {
                "active" -> AccessTarget.ACTIVE
                "inactive" -> AccessTarget.EXPIRED
                else -> AccessTarget.UNKNOWN
            },
            createdAt = member.createdAt ?: "",
        )
    } ?: emptyList()
    // Missing meta fields fall back to page 1 of 1, a total of 0 and 20 per page. A response
    // without meta therefore reads as one complete page.
    return CourseMembersListResponse(
        members, meta?.currentPage ?: 1, meta?.lastPage ?: 1, meta?.total ?: 0, meta?.perPage ?: 20,
    )
}

/** The add-member request found no account for the number: the screen offers to add a new user. */
object MemberNotFoundEvent : AccessEvent

/** The event under the name the screen's event collector checks. */
typealias ShowChoiceDialog = MemberNotFoundEvent

/** The member status filter's choices, as the statuses they filter by. */
object MemberStatusFilter {
    /**
     * These are aliases of the AccessTarget values: memberStatusValue turns Active into "active"
     * and Finished into "inactive".
     */
    val Active = AccessTarget.ACTIVE
    val Finished = AccessTarget.EXPIRED
}

/** Runs a compiled coroutine block (a two-argument function of its receiver and continuation). */
internal suspend fun runBlock(block: Any, receiver: Any?) {
    // The block must implement Function2, taking the receiver and a continuation, or the cast
    // throws ClassCastException.
    @Suppress("UNCHECKED_CAST")
    val function = block as Function2<Any?, Any?, Any?>
    // The block is called with this function's own continuation. If it returns
    // COROUTINE_SUSPENDED, the caller stays suspended until the block resumes it. Any other return
    // value ends the call at once, and that value is dropped. The continuation is not intercepted,
    // so the block starts on the caller's thread.
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> function(receiver, continuation) }
}

/** While the screen is started: its list, events, sort and filter collectors (LifecycleUsersCollector). */
suspend fun ManageUsersFragment.collectLifecycleUsers(scope: CoroutineScope) =
    runBlock(LifecycleUsersCollector(this, null), scope)

/** While the add-member dialog's screen is started: the dialog's request and plan-list collectors. */
suspend fun ManageUsersFragment.observeUsersStarted(binding: SimpleItemBinding, dialog: AlertDialog, scope: CoroutineScope) =
    runBlock(LifecycleFilterCollector(this, binding, dialog, null), scope)

/** The add-member dialog's jobs while [owner] is started. */
suspend fun LifecycleOwner.manageUsersStartedCoroutine(fragment: ManageUsersFragment, binding: SimpleItemBinding, dialog: AlertDialog) =
    fragment.observeStarted(binding, dialog)

/**
 * The add-member request's state on the dialog: the submit button spins while it runs; success
 * closes the dialog; a failure shows its message under the form.
 */
fun collectFilterState(fragment: ManageUsersFragment, binding: SimpleItemBinding, dialog: AlertDialog) {
    // Both casts assume that submitButton is a MaterialButton and errorText is a TextView; any
    // other view type throws ClassCastException.
    val submit = binding.submitButton as MaterialButton
    val error = binding.errorText as TextView
    // The add-member state is read once at call time rather than collected, so each call shows the
    // state current at that moment. An idle or unknown state just stops the spinner.
    when (val state = fragment.usersViewModel.refreshFlow.value) {
        is LoadingState -> submit.setButtonLoading(true, null)
        is SuccessState<*> -> {
            submit.setButtonLoading(false, null)
            // The spinner is stopped first, so the button is back to normal when the dialog
            // closes.
            dialog.dismiss()
        }
        is ErrorState -> {
            submit.setButtonLoading(false, null)
            error.text = state.error.message
            // The error's message is shown under the form, and the dialog stays open for another
            // try.
            error.visibility = View.VISIBLE
        }
        else -> submit.setButtonLoading(false, null)
    }
}

/** The access plans of the course in the dialog's plan dropdown, once loaded. */
fun ManageUsersFragment.updatePageState(state: Any?, binding: SimpleItemBinding) {
    // Loading, error and any other non-success state return early, so the dropdown keeps the
    // adapter it had.
    if (state !is SuccessState<*>) return
    // Data that is not a list gives no plans. List entries that are not AccessPlan are dropped,
    // and the rest keep their order. Example: [planA, "x", planB] shows only planA's and planB's
    // titles.
    val plans = (state.data as? List<*>).orEmpty().filterIsInstance<AccessPlan>()
    val dropdown = binding.roleDropdown as MaterialAutoCompleteTextView
    // A new ArrayAdapter of the plan titles replaces the previous one on every successful state.
    dropdown.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, plans.map { it.title }))
}

// The coroutine blocks the screen's Java collectors launch, by the names they use.

/** The screen's one-off events (UsersUiCollector 0). */
class LoadUsersCoroutine(val fragment: ManageUsersFragment, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Each of these classes, when invoked with a scope, calls one suspend method on its fragment
     * and returns when that method returns.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.loadUsers()
}

/** The members list state (UsersUiCollector 1). */
class ObserveUsersCoroutine(val fragment: ManageUsersFragment, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.observeUsers()
}

/** The next-page loading flag. */
class LoadUsersCoroutine2(val fragment: ManageUsersFragment, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.loadUsers2()
}

/** The chosen sort on the header (UsersUiCollector 2). */
class ManageUsersFirstLoadCoroutine(val fragment: ManageUsersFragment, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.loadFirstUsers()
}

/** The filter chips on the header (UsersUiCollector 3). */
class ManageUsersSecondLoadCoroutine(val fragment: ManageUsersFragment, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.loadSecondUsers()
}

/** The add-member request's state on the dialog. */
class ManageUsersFilterCoroutine(
    val fragment: ManageUsersFragment,
    val binding: SimpleItemBinding,
    val dialog: AlertDialog,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.collectFilter(binding, dialog)
}

/** The dialog's plan list. */
class ManageUsersRefreshCoroutine(
    val fragment: ManageUsersFragment,
    val binding: SimpleItemBinding,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs the plan-list collection on the fragment for the binding this block was built with.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.collectRefresh(binding)
}

/** Starts the members list from its first page (ReloadCoroutine) in the view model's scope. */
fun launchReload(viewModel: AssignmentsViewModel) {
    // The reload runs in viewModelScope, so it is cancelled when the view model is cleared. Each
    // call starts a new, independent reload.
    viewModel.viewModelScope.launch { ReloadCoroutine(viewModel).run() }
}
