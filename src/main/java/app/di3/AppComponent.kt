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

/**
 * The component owns every provider; it passes itself to each SwitchingProvider, so providers
 * fetch their dependencies back through these fields.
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
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint {

    val self: AppComponent = this

    /**
     * A field name does not always describe its id; for example, contextProvider builds the
     * root-check observer, and the SwitchingProvider casts rely on the ids, not the names.
     */
    val contextProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 0))
    val settingsStoreProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 3))
    val dataStoreProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 2))
    val sharedPreferencesProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 5))
    val sessionProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 6))
    val preferencesDataStoreProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 4))
    val preferencesRepositoryProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 1))
    val workManagerProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 7))
    val apiServiceProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 9))
    val databaseProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 11))
    val databaseDaoProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 10))
    val authInterceptorProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 14))
    val loggingInterceptorProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 15))
    val payloadSizeInterceptorProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 16))
    /**
     * Field order matters: a provider called during initialisation, before a later field is
     * assigned, would read null; so dependencies are declared before the fields that use them, for
     * example 14 to 16 before 13.
     */
    val generalClientProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 13))
    val gsonProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 17))
    val clientProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 12))
    val retrofitProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 8))
    val generalClientBuilderProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 19))
    val authClientProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 18))
    /**
     * DoubleCheckProvider.of wraps a provider so its value is built once and reused, as for the
     * fields above.
     */
    val viewModelFactoryProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 21))
    val glideProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 20))
    val dispatcherProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 22))
    val mapperProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 24))
    val useCaseProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 23))
    val analyticsProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 25))
    val cacheProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 26))
    val remoteConfigProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 27))
    val repositoryProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 28))
    val localSourceProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 29))
    val remoteSourceProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 30))
    val syncProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 31))
    val notificationProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 32))
    val schedulerProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 33))
    val workerProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 34))
    val formatterProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 35))
    val validatorProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 36))
    val bazaarInstallerProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 37))
    val fileProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 39))
    val installSourceProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 38))
    val installerProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 41))
    val storeProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 40))
    val productProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 42))
    val userProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 43))
    val profileProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 44))
    val taskProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 46))
    val settingsProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 45))
    val networkMonitorProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 47))
    val configProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 48))
    val tokenProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 49))
    val trackingProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 51))
    val messageProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 50))
    val historyProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 52))
    val favoriteProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 54))
    val bookmarkProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 55))
    val commentProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 53))
    val ratingProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 56))
    val reportProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider<Any>(this, 57))

    /** Builds the activity-retained component (ServiceComponent) for ActivityRetainedComponentManager. */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = ServiceComponent.Builder(this)

    /** Builds the service component (LazyProviders) for ServiceComponentManager. */
    override fun serviceComponentBuilder(): ServiceComponentBuilder = LazyProviders.Builder(this)
}
