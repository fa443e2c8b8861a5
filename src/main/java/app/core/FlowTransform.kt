/*
 * Adapts values from an upstream flow and passes the results to a downstream collector, acting as
 * one stage of a flow chain. The integer mode fixed at construction picks one branch of a single
 * when block, and that branch decides how each value is converted and whether it is forwarded at
 * all. Depending on the mode, a branch wraps results in UI states, turns stored rows into models,
 * reads one preferences key, or filters values. No state is kept between emissions, so every value
 * is handled on its own, in arrival order.
 */
package app.core

import androidx.datastore.preferences.core.Preferences
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec
import c0.Z_2
import c0.b0_2
import c0.c0_2
import c0.d_2
import c0.j0_2
import c0.k0_2
import app.entity.CourseEntity
import app.entity.UserEntity
import flow.FlowEvent
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector
import app.lesson.ui.CourseViewModel
import app.model.ApiError
import model.ContentItem
import app.model.ContentType
import app.model.Course
import app.model.DefaultAvatar
import app.model.ImageAvatar
import app.model.MemberRole
import app.model.NextContent
import app.model.OnlineContent
import model.PagedItems
import app.model.RoomsListResponse
import app.model.TextContent
import app.model.UnknownContent
import model.UploadFile
import app.model.UploadJob
import model.User
import app.model.VideoContent
import relation.JobWithFiles
import app.result.ErrorResult
import app.result.SessionInfo
import app.result.SuccessResult
import app.result.ThemeType
import app.result.UiEvent
import app.domain.CacheFlushSource
import app.domain.CacheStore
import app.base.EmptyState
import app.base.ErrorState
import app.base.SuccessState

// Maps each upstream value and forwards it to [downstream]; [mode] selects the mapping.
class FlowTransform(
    private val downstream: FlowCollector<Any?>,
    private val mode: Int,
) : FlowCollector<Any?> {

    // The owner is not used; this collector always filters published items (mode 7).
    constructor(downstream: FlowCollector<Any?>, owner: CourseViewModel) : this(downstream, 7)

    /**
     * Each branch casts the value to the type its mode expects without checking first, so a value
     * of the wrong type throws ClassCastException from emit and ends the collection. A branch
     * either emits exactly once or drops the value, and the downstream emit is awaited before the
     * next upstream value can arrive.
     */
    override suspend fun emit(value: Any?) {
        // Modes 0 to 19 are matched explicitly, and any other number falls through to the else
        // branch, which reads the cache preferences key.
        when (mode) {

            // Only a null value becomes EmptyState, so falsy but non-null values such as an empty
            // list or 0 are still wrapped as SuccessState.
            0 -> {
                downstream.emit(
                    if (value != null) SuccessState(value) else EmptyState
                )
            }

            // On success, the paged wrapper is replaced by its item list. On error, the data is
            // dropped by passing null, and the error object is kept.
            1 -> {
                downstream.emit(
                    when (val result = value as UiEvent) {
                        is SuccessResult -> SuccessResult((result.data as PagedItems).items)
                        is ErrorResult -> ErrorResult(result.error, null)
                    }
                )
            }

            // Turns WorkManager's stored work rows into public WorkInfo objects, one for each row,
            // keeping the order of the input list.
            2 -> {
                downstream.emit(
                    (value as List<WorkSpec.WorkInfoPojo>).map {
                        // Only the first progress entry is used, and Data.EMPTY stands in when the
                        // row has none.
                        WorkInfo(
                            id = UUID.fromString(it.id),
                            state = it.state,
                            tags = HashSet(it.tags),
                            outputData = it.output,
                            progress = if (it.progress.isNotEmpty()) it.progress[0] else Data.EMPTY,
                            runAttemptCount = it.runAttemptCount,
                            generation = it.generation,
                            constraints = it.constraints,
                            initialDelayMillis = it.initialDelay,
                            periodicityInfo = if (it.intervalDuration != 0L) {
                                // A nonzero interval marks periodic work, so interval 0 gives a
                                // null periodicityInfo.
                                WorkInfo.PeriodicityInfo(it.intervalDuration, it.flexDuration)
                            } else {
                                null
                            },
                            nextScheduleTimeMillis = if (it.state === WorkInfo.State.ENQUEUED) {
                                // This branch is reached only for ENQUEUED rows, so the first
                                // argument reduces to runAttemptCount > 0. For example, a count of
                                // 2 gives true and a count of 0 gives false.
                                WorkSpec.calculateNextRunTime(
                                    it.state === WorkInfo.State.ENQUEUED && it.runAttemptCount > 0,
                                    it.runAttemptCount,
                                    it.backoffPolicy,
                                    it.backoffDelayDuration,
                                    it.lastEnqueueTime,
                                    it.periodCount,
                                    it.intervalDuration != 0L,
                                    it.initialDelay,
                                    it.flexDuration,
                                    it.intervalDuration,
                                    it.nextScheduleTimeOverride,
                                )
                            } else {
                                // Work that is not ENQUEUED gets Long.MAX_VALUE as its next
                                // schedule time.
                                Long.MAX_VALUE
                            },
                            stopReason = it.stopReason,
                        )
                    }
                )
            }

            // Acts as a filter: values that are not FlowEvent are dropped silently, and matching
            // values are passed on unchanged.
            3 -> {
                if (value is FlowEvent) {
                    downstream.emit(value)
                }
            }

            4 -> {
                // The threshold check uses a Float copy of the number, but the original object is
                // what gets emitted. For example, 89.9 is dropped, while 90 and 95 pass through as
                // they are.
                if ((value as Number).toFloat() >= 90f) {
                    downstream.emit(value)
                }
            }

            5 -> {
                val t = value as Pair<*, *>

                // The first value is divided by the second as Float and then scaled to a
                // percentage. For example, (25, 200) gives 0.125 × 100 = 12.5. A second value of 0
                // gives Infinity, or NaN when the first is also 0, and that result is emitted.
                val progress =
                    ((t.first as Number).toLong().toFloat() / (t.second as Number).toLong()) * 100

                downstream.emit(progress)
            }

            // Unwraps a state value. The c0_2 case rethrows its b field into the collecting
            // coroutine, d_2 emits its b field, and the other three cases raise
            // IllegalStateException through error().
            6 -> {
                downstream.emit(
                    when (val state = value as j0_2<*>) {
                        is c0_2 -> throw state.b
                        is d_2 -> state.b
                        is Z_2, is k0_2, is b0_2 -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                )
            }

            // Builds a screen state from a result. Success keeps only the items whose isPublished
            // is true. An error is converted to an error message state through
            // BaseViewModel.toErrorMessageState, which requires the error to be an ApiError.
            7 -> {
                downstream.emit(
                    when (val result = value as UiEvent) {
                        is SuccessResult -> {
                            // filter returns a new list. When no item is published it is empty,
                            // and it is still wrapped in SuccessState rather than EmptyState.
                            SuccessState(
                                (result.data as Iterable<*>)
                                    .filter { (it as ContentItem).isPublished }
                            )
                        }
                        is ErrorResult -> ErrorState(BaseViewModel.toErrorMessageState(result.error as ApiError))
                    }
                )
            }

            // Maps each stored course row to a Course model, keeping the list order. Missing
            // optional columns are filled with defaults instead of failing.
            8 -> {
                downstream.emit(
                    (value as List<CourseEntity>)
                        .map { entity ->
                            val avatar =
                                if (entity.avatarType == "default") {
                                    // Only an avatarType of exactly "default" gives a generated
                                    // avatar, with empty initials and #CCCCCC as fallbacks. Any
                                    // other value, null included, gives an image avatar.
                                    DefaultAvatar(
                                        key = entity.instituteLogoInitials ?: "",
                                        background = entity.instituteLogoBackgroundColor
                                            ?: "#CCCCCC"
                                    )
                                } else {
                                    ImageAvatar(imageUrl = entity.instituteLogoUrl ?: "")
                                }

                            // The type is parsed once and then shared by the content-detail
                            // builder and the NextContent wrapper below.
                            val type =
                                ContentType.parse(entity.nextContentType)

                            // The detailed content is built only when nextContentId is set.
                            // Missing durations become 0, and missing online flags become false.
                            val nextContent =
                                entity.nextContentId?.let { id ->
                                    when (type) {
                                        ContentType.VIDEO -> VideoContent(
                                            id = id,
                                            duration = entity.nextContentDuration ?: 0
                                        )

                                        ContentType.ONLINE -> OnlineContent(
                                            id = id,
                                            startAt = entity.nextContentOnlineStartAt,
                                            endAt = entity.nextContentOnlineEndAt,
                                            adminMustJoinFirst = entity.nextContentOnlineAdminMustJoinFirst ?: false,
                                            enableWaitingRoom = entity.nextContentOnlineEnableWaitingRoom ?: false,
                                            enableCloudRecording = entity.nextContentOnlineEnableCloudRecording ?: false,
                                            allowUserRecording = entity.nextContentOnlineAllowUserRecording ?: false,
                                            duration = entity.nextContentDuration ?: 0
                                        )

                                        // Text and unknown content carry only the id, so their
                                        // other next-content columns are ignored.
                                        ContentType.TEXT -> TextContent(id = id)
                                        ContentType.UNKNOWN -> UnknownContent(id = id)
                                    }
                                }

                            // nextContent is null whenever nextContentId is null, which matches
                            // the null inner content built above. A missing title becomes "next
                            // content".
                            Course(
                                hashId = entity.hashId,
                                title = entity.title,
                                description = entity.description,
                                isForumActive = entity.isForumActive,
                                instituteTitle = entity.instituteTitle,
                                avatar = avatar,
                                role = MemberRole.parse(entity.role),
                                status = entity.status,
                                startsAt = entity.startsAt,
                                currentDeviceActivated = entity.currentDeviceActivated,
                                canActivateCurrentDevice = entity.canActivateCurrentDevice,
                                totalAccessCount = entity.totalAccessCount,
                                androidAccessCount = entity.androidAccessCount,
                                windowsAccessCount = entity.windowsAccessCount,
                                webAccess = entity.webAccess,
                                remainingActivation = entity.remainingActivation,
                                watchedPercentage = entity.watchedPercentage,

                                nextContent = entity.nextContentId?.let { id ->
                                    NextContent(
                                        contentId = id,
                                        title = entity.nextContentTitle ?: "next content",
                                        type = type,

                                        content = nextContent
                                    )
                                }
                            )
                        }
                )
            }

            // Maps a stored theme number: 1 gives Dark, 2 gives SYSTEM, and null or any other
            // number such as 0 or 5 gives Light.
            9 -> {
                downstream.emit(
                    when (value as Int?) {
                        1 -> ThemeType.Dark
                        2 -> ThemeType.SYSTEM
                        else -> ThemeType.Light
                    }
                )
            }

            // Maps a stored language code: "sys" and "en" map directly, and null or any other
            // string such as "fa" or "" gives PERSIAN.
            10 -> {
                downstream.emit(
                    when (value as String?) {
                        null -> SessionInfo.PERSIAN
                        "sys" -> SessionInfo.SYSTEM
                        "en" -> SessionInfo.ENGLISH
                        else -> SessionInfo.PERSIAN
                    }
                )
            }

            11 -> {
                val entity = value as UserEntity?

                downstream.emit(
                    entity?.let {
                        // Uses the same avatar fallback rules as the course mapping, applied to
                        // the user's own avatar columns. A null entity skips all of this and emits
                        // null.
                        val avatar =
                            if (it.avatarType == "default") {
                                DefaultAvatar(
                                    key = it.avatarInitials ?: "",
                                    background = it.avatarBackgroundColor ?: "#CCCCCC"
                                )
                            } else {
                                ImageAvatar(imageUrl = it.avatarUrl ?: "")
                            }

                        User(
                            id = it.id,
                            hashId = it.hashId,
                            firstName = it.firstName,
                            lastName = it.lastName,
                            phoneCountryCode = it.phoneCountryCode,
                            phoneNumber = it.phoneNumber,
                            createdAt = it.createdAt,
                            avatar = avatar,
                        )
                    }
                )
            }

            // Flattens each job row and its joined file rows into an UploadJob holding a list of
            // UploadFile, keeping the order of both jobs and files.
            12 -> {
                downstream.emit(
                    (value as List<JobWithFiles>).map { job ->
                        UploadJob(
                            localKey = job.job.localKey,
                            category = job.job.category,
                            relatedId = job.job.relatedId,
                            status = job.job.status,

                            files = job.files.map { file ->
                                UploadFile(
                                    localId = file.localId,
                                    purpose = file.purpose,
                                    size = file.size,
                                    progress = file.progress,
                                    retryCount = file.retryCount,
                                    status = file.status,
                                )
                            }
                        )
                    }
                )
            }

            13 -> {
                downstream.emit(
                    when (val result = value as UiEvent) {
                        is SuccessResult -> {
                            // On error, the rooms are kept when the error carries a response, and
                            // they become null otherwise.
                            SuccessResult((result.data as RoomsListResponse).rooms)
                        }
                        is ErrorResult -> ErrorResult(result.error, (result.data as RoomsListResponse?)?.rooms)
                    }
                )
            }

            // Modes 14 to 19 each emit one value from a preferences snapshot. A key that is absent
            // emits null rather than being skipped, so the downstream sees every snapshot.
            14 -> {
                downstream.emit(
                    (value as Preferences)[CacheFlushSource.SESSION_KEY]
                )
            }

            15 -> {
                downstream.emit(
                    (value as Preferences)[CacheFlushSource.PROFILE_KEY]
                )
            }

            16 -> {
                downstream.emit(
                    (value as Preferences)[CacheFlushSource.SETTINGS_KEY]
                )
            }

            17 -> {
                downstream.emit(
                    (value as Preferences)[CacheFlushSource.CACHE_KEY]
                )
            }

            18 -> {
                downstream.emit(
                    (value as Preferences)[CacheFlushSource.SYNC_KEY]
                )
            }

            19 -> {
                downstream.emit(
                    (value as Preferences)[CacheFlushSource.STATE_KEY]
                )
            }

            else -> {
                // Any mode outside 0 to 19 ends up here and reads the cache store's key, using the
                // same null behavior for an absent key.
                downstream.emit(
                    (value as Preferences)[CacheStore.VALUE_KEY]
                )
            }
        }
    }
}
