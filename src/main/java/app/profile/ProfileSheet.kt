/*
 * Wires the profile screen's data to its sheets. profileRow picks the database watch for the
 * active user id. profileStates flattens the latest such watch into loading, empty or success
 * states, and toProfile turns each row into the profile model. LogoutUseCase clears the saved
 * session after an optional server sign-out. ProfileSheetCollector drives the name and phone
 * sheets from the states their calls emit, and the operator invoke extensions let Kotlin run the
 * Java-style coroutine bodies with a scope.
 */
@file:JvmName("ProfileSheetKt")

package app.profile

import android.view.View
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import app.binding.StateBinding
import app.common.ViewUtils
import app.entity.UserEntity
import app.model.DefaultAvatar
import app.model.ImageAvatar
import app.model.RoomDetailsFormState
import app.model.UserProfile
import app.remote.PreferenceFlows
import app.remote.UserRepository
import app.views.NameViews
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import net.ralterex.medad.R
import net.ralterex.medad.core_ui.model.UiState
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment

/** The phone sheet's collectors (ProfileStartedCollector) under the name the sheet's opener uses. */
internal typealias PhoneVerificationCoroutine = ProfileStartedCollector

/** The dismiss listener of the profile's sheets under the name the phone sheet's opener uses. */
typealias DialogDismissListener = DismissListener

/** The avatar options' callbacks (ProfileActions) under the name the avatar sheet's opener uses. */
typealias AvatarActionHandler = ProfileActions

/** Puts [value] in the state (the picked image: a Uri, or null once the crop sheet has it). */
@Suppress("UNCHECKED_CAST")
fun MutableStateFlow<*>.load(value: Any?) {
    (this as MutableStateFlow<Any?>).value = value
}

/**
 * Ignores the scope and runs the body through its own execute, so a caller can invoke it like a
 * suspend block.
 */
internal suspend operator fun RefreshCoroutine.invoke(scope: CoroutineScope) = execute()

/** Runs the four collectors of [UserProfileLoader] in [scope] (the Java coroutine body, called from Kotlin). */
suspend operator fun UserProfileLoader.invoke(scope: CoroutineScope) {
    // Hands the raw continuation to the Java-style invoke. If that returns the suspension marker,
    // the caller suspends; any other value is the result at once.
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { c: Continuation<Any?> -> invoke(scope, c) }
}

/**
 * The sources of the profile screen: the user data source (the database's user rows and the user
 * calls) and the preference flows (the active user's id, the session).
 */
class MultiTypeHolder(@JvmField val first: UserRepository, @JvmField val second: PreferenceFlows)

/** The user row the active user's [id] names, watched in the database. */
fun profileRow(holder: MultiTypeHolder, id: Any?): Flow<UserEntity?> = holder.first.observeUser(id as String?)

/** The profile as a screen state: loading first, then the watched user row (empty while there is none). */
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
fun profileStates(rows: Flow<*>): Flow<UiState<*>> =
    (rows as Flow<Flow<UserEntity?>>)
        .flatMapLatest { it }
        .map<UserEntity?, UiState<*>> { row -> if (row == null) EmptyState else SuccessState(row.toProfile()) }
        .onStart { emit(LoadingState) }

/**
 * The avatar is an image only when the type is "image" and a URL is present. An image type with no
 * URL falls back to the default avatar, with empty initials when they are missing and the stored
 * color or a fixed fallback color.
 */
internal fun UserEntity.toProfile(): UserProfile = UserProfile(
    id = id,
    hashId = hashId,
    firstName = firstName,
    lastName = lastName,
    phoneCountryCode = phoneCountryCode,
    phoneNumber = phoneNumber,
    createdAt = createdAt,
    avatar = if (avatarType == "image" && avatarUrl != null) ImageAvatar(avatarUrl)
    else DefaultAvatar(avatarInitials.orEmpty(), avatarBackgroundColor ?: "#CCCCCC"),
)

/** Signs the user out: tells the server (POST auth/tokens/logout) and forgets the saved session. */
class LogoutUseCase(private val users: UserRepository, private val preferences: PreferenceFlows) {
    // runCatching swallows every failure of the server call, so logout throws only if clearing the
    // preferences does. Any reason other than MANUAL skips the server and only clears.
    suspend fun logout(reason: RoomDetailsFormState) {
        // A manual sign-out tells the server; a failure there still ends the session here.
        if (reason == RoomDetailsFormState.MANUAL) runCatching { users.apiService.logout() }
        preferences.userPreferences.clear()
    }
}

/** Signs out from the profile screen (LogoutCoroutine, which is internal to this package). */
suspend fun signOut(viewModel: ProfileViewModel) = LogoutCoroutine(viewModel).execute()

/** The sign-out of the profile screen, over the view model's sources. */
val ProfileViewModel.logoutUseCase: LogoutUseCase
    get() = LogoutUseCase(userState.repository, sources.second)

/**
 * The collectors of the profile's sheets, chosen by [kind]: 5 the code request of the phone sheet
 * (success moves the sheet to the code step and starts the countdown), 11 the name save (success
 * closes the name sheet), 12 the code check (success closes the phone sheet); an error shows its text
 * in the sheet.
 */
class ProfileSheetCollector private constructor(
    private val kind: Int,
    private val views: Any,
    private val dialog: BottomSheetDialog?,
    private val ref: Ref.ObjectRef<*>?,
    private val fragment: UserProfileFragment?,
) : FlowCollector<Any?> {

    // Sheet form, for kind 11 and kind 12, where success dismisses the dialog. It keeps no ref or
    // fragment, so kind 5 must use the other constructor: its success path writes through ref and
    // reads fragment.
    constructor(kind: Int, views: Any, dialog: BottomSheetDialog) : this(kind, views, dialog, null, null)

    // Phone-sheet form. It keeps no dialog, so a kind-12 success built this way dismisses nothing;
    // kind 5 needs this form for the step ref and the fragment's view model.
    constructor(binding: StateBinding, ref: Ref.ObjectRef<*>, fragment: UserProfileFragment, kind: Int) :
        this(kind, binding, null, ref, fragment)

    // Every emission first sets the button's loading look, so any state after LoadingState turns
    // it off. States other than success and error change nothing else.
    override suspend fun emit(value: Any?) {
        // Kind 11 works on the name sheet's views; every other kind is treated as the phone
        // sheet's StateBinding.
        if (kind == 11) {
            val views = views as NameViews
            ViewUtils.setButtonLoading(views.confirmBtn, value is LoadingState)
            when (value) {
                is SuccessState<*> -> dialog?.dismiss()
                is ErrorState -> {
                    views.message.visibility = View.VISIBLE
                    views.message.text = value.error.message
                }
            }
            // Returning here keeps the name sheet away from the StateBinding cast below, which
            // would throw for NameViews.
            return
        }
        val binding = views as StateBinding
        // The binding's progress view serves as the phone sheet's error text, and this cast throws
        // if it is not a TextView. A success hides it again.
        val error = binding.progress as android.widget.TextView
        ViewUtils.setButtonLoading(binding.verifyButton, value is LoadingState)
        when (value) {
            is SuccessState<*> -> {
                error.visibility = View.GONE
                // Kind 5 means the code was sent. It switches the shared step to OTP, swaps the
                // divider for the loader, relabels the button and starts the countdown; any other
                // kind here closes the sheet.
                if (kind == 5) {
                    @Suppress("UNCHECKED_CAST")
                    (ref as Ref.ObjectRef<VerifyMode>).element = VerifyMode.OTP
                    binding.divider.visibility = View.GONE
                    binding.loader.visibility = View.VISIBLE
                    binding.verifyButton.setText(R.string.otp_verify)
                    // fragment!! throws if this collector was built with the sheet constructor,
                    // which leaves fragment null.
                    val viewModel = fragment!!.viewModel
                    viewModel.launchWithDefault(null) { CountdownCoroutine(viewModel).execute() }
                } else {
                    dialog?.dismiss()
                }
            }
            is ErrorState -> {
                error.visibility = View.VISIBLE
                error.text = value.error.message
            }
        }
    }
}
