/*
 * Holds the application-wide object graph as one provider field per object. Each field is a
 * SwitchingProvider bound to this component and an integer id, wrapped by DoubleCheckProvider.of.
 * SwitchingProvider's constructor only stores its arguments; the objects are built in its get(),
 * which reads other fields of this component to obtain dependencies, so the declaration order of
 * the fields need not follow their dependency order. The AppModule passed in supplies the
 * application context. The overrides at the end hand this component to the ServiceComponent and
 * LazyProviders builders.
 */
package app.di3

import app.component.ReceiverInjector
import app.component.ServiceInjector
import app.di2.DoubleCheckProvider
import app.di2.Provider
import app.entrypoint.ActivityInjector
import app.fragment.FragmentInjector
import app.module.AppModule
import app.upload.UploadWorkerInjector
import app.viewmodel.ViewModelInjector
import app.worker.WorkerInjector
import uploadaction.UploadActionReceiverInjector
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.android.flags.FragmentGetContextFix

/**
 * SwitchingProvider reads appModule.context from here each time an id needs the application
 * context.
 */
class AppComponent(val appModule: AppModule) :
    ActivityInjector,
    ServiceInjector,
    ReceiverInjector,
    FragmentInjector,
    ViewInjector,
    ViewModelInjector,
    WorkerInjector,
    UploadWorkerInjector,
    UploadActionReceiverInjector,
    GeneratedComponent,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint {

    val self: AppComponent = this

    /**
     * SwitchingProvider.get() must not run before the constructor finishes: it reads other
     * provider fields, which stay null until their own initializers have run. Id 0 yields a
     * RootCheckObserver built from the module context, not the Context itself.
     */
    @JvmField
    val contextProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 0))
    /**
     * Id 3 is context.appDataStore; id 2 wraps it in CacheFlushSource, and id 1 joins that with
     * the CacheStore of id 4 into PreferenceFlows.
     */
    @JvmField
    val settingsStoreProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 3))
    @JvmField
    val dataStoreProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 2))
    /**
     * Id 5 is context.userDataStore; with the KeystoreCipher of id 6 it forms the CacheStore of id
     * 4.
     */
    @JvmField
    val sharedPreferencesProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 5))
    @JvmField
    val sessionProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 6))
    @JvmField
    val preferencesDataStoreProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 4))
    @JvmField
    val preferencesRepositoryProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 1))
    /**
     * Id 7 yields the configured Markwon markdown renderer, not a WorkManager; id 9
     * (apiServiceProvider) is the WorkManager.
     */
    @JvmField
    val workManagerProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 7))
    @JvmField
    val apiServiceProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 9))
    /**
     * Id 11 is the Room database; ids 10, 46, 51, 54 and 55 each read it through this field to
     * return one DAO.
     */
    @JvmField
    val databaseProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 11))
    @JvmField
    val databaseDaoProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 10))
    /**
     * Ids 14, 15 and 16 are the three interceptors that id 13 installs on the general client.
     */
    @JvmField
    val authInterceptorProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 14))
    @JvmField
    val loggingInterceptorProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 15))
    @JvmField
    val payloadSizeInterceptorProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 16))
    /**
     * Id 13 is the 60-second OkHttpClient; id 19 copies it with 180-second timeouts and without
     * the logging interceptor.
     */
    @JvmField
    val generalClientProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 13))
    @JvmField
    val gsonProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 17))
    /**
     * Id 12 is the MedadApi Retrofit service on the 60-second client, read by most repository ids;
     * id 18 is the ContentApiService on the 180-second client.
     */
    @JvmField
    val clientProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 12))
    /**
     * Id 8 yields UploadRepository, built from the WorkManager, upload DAO, MedadApi and Gson of
     * ids 9, 10, 12 and 17.
     */
    @JvmField
    val retrofitProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 8))
    @JvmField
    val generalClientBuilderProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 19))
    @JvmField
    val authClientProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 18))
    /**
     * DoubleCheckProvider.of wraps a provider so its value is built once and reused, as for the
     * fields above.
     */
    @JvmField
    val viewModelFactoryProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 21))
    /**
     * Id 20 is UploadNotifier, which takes the RoutingNavigator of id 21.
     */
    @JvmField
    val glideProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 20))
    @JvmField
    val dispatcherProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 22))
    @JvmField
    val mapperProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 24))
    /**
     * Id 23 is SecurityRepository, built from ids 2, 0 and 24; id 24 returns the
     * IntegrityTokenFetcher object itself.
     */
    @JvmField
    val useCaseProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 23))
    @JvmField
    val analyticsProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 25))
    @JvmField
    val cacheProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 26))
    @JvmField
    val remoteConfigProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 27))
    @JvmField
    val repositoryProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 28))
    @JvmField
    val localSourceProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 29))
    @JvmField
    val remoteSourceProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 30))
    @JvmField
    val syncProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 31))
    @JvmField
    val notificationProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 32))
    @JvmField
    val schedulerProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 33))
    @JvmField
    val workerProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 34))
    @JvmField
    val formatterProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 35))
    @JvmField
    val validatorProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 36))
    /**
     * Ids 37 and 43 both build RemoteServices from the same inputs, so this field and userProvider
     * hand out two separate objects.
     */
    @JvmField
    val bazaarInstallerProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 37))
    @JvmField
    val fileProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 39))
    @JvmField
    val installSourceProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 38))
    /**
     * Id 41 picks InstallerSource(0), InstallerSource(1) or ApiInstaller according to the package
     * that installed the app.
     */
    @JvmField
    val installerProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 41))
    @JvmField
    val storeProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 40))
    @JvmField
    val productProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 42))
    @JvmField
    val userProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 43))
    @JvmField
    val profileProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 44))
    /**
     * Id 46 is the course DAO, passed to CourseRepository by id 45; ids 51 and 50 pair the session
     * DAO with UserRepository the same way.
     */
    @JvmField
    val taskProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 46))
    @JvmField
    val settingsProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 45))
    @JvmField
    val networkMonitorProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 47))
    @JvmField
    val configProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 48))
    @JvmField
    val tokenProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 49))
    @JvmField
    val trackingProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 51))
    @JvmField
    val messageProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 50))
    @JvmField
    val historyProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 52))
    @JvmField
    val favoriteProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 54))
    @JvmField
    val bookmarkProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 55))
    /**
     * Id 53 builds SessionDataSources from Gson, MedadApi, the user and room DAOs of ids 54 and
     * 55, and the CacheStore of id 4.
     */
    @JvmField
    val commentProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 53))
    @JvmField
    val ratingProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 56))
    /**
     * Id 57 is the highest id; SwitchingProvider throws AssertionError for any id without a
     * branch.
     */
    @JvmField
    val reportProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 57))

    /** Builds the activity-retained component (ServiceComponent) for ActivityRetainedComponentManager. */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = ServiceComponent.Builder(this)

    /** Builds the service component (LazyProviders) for ServiceComponentManager. */
    override fun serviceComponentBuilder(): ServiceComponentBuilder = LazyProviders.Builder(this)

    /** No module binds @DisableFragmentGetContextFix, so the set is empty (Hilt's default). */
    override fun getDisableFragmentGetContextFix(): MutableSet<Boolean> = mutableSetOf()
}
