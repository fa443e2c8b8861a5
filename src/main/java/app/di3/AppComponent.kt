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
import kotlin.jvm.internal.i_2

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
    UploadWorkerInjector {

    val self: AppComponent = this

    /**
     * A field name does not always describe its id; for example, contextProvider builds the
     * root-check observer, and the SwitchingProvider casts rely on the ids, not the names.
     */
    val contextProvider: Provider<Any> = i_2.g(this, 0)
    val settingsStoreProvider: Provider<Any> = i_2.g(this, 3)
    val dataStoreProvider: Provider<Any> = i_2.g(this, 2)
    val sharedPreferencesProvider: Provider<Any> = i_2.g(this, 5)
    val sessionProvider: Provider<Any> = i_2.g(this, 6)
    val preferencesDataStoreProvider: Provider<Any> = i_2.g(this, 4)
    val preferencesRepositoryProvider: Provider<Any> = i_2.g(this, 1)
    val workManagerProvider: Provider<Any> = i_2.g(this, 7)
    val apiServiceProvider: Provider<Any> = i_2.g(this, 9)
    val databaseProvider: Provider<Any> = i_2.g(this, 11)
    val databaseDaoProvider: Provider<Any> = i_2.g(this, 10)
    val authInterceptorProvider: Provider<Any> = i_2.g(this, 14)
    val loggingInterceptorProvider: Provider<Any> = i_2.g(this, 15)
    val payloadSizeInterceptorProvider: Provider<Any> = i_2.g(this, 16)
    /**
     * Field order matters: a provider called during initialisation, before a later field is
     * assigned, would read null; so dependencies are declared before the fields that use them, for
     * example 14 to 16 before 13.
     */
    val generalClientProvider: Provider<Any> = i_2.g(this, 13)
    val gsonProvider: Provider<Any> = i_2.g(this, 17)
    val clientProvider: Provider<Any> = i_2.g(this, 12)
    val retrofitProvider: Provider<Any> = i_2.g(this, 8)
    val generalClientBuilderProvider: Provider<Any> = i_2.g(this, 19)
    val authClientProvider: Provider<Any> = i_2.g(this, 18)
    /**
     * DoubleCheckProvider.of wraps a provider so its value is built once and reused, while the
     * i_2.g fields are built through a separate factory.
     */
    val viewModelFactoryProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider(this, 21))
    val glideProvider: Provider<Any> = i_2.g(this, 20)
    val dispatcherProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider(this, 22))
    val mapperProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider(this, 24))
    val useCaseProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider(this, 23))
    val analyticsProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider(this, 25))
    val cacheProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider(this, 26))
    val remoteConfigProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider(this, 27))
    val repositoryProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider(this, 28))
    val localSourceProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider(this, 29))
    val remoteSourceProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider(this, 30))
    val syncProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider(this, 31))
    val notificationProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider(this, 32))
    val schedulerProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider(this, 33))
    val workerProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider(this, 34))
    val formatterProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider(this, 35))
    val validatorProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider(this, 36))
    val bazaarInstallerProvider: Provider<Any> = i_2.g(this, 37)
    val fileProvider: Provider<Any> = i_2.g(this, 39)
    val installSourceProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider(this, 38))
    val installerProvider: Provider<Any> = i_2.g(this, 41)
    val storeProvider: Provider<Any> = i_2.g(this, 40)
    val productProvider: Provider<Any> = i_2.g(this, 42)
    val userProvider: Provider<Any> = i_2.g(this, 43)
    val profileProvider: Provider<Any> = i_2.g(this, 44)
    val taskProvider: Provider<Any> = i_2.g(this, 46)
    val settingsProvider: Provider<Any> = i_2.g(this, 45)
    val networkMonitorProvider: Provider<Any> = DoubleCheckProvider.of(SwitchingProvider(this, 47))
    val configProvider: Provider<Any> = i_2.g(this, 48)
    val tokenProvider: Provider<Any> = i_2.g(this, 49)
    val trackingProvider: Provider<Any> = i_2.g(this, 51)
    val messageProvider: Provider<Any> = i_2.g(this, 50)
    val historyProvider: Provider<Any> = i_2.g(this, 52)
    val favoriteProvider: Provider<Any> = i_2.g(this, 54)
    val bookmarkProvider: Provider<Any> = i_2.g(this, 55)
    val commentProvider: Provider<Any> = i_2.g(this, 53)
    val ratingProvider: Provider<Any> = i_2.g(this, 56)
    val reportProvider: Provider<Any> = i_2.g(this, 57)
}
