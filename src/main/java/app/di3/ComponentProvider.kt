/*
 * Builds one view model per request for an injection component. Each instance is fixed at
 * construction to a parent AppComponent, an owner, an id and a mode, and get() maps the id to a
 * single constructor call. Dependencies come from the parent's providers and are cast with `as` to
 * the concrete type each constructor expects, so a provider returning another type fails with
 * ClassCastException at that call. The small private helpers wrap those provider results in
 * use-case and source objects, and every call to a helper constructs a new wrapper. Nothing is
 * cached in this class.
 */
package app.di3

import app.api.MedadApi
import app.adapter.SubscriptionViewModel
import app.balance.ui.PaymentViewModel
import app.checkout.GatewayViewModel
import app.content.ContentStatusParser
import app.course.content.ContentViewModel
import app.remote.ApiClients
import app.remote.ApiClients2
import app.remote.ApiServices2
import app.remote.UserRepository
import app.source.EmptyStateSource
import app.strategy.DriverStrategy
import app.syrabex.ui.SyraBexViewModel
import app.viewmodel.AssistantViewModel
import app.privono.PhotoRepository
import course.accessesmanagement.ui.AccessesViewModel
import app.wallet.TransactionHistoryViewModel
import app.wallet.WalletViewModel
import app.domain.CacheFlushSource
import app.domain.CacheStore
import app.auth.PhoneAuthViewModel
import app.auth.RegistrationViewModel
import app.coursecontent.upload.BookmarkStore
import app.coursecontent.upload.ThemeUseCases
import app.inject.SettingsViewModel
import app.setup.MainViewModel
import app.usecases.ConfigUseCases
import app.usecases.PreferencesUseCases
import app.coursecontent.upload.OfflineRepositoryHolder
import app.intro.IntroViewModel
import app.lesson.ui.CourseViewModel
import app.remote.ApiHolder
import app.remote.AuthApiServices
import app.remote.AutoRefreshCoroutine
import app.remote.RemoteServices
import app.remote.SecurityRepository
import app.remote.ServiceContainer
import app.remote.SessionDataSources
import rooms.RoomOperatorViewModel
import ua.NewRoomViewModel
import app.auth.EnumParsers
import app.auth.OtpViewModel
import app.contentmanagement.ui.OnlineContentViewModel
import app.course.ui.MediaUploadViewModel
import app.contentmanagement.ManageContentsViewModel
import app.courses.CoursesViewModel
import app.coursecontent.upload.UploadNavigator
import app.remote.CourseRepository
import app.remote.PreferenceFlows
import app.coursecontent.upload.ChapterContentSource
import app.coursecontent.upload.ContentActionUseCase
import app.coursecontent.upload.CourseContentHolder
import app.coursecontent.upload.UploadWorkUseCase
import app.storage.appkinds.CacheHelper
import app.coursecontent.upload.CourseContentUploader
import app.coursecontent.upload.CourseContentUploader2
import app.coursecontent.upload.CourseEntryUseCase
import app.coursecontent.upload.CourseLookupUseCase
import app.coursecontent.upload.CourseUseCase
import app.coursecontent.upload.RoomHashSource
import app.coursecontent.upload.RoomSessionSource
import app.coursecontent.upload.SessionUseCase
import app.dispatch.appkinds.DispatchHolder
import app.remote.AuthRepository
import app.remote.ContextBackedStore
import app.remote.CourseRemoteSource2
import app.remote.UploadRepository
import app.rooms.RoomsViewModel
import app.rooms.ui.RoomDetailsViewModel
import app.rooms.ui.RoomListViewModel
import app.rooms.ui2.AccessCourseRequest
import app.storage.Pool
import app.usermanagement.AssignmentsViewModel
import app.usermanagement.UserDetailsViewModel
import com.google.gson.Gson
import javax.inject.Provider

/**
 * The providers of the view-model component (mode 1, [FactoryModule] bindings 0 to 37, one view
 * model per id, in the order of the keys ActivityComponent lists; ids 35 to 37 have no view model yet) and of the service component
 * (mode 0, [LazyProviders]). Each get() builds a new object from the app component's singletons.
 */
class ComponentProvider(
    @JvmField val parent: AppComponent,
    @JvmField val owner: Any,
    @JvmField val id: Int,
    @JvmField val mode: Int,
) : Provider<Any> {

    /**
     * The mode is checked before the id, so a provider built with any mode other than 1 throws on
     * every get(), whatever its id. The AssertionError carries the id, not the mode.
     */
    override fun get(): Any =
        if (mode == 1) viewModel() else throw AssertionError(id)

    /**
     * The id alone picks the object. For example, id 9 always yields a TransactionHistoryViewModel
     * over an EmptyStateSource that wraps the ApiServices2 from configProvider. Ids with no
     * branch, such as 35, fall to the else and throw AssertionError(id).
     */
    private fun viewModel(): Any = when (id) {
        // dataStoreProvider is asked twice, and both results are cast to CacheFlushSource, so the
        // first two store arguments are two separate lookups. The refresh coroutine wraps the
        // SecurityRepository taken from useCaseProvider.
        0 -> IntroViewModel(
            parent.appModule.context,
            parent.dataStoreProvider.get() as CacheFlushSource,
            parent.dataStoreProvider.get() as CacheFlushSource,
            parent.preferencesDataStoreProvider.get() as CacheStore,
            serviceContainer(),
            AutoRefreshCoroutine(parent.useCaseProvider.get() as SecurityRepository),
        )
        // A new OfflineRepositoryHolder and AuthApiServices are built for each view model, so any
        // state inside those wrappers is not shared with the registration (14) or OTP (18) view
        // models.
        1 -> PhoneAuthViewModel(OfflineRepositoryHolder(authApiServices()))
        2 -> RoomOperatorViewModel(parent.commentProvider.get() as SessionDataSources)
        // settings() runs once per wrapper, so the theme and bookmark objects each come from their
        // own provider lookup.
        3 -> MainViewModel(ThemeUseCases(settings()), BookmarkStore(settings()))
        // Six wrappers are passed in constructor order: three ThemeUseCases, two
        // PreferencesUseCases and one ConfigUseCases, each over its own settings() lookup. Several
        // arguments share a type, so swapping two of them still compiles.
        4 -> SettingsViewModel(
            ThemeUseCases(settings()), PreferencesUseCases(settings()), ThemeUseCases(settings()),
            ThemeUseCases(settings()), PreferencesUseCases(settings()), ConfigUseCases(settings()),
        )
        5 -> NewRoomViewModel(parent.bazaarInstallerProvider.get() as RemoteServices)
        6 -> CourseViewModel(parent.productProvider.get() as ApiHolder)
        // The context is read from the app module directly rather than through a provider. The
        // other four arguments come from four different providers.
        7 -> SyraBexViewModel(
            parent.appModule.context,
            parent.messageProvider.get() as UserRepository,
            parent.storeProvider.get() as ApiClients,
            parent.configProvider.get() as ApiServices2,
            parent.ratingProvider.get() as ServiceContainer,
        )
        // Each wrapper does its own configProvider lookup, so the parser and the empty-state
        // source are built from separate get() calls.
        8 -> WalletViewModel(
            ContentStatusParser(parent.configProvider.get() as ApiServices2),
            EmptyStateSource(parent.configProvider.get() as ApiServices2),
        )
        9 -> TransactionHistoryViewModel(EmptyStateSource(parent.configProvider.get() as ApiServices2))
        10 -> PaymentViewModel(
            parent.configProvider.get() as ApiServices2,
            parent.bazaarInstallerProvider.get() as RemoteServices,
        )
        // The strategy object wraps the ApiServices2 from configProvider, while the first argument
        // comes from tokenProvider.
        11 -> GatewayViewModel(
            parent.tokenProvider.get() as ApiClients2,
            DriverStrategy(parent.configProvider.get() as ApiServices2),
        )
        12 -> SubscriptionViewModel(parent.storeProvider.get() as ApiClients)
        13 -> ContentViewModel(parent.bazaarInstallerProvider.get() as RemoteServices)
        // The cast requires the owner given at construction to be a FactoryModule; any other owner
        // makes this branch throw ClassCastException. Branches that never touch owner ignore it.
        14 -> RegistrationViewModel(OfflineRepositoryHolder(authApiServices()), (owner as FactoryModule).createNotifier())
        15 -> AssistantViewModel(
            parent.bazaarInstallerProvider.get() as RemoteServices,
            parent.preferencesDataStoreProvider.get() as CacheStore,
        )
        16 -> AccessesViewModel(parent.bazaarInstallerProvider.get() as RemoteServices)
        17 -> PhotoRepository(parent.bazaarInstallerProvider.get() as RemoteServices)
        // Both DispatchHolder and Pool wrap the AuthRepository from validatorProvider. Passing an
        // AuthRepository selects the DispatchHolder constructor that records kind 17.
        18 -> OtpViewModel(
            OfflineRepositoryHolder(authApiServices()),
            DispatchHolder(parent.validatorProvider.get() as AuthRepository),
            Pool(parent.validatorProvider.get() as AuthRepository),
            EnumParsers(),
            (owner as FactoryModule).createNotifier(),
        )
        // The entry and lookup use cases both read profileProvider, and the third argument comes
        // from courseContentUploader2().
        19 -> MediaUploadViewModel(
            CourseEntryUseCase(parent.profileProvider.get() as CourseRemoteSource2),
            CourseLookupUseCase(parent.profileProvider.get() as CourseRemoteSource2),
            courseContentUploader2(),
        )
        // The five arguments come from three helpers, and every call builds a new wrapper. The
        // result is two SessionUseCase, two RoomSessionSource and one RoomHashSource, in that
        // constructor order.
        20 -> RoomsViewModel(sessionUseCase(), roomSessionSource(), roomHashSource(), sessionUseCase(), roomSessionSource())
        // The CourseContentUploader is built inline from the same three providers that
        // courseContentUploader2() reads. The view model therefore gets both uploader classes over
        // the same inputs.
        21 -> OnlineContentViewModel(
            parent.bazaarInstallerProvider.get() as RemoteServices,
            CourseContentUploader(
                parent.productProvider.get() as ApiHolder,
                parent.retrofitProvider.get() as UploadRepository,
                parent.networkMonitorProvider.get() as ContextBackedStore,
            ),
            courseContentUploader2(),
        )
        22 -> RoomDetailsViewModel(sessionUseCase(), roomHashSource(), roomSessionSource())
        23 -> room.RoomUsersViewModel(parent.bazaarInstallerProvider.get() as RemoteServices)
        24 -> RoomListViewModel(roomHashSource(), roomHashSource())
        25 -> AccessCourseRequest(sessionUseCase(), roomSessionSource(), roomHashSource())
        26 -> AssignmentsViewModel(courseEntryUseCase(), courseEntryUseCase(), courseUseCase())
        27 -> UserDetailsViewModel(courseUseCase(), courseEntryUseCase(), courseLookupUseCase(), courseUseCase(), courseLookupUseCase())
        // Thirteen arguments are passed in constructor order: four UploadWorkUseCase, four
        // ChapterContentSource, two CourseContentHolder, a kind-16 DispatchHolder and a
        // CacheHelper over the UploadRepository, and a ContentActionUseCase over the ApiHolder.
        // Reordering any two arguments of the same type would still compile.
        28 -> ManageContentsViewModel(
            uploadWorkUseCase(), chapterContentSource(), uploadWorkUseCase(),
            DispatchHolder(parent.retrofitProvider.get() as UploadRepository), courseContentHolder(),
            CacheHelper(parent.retrofitProvider.get() as UploadRepository), courseContentHolder(), uploadWorkUseCase(),
            chapterContentSource(), uploadWorkUseCase(), chapterContentSource(), chapterContentSource(),
            ContentActionUseCase(parent.productProvider.get() as ApiHolder),
        )
        // ResponseData gathers four providers. After it, three arguments are passed as null, and
        // the last is a new UploadNavigator.
        29 -> CoursesViewModel(
            app.data.ResponseData(
                parent.preferencesRepositoryProvider.get() as PreferenceFlows,
                parent.settingsProvider.get() as CourseRepository,
                parent.bazaarInstallerProvider.get() as RemoteServices,
                parent.preferencesDataStoreProvider.get() as CacheStore,
            ),
            null, null, null, UploadNavigator(),
        )
        30 -> room.SessionParticipantsViewModel(parent.bazaarInstallerProvider.get() as RemoteServices)
        31 -> net.ralterex.medad.courses.course.CourseViewModel(parent.profileProvider.get() as CourseRemoteSource2)
        // Passing RemoteServices to DispatchHolder selects its kind-12 constructor.
        32 -> app.rooms.ui.SessionFilterViewModel(
            sessionUseCase(),
            DispatchHolder(parent.bazaarInstallerProvider.get() as RemoteServices),
        )
        // The devices screen's calls go to the auth data source its DispatchHolder holds (kind 17).
        33 -> app.profile.DevicesViewModel(
            CacheHelper(parent.retrofitProvider.get() as UploadRepository),
            Pool(parent.validatorProvider.get() as AuthRepository),
            DispatchHolder(parent.validatorProvider.get() as AuthRepository),
        )
        // The profile reads the active user's row (users DAO behind UserRepository) and the session.
        34 -> app.profile.ProfileViewModel(
            app.profile.MultiTypeHolder(userRepository(), parent.preferencesRepositoryProvider.get() as PreferenceFlows),
            app.coursecontent.upload.SessionHolder(userRepository()),
            app.coursecontent.upload.SyncRepositoryHolder(userRepository()),
            app.coursecontent.upload.SessionHolder(userRepository()),
            Pool(userRepository()),
            app.coursecontent.upload.SessionHolder(userRepository()),
            app.coursecontent.upload.SyncRepositoryHolder(userRepository()),
        )
        // The recorded-video form (ManageContentOfflineVideoFragment); its second argument is unused.
        38 -> app.fragments.hilt.ContentViewModel(
            upload.ContentRepository(parent.bazaarInstallerProvider.get() as RemoteServices),
            app.download.dao.appkinds.MultiPurposeHolder(null, null, null, 0),
            courseContentUploader2(),
            CourseContentUploader(
                parent.productProvider.get() as ApiHolder,
                parent.retrofitProvider.get() as UploadRepository,
                parent.networkMonitorProvider.get() as ContextBackedStore,
            ),
            chapterContentSource(),
        )
        else -> throw AssertionError(id)
    }

    /** The curriculum use cases over the content API holder and the upload repository. */
    private fun uploadWorkUseCase() = UploadWorkUseCase(parent.retrofitProvider.get() as UploadRepository)
    /**
     * ChapterContentSource and CourseContentHolder both wrap the ApiHolder from productProvider.
     */
    private fun chapterContentSource() = ChapterContentSource(parent.productProvider.get() as ApiHolder)
    private fun courseContentHolder() = CourseContentHolder(parent.productProvider.get() as ApiHolder)

    /** The room use cases over the singleton remote holders. */
    private fun sessionUseCase() = SessionUseCase(parent.commentProvider.get() as SessionDataSources)
    /**
     * This helper reads the same commentProvider as sessionUseCase().
     */
    private fun roomHashSource() = RoomHashSource(parent.commentProvider.get() as SessionDataSources)
    /**
     * Unlike the other two room helpers, this one draws on bazaarInstallerProvider.
     */
    private fun roomSessionSource() = RoomSessionSource(parent.bazaarInstallerProvider.get() as RemoteServices)

    /** The course-management use cases over the singleton remote holders. */
    private fun courseEntryUseCase() = CourseEntryUseCase(parent.profileProvider.get() as CourseRemoteSource2)
    /**
     * The entry and lookup helpers wrap CourseRemoteSource2 from profileProvider.
     */
    private fun courseLookupUseCase() = CourseLookupUseCase(parent.profileProvider.get() as CourseRemoteSource2)
    /**
     * Only this course helper uses RemoteServices instead of CourseRemoteSource2.
     */
    private fun courseUseCase() = CourseUseCase(parent.bazaarInstallerProvider.get() as RemoteServices)

    /** The attachment uploader over the content API holder, the upload repository and the file store. */
    private fun courseContentUploader2() = CourseContentUploader2(
        parent.productProvider.get() as ApiHolder,
        parent.retrofitProvider.get() as UploadRepository,
        parent.networkMonitorProvider.get() as ContextBackedStore,
    )

    /** The users data source (Gson, API and the users DAO). */
    private fun userRepository() = parent.messageProvider.get() as UserRepository

    /** The app preferences (the singleton store). */
    private fun settings() = parent.dataStoreProvider.get() as CacheFlushSource

    /** A fresh (Gson, API) holder of the sign-in calls. */
    private fun authApiServices() =
        AuthApiServices(parent.gsonProvider.get() as Gson, parent.clientProvider.get() as MedadApi)

    /** A fresh (Gson, API) holder over the singletons. */
    private fun serviceContainer() =
        ServiceContainer(parent.gsonProvider.get() as Gson, parent.clientProvider.get() as MedadApi)
}
