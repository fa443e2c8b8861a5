package app.di3

import android.content.Context
import android.os.Build
import android.util.TypedValue
import app.api.ApiService
import app.api.ContentApiService
import app.auth.AuthNavigator
import app.binding.IncludedLayoutBinding
import app.domain.CacheFlushSource
import app.domain.CacheStore
import app.checks.ProvisionChecks
import app.collections.CollectionUtils
import app.config.ConfigHelper
import app.converter.GsonBodyConverter
import app.datastore.settingsStore
import app.datastore.sharedPreferencesStore
import app.db.RowWriter
import app.decoder.DefaultDecoder
import app.di2.Provider
import app.download.Downloader
import app.download.Labels
import app.download.Styles
import app.download.setup.NameViews
import app.filters.InterceptorPredicate
import app.flags.FlagHolder
import app.flow3.IntegrityTokenFetcher
import app.glide.GlideRequestHolder
import app.handler.ResultHandler
import app.http.HttpClient
import app.http.HttpClientBuilder
import app.http.util.UtcZone
import app.imaging.ImageHelper
import app.installer.ApiInstaller
import app.installer.InstallerSource
import app.interceptor.AuthInterceptor
import app.interceptor.PayloadSizeInterceptor
import app.layout.SizeConfig
import app.lists.ItemHelper
import app.lists.ListHelper
import app.upload.db.ConfigHolder
import app.upload.db.ServiceHolder
import app.upload.db.SignalCollector
import app.upload.db.TaskHolder
import app.upload.db.UploadFileDaoImpl
import app.logging.LoggingInterceptor
import app.marker.Marker
import app.messages.MessageHelper
import app.compat.MiscUtils
import app.compat.MultiModeHelper
import app.navigation.NavigationHelper
import upload.UploadNotifier
import app.parsing.ContentableTypeParser
import app.plugin.ConfigWrapper
import app.render.ImageLoaderBuilder
import app.repository.BazaarInstallerRepository
import app.repository.CommentRepository
import app.repository.ConfigRepository
import app.repository.HistoryRepository
import app.repository.InstallSourceRepository
import app.repository.MessageRepository
import app.repository.NetworkMonitor
import app.remote.PreferenceFlows
import app.repository.ProductRepository
import app.repository.ProfileRepository
import app.repository.RatingRepository
import app.repository.ReportRepository
import app.remote.SecurityRepository
import app.repository.SettingsRepository
import app.repository.StoreRepository
import app.repository.TokenRepository
import app.remote.UploadRepository
import app.remote.UserRepository
import app.repository.ValidatorRepository
import app.results.ResultHelper
import app.rooms.RoomsHomePresenter
import app.routing.RoutingNavigator
import app.scaling.ScaleRule
import app.state.StateProvider
import app.store.PreferenceStore
import app.strings.StringHelper
import app.text.TextHelper
import app.theme.ColorScheme
import app.tokens.AlphaRule
import app.tokens.BetaRule
import app.tokens.DeltaRule
import app.tokens.EpsilonRule
import app.tokens.EtaRule
import app.tokens.GammaRule
import app.tokens.KappaRule
import app.tokens.Patterns
import app.tokens.TokenRule
import app.tokens.TokenRuleSet
import app.tokens.ZetaRule
import app.work.WorkScheduler
import app.work.impl.ActionHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.gms.internal.measurement.H1_2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Arrays
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import net.ralterex.medad.data.source.local.database.DaneesDatabase
import security.guard.KeystoreCipher
import security.guard.RootCheckObserver

/**
 * Builds one binding chosen by providerId; every AppComponent provider wraps one of these, so each
 * id here must match the id that component field passes in.
 */
class SwitchingProvider<T>(val component: AppComponent, val providerId: Int) : Provider<T> {

    /**
     * Each call constructs a new object; any single-instance behaviour comes only from the wrapper
     * AppComponent puts around this provider, not from this method.
     */
    override fun get(): T {
        @Suppress("UNCHECKED_CAST")
        return when (providerId) {
            0 -> {
                val context: Context = component.appModule.context
                // Every branch that reads the module context checks it first, so a missing context
                // fails at provision time instead of later inside the built object.
                ProvisionChecks.requireProvided(context)
                RootCheckObserver(context)
            }
            1 -> {
                // Ids 1, 2 and 4 depend on each other through component providers, so these
                // branches build a chain: 1 needs 2 and 4, 2 needs 3, and 4 needs 5 and 6.
                val flushSource = component.dataStoreProvider.get() as CacheFlushSource
                val cacheStore = component.preferencesDataStoreProvider.get() as CacheStore
                PreferenceFlows(flushSource, cacheStore)
            }
            2 -> {
                val store = component.settingsStoreProvider.get() as PreferenceStore
                CacheFlushSource(store)
            }
            3 -> {
                val context: Context = component.appModule.context
                ProvisionChecks.requireProvided(context)
                context.settingsStore as PreferenceStore
            }
            4 -> {
                val store = component.sharedPreferencesProvider.get() as PreferenceStore
                val cipher = component.sessionProvider.get() as KeystoreCipher
                CacheStore(store, cipher)
            }
            5 -> {
                val context: Context = component.appModule.context
                ProvisionChecks.requireProvided(context)
                context.sharedPreferencesStore as PreferenceStore
            }
            // Id 6 takes no dependencies, so it is the leaf of the id 4 chain.
            6 -> KeystoreCipher()
            7 -> {
                val context: Context = component.appModule.context
                ProvisionChecks.requireProvided(context)
                val builder = ImageLoaderBuilder(context)
                builder.use(DefaultDecoder())
                val density = context.resources.displayMetrics.density
                // SizeConfig is filled in and then copied, so later changes to sizeConfig do not
                // reach the builder through the copy.
                val sizeConfig = SizeConfig(9, 0.toByte())
                // strokeWidth is set to -1 and then replaced two lines below, so only the
                // density-based value reaches the copy.
                sizeConfig.strokeWidth = -1
                // Converts dp to whole pixels with rounding; at density 2.0, 4 dp gives (8 + 0.5)
                // truncated to 8 px, and the 1 dp stroke gives 2 px.
                sizeConfig.spacing = (4 * density + 0.5f).toInt()
                sizeConfig.strokeWidth = (1 * density + 0.5f).toInt()
                val sizeConfigCopy = SizeConfig(sizeConfig)
                builder.use(ConfigWrapper(sizeConfigCopy))
                builder.use(ScaleRule(0))
                val linkValue = TypedValue()
                val linkAttrs = intArrayOf(android.R.attr.textColorLink)
                val linkArray = context.obtainStyledAttributes(linkValue.data, linkAttrs)
                // The styled array is recycled in finally, so it is released even if reading the
                // colour throws; 0 is the fallback colour when the attribute is missing.
                val linkColor = try {
                    linkArray.getColor(0, 0)
                } finally {
                    linkArray.recycle()
                }
                val backgroundValue = TypedValue()
                val backgroundAttrs = intArrayOf(android.R.attr.colorBackground)
                val backgroundArray = context.obtainStyledAttributes(backgroundValue.data, backgroundAttrs)
                val backgroundColor = try {
                    backgroundArray.getColor(0, 0)
                } finally {
                    backgroundArray.recycle()
                }
                // The link colour is passed twice, so both colour slots share one value and only
                // the background differs.
                val colorScheme = ColorScheme(linkColor, linkColor, backgroundColor)
                builder.use(ConfigWrapper(colorScheme))
                builder.use(ResultHandler())
                // Glide.with(context) is called with the module context, so the request manager
                // follows that context's lifecycle and not any one screen's.
                val requestManager: RequestManager = Glide.with(context)
                val glideHolder = GlideRequestHolder(8, requestManager)
                builder.use(ConfigWrapper(glideHolder))
                builder.use(ScaleRule(1))
                // Reading the field makes sure the pattern class is loaded
                val pattern: Pattern = Patterns.defaultPattern
                val tokenConfig = H1_2(5)
                // The rule list below is added in this order, and DeltaRule shows up twice, with 0
                // near the start and 1 at the end, so their position in the list matters.
                tokenConfig.u = true
                (tokenConfig.v as ArrayList<Any>).addAll(
                    Arrays.asList<TokenRule>(
                        AlphaRule(), BetaRule(), GammaRule(), DeltaRule(0),
                        EpsilonRule(), ZetaRule(), EtaRule(), KappaRule(), DeltaRule(1)
                    )
                )
                (tokenConfig.w as ArrayList<Any>).addAll(Arrays.asList(Marker(0), Marker(1)))
                // The token rules are registered after both ScaleRule entries and before the
                // executor-backed ResultHandler, following the order of the use calls.
                builder.use(TokenRuleSet(tokenConfig))
                MiscUtils(17)
                val flags = FlagHolder()
                flags.enabled = true
                // executorConfig.u copies flags.enabled, which was set to true just above, so this
                // handler is always set up as enabled.
                val executorConfig = H1_2()
                executorConfig.v = MultiModeHelper()
                executorConfig.u = flags.enabled
                // A cached thread pool grows without a limit and keeps idle threads for a while;
                // it is made on every call, so each built loader gets its own pool.
                executorConfig.w = Executors.newCachedThreadPool()
                builder.use(ResultHandler(executorConfig))
                builder.build()
            }
            8 -> {
                val scheduler = component.apiServiceProvider.get() as WorkScheduler
                val uploadFileDao = component.databaseDaoProvider.get() as UploadFileDaoImpl
                val api = component.clientProvider.get() as ApiService
                val gson = component.gsonProvider.get() as Gson
                val context: Context = component.appModule.context
                ProvisionChecks.requireProvided(context)
                UploadRepository(scheduler, uploadFileDao, api, gson, context)
            }
            9 -> {
                val context: Context = component.appModule.context
                ProvisionChecks.requireProvided(context)
                ActionHolder.getInstance(context)
            }
            10 -> {
                val database = component.databaseProvider.get() as DaneesDatabase
                val uploadFileDao = database.uploadFileDao()
                // Each DAO branch checks the value the database returns, so a null DAO fails here
                // and not in the repository that uses it.
                ProvisionChecks.requireProvided(uploadFileDao)
                uploadFileDao
            }
            11 -> {
                val context: Context = component.appModule.context
                ProvisionChecks.requireProvided(context)
                // The database file name is fixed; changing it makes the app open a new, empty
                // database and leaves the old file in place.
                RowWriter.databaseBuilder(context, DaneesDatabase::class.java, "danees_database").build() as DaneesDatabase
            }
            12 -> {
                val client = component.generalClientProvider.get() as HttpClient
                val gson = component.gsonProvider.get() as Gson
                val retrofitBuilder = IncludedLayoutBinding(14)
                // Ids 12 and 18 share this base URL and converter setup and differ only in the
                // client and the service interface.
                retrofitBuilder.baseUrl("https://backend.example/api/")
                // Id 12 uses the general client from id 13, with 60 s timeouts; id 18 uses the
                // client from id 19, with longer timeouts.
                retrofitBuilder.client = client
                val converter = GsonBodyConverter(gson)
                (retrofitBuilder.converterFactories as ArrayList<Any>).add(converter)
                val service = retrofitBuilder.build().create(ApiService::class.java)
                service as ApiService
            }
            13 -> {
                val authInterceptor = component.authInterceptorProvider.get() as AuthInterceptor
                val loggingInterceptor = component.loggingInterceptorProvider.get() as LoggingInterceptor
                val payloadSizeInterceptor = component.payloadSizeInterceptorProvider.get() as PayloadSizeInterceptor
                val builder = HttpClientBuilder()
                val unit = TimeUnit.SECONDS
                // All four timeouts are 60 seconds; the call timeout covers the whole call, so a
                // slow request can be cut off before a single read times out.
                builder.connectTimeout(60L, unit)
                builder.readTimeout(60L, unit)
                builder.writeTimeout = UtcZone.durationMillis(60L, unit)
                builder.callTimeout = UtcZone.durationMillis(60L, unit)
                // Interceptors run in the order they are added, so logging sees each request
                // before the auth interceptor changes it.
                builder.interceptors.add(loggingInterceptor)
                builder.interceptors.add(authInterceptor)
                builder.interceptors.add(payloadSizeInterceptor)
                HttpClient(builder)
            }
            14 -> {
                val preferences = component.preferencesRepositoryProvider.get() as PreferenceFlows
                AuthInterceptor(preferences)
            }
            15 -> {
                val loggingInterceptor = LoggingInterceptor()
                // Level 4 is passed as a raw number, so its meaning depends on how
                // LoggingInterceptor reads it.
                loggingInterceptor.level = 4
                loggingInterceptor
            }
            16 -> PayloadSizeInterceptor()
            17 -> {
                val gson = GsonBuilder().create()
                gson
            }
            18 -> {
                val client = component.generalClientBuilderProvider.get() as HttpClient
                val gson = component.gsonProvider.get() as Gson
                val retrofitBuilder = IncludedLayoutBinding(14)
                retrofitBuilder.baseUrl("https://backend.example/api/")
                retrofitBuilder.client = client
                val converter = GsonBodyConverter(gson)
                (retrofitBuilder.converterFactories as ArrayList<Any>).add(converter)
                val service = retrofitBuilder.build().create(ContentApiService::class.java)
                service as ContentApiService
            }
            19 -> {
                // Copies the general client's settings, then uses longer timeouts
                val generalClient = component.generalClientProvider.get() as HttpClient
                val builder = HttpClientBuilder()
                // Sharing the dispatcher and connection pool lets both clients reuse connections
                // and obey the same concurrency limits.
                builder.dispatcher = generalClient.dispatcher
                builder.connectionPool = generalClient.connectionPool
                // This reference is to the builder's own list, so the removal below affects only
                // this client and leaves the general client's interceptors untouched.
                val interceptors = builder.interceptors
                CollectionUtils.addAll(interceptors, generalClient.interceptors)
                CollectionUtils.addAll(builder.networkInterceptors, generalClient.networkInterceptors)
                builder.eventListenerFactory = generalClient.eventListenerFactory
                builder.retryOnConnectionFailure = generalClient.retryOnConnectionFailure
                builder.authenticator = generalClient.authenticator
                builder.followRedirects = generalClient.followRedirects
                builder.followSslRedirects = generalClient.followSslRedirects
                builder.cookieJar = generalClient.cookieJar
                builder.cache = generalClient.cache
                builder.dns = generalClient.dns
                builder.proxy = generalClient.proxy
                builder.proxySelector = generalClient.proxySelector
                builder.proxyAuthenticator = generalClient.proxyAuthenticator
                builder.socketFactory = generalClient.socketFactory
                builder.sslSocketFactory = generalClient.sslSocketFactory
                builder.trustManager = generalClient.trustManager
                builder.connectionSpecs = generalClient.connectionSpecs
                builder.protocols = generalClient.protocols
                builder.hostnameVerifier = generalClient.hostnameVerifier
                builder.callTimeout = generalClient.callTimeout
                builder.connectTimeout = generalClient.connectTimeout
                builder.readTimeout = generalClient.readTimeout
                builder.writeTimeout = generalClient.writeTimeout
                builder.pingInterval = generalClient.pingInterval
                builder.certificatePinner = generalClient.certificatePinner
                val unit = TimeUnit.SECONDS
                // These 180-second values replace the copied 60-second timeouts, so they must stay
                // after the copy block.
                builder.connectTimeout(180L, unit)
                builder.readTimeout(180L, unit)
                builder.writeTimeout = UtcZone.durationMillis(180L, unit)
                builder.callTimeout = UtcZone.durationMillis(180L, unit)
                // Drops the copied interceptors that match the predicate, so this client runs a
                // subset of the general client's chain.
                CollectionUtils.removeMatching(interceptors, InterceptorPredicate(10))
                HttpClient(builder)
            }
            20 -> {
                val context: Context = component.appModule.context
                ProvisionChecks.requireProvided(context)
                val navigator = component.viewModelFactoryProvider.get() as RoutingNavigator
                UploadNotifier(context, navigator)
            }
            21 -> RoutingNavigator()
            22 -> StateProvider()
            23 -> {
                val flushSource = component.dataStoreProvider.get() as CacheFlushSource
                val rootCheckObserver = component.contextProvider.get() as RootCheckObserver
                val tokenFetcher = component.mapperProvider.get() as IntegrityTokenFetcher
                SecurityRepository(flushSource, rootCheckObserver, tokenFetcher)
            }
            24 -> IntegrityTokenFetcher.DEFAULT
            25 -> ConfigHelper()
            26 -> AuthNavigator()
            27 -> StringHelper()
            28 -> MessageHelper()
            29 -> ResultHelper()
            30 -> ListHelper()
            31 -> RoomsHomePresenter()
            32 -> ItemHelper()
            33 -> TextHelper()
            34 -> ImageHelper()
            35 -> NavigationHelper()
            36 -> {
                val gson = component.gsonProvider.get() as Gson
                val api = component.clientProvider.get() as ApiService
                ValidatorRepository(gson, api)
            }
            37 -> {
                val gson = component.gsonProvider.get() as Gson
                val api = component.clientProvider.get() as ApiService
                val contentApi = component.authClientProvider.get() as ContentApiService
                BazaarInstallerRepository(gson, api, contentApi)
            }
            38 -> {
                val context: Context = component.appModule.context
                ProvisionChecks.requireProvided(context)
                val downloader = component.fileProvider.get() as Downloader
                InstallSourceRepository(context, downloader)
            }
            39 -> {
                val context: Context = component.appModule.context
                ProvisionChecks.requireProvided(context)
                val setup = NameViews(4, false)
                setup.labels = Labels()
                setup.parser = ContentableTypeParser(18)
                setup.styles = Styles(2131231005, 126)
                setup.build(context)
            }
            40 -> {
                val api = component.clientProvider.get() as ApiService
                val gson = component.gsonProvider.get() as Gson
                StoreRepository(gson, api)
            }
            41 -> {
                val context: Context = component.appModule.context
                ProvisionChecks.requireProvided(context)
                val api = component.clientProvider.get() as ApiService
                // Chooses the implementation by the store that installed the app
                var installer: String? = null
                // Any failure in the installer lookup leaves installer null, which selects
                // ApiInstaller.
                try {
                    // API 30 added getInstallSourceInfo and deprecated getInstallerPackageName, so
                    // the lookup depends on the SDK level.
                    installer = if (Build.VERSION.SDK_INT >= 30) {
                        context.packageManager.getInstallSourceInfo(context.packageName)
                            .installingPackageName
                    } else {
                        context.packageManager.getInstallerPackageName(context.packageName)
                    }
                } catch (e: Exception) {
                }
                // Only these two exact package names choose an InstallerSource; any other value,
                // including null, falls through to ApiInstaller.
                if (installer == "com.farsitel.bazaar") InstallerSource(0)
                else if (installer == "ir.mservices.market") InstallerSource(1) else ApiInstaller(api)
            }
            42 -> {
                val api = component.clientProvider.get() as ApiService
                val gson = component.gsonProvider.get() as Gson
                ProductRepository(gson, api)
            }
            43 -> {
                val gson = component.gsonProvider.get() as Gson
                val api = component.clientProvider.get() as ApiService
                UserRepository(gson, api)
            }
            44 -> {
                val api = component.clientProvider.get() as ApiService
                val gson = component.gsonProvider.get() as Gson
                val contentApi = component.authClientProvider.get() as ContentApiService
                ProfileRepository(gson, api, contentApi)
            }
            45 -> {
                val gson = component.gsonProvider.get() as Gson
                val api = component.clientProvider.get() as ApiService
                val configHolder = component.taskProvider.get() as ConfigHolder
                SettingsRepository(gson, api, configHolder)
            }
            46 -> {
                val database = component.databaseProvider.get() as DaneesDatabase
                val configHolder = database.configHolder()
                ProvisionChecks.requireProvided(configHolder)
                configHolder
            }
            47 -> {
                val context: Context = component.appModule.context
                ProvisionChecks.requireProvided(context)
                NetworkMonitor(context)
            }
            48 -> {
                val gson = component.gsonProvider.get() as Gson
                val api = component.clientProvider.get() as ApiService
                ConfigRepository(gson, api)
            }
            49 -> {
                val api = component.clientProvider.get() as ApiService
                val gson = component.gsonProvider.get() as Gson
                TokenRepository(gson, api)
            }
            50 -> {
                val gson = component.gsonProvider.get() as Gson
                val api = component.clientProvider.get() as ApiService
                val signalCollector = component.trackingProvider.get() as SignalCollector
                MessageRepository(gson, api, signalCollector)
            }
            51 -> {
                val database = component.databaseProvider.get() as DaneesDatabase
                val signalCollector = database.signalCollector()
                ProvisionChecks.requireProvided(signalCollector)
                signalCollector
            }
            52 -> {
                val gson = component.gsonProvider.get() as Gson
                val api = component.clientProvider.get() as ApiService
                HistoryRepository(gson, api)
            }
            53 -> {
                val gson = component.gsonProvider.get() as Gson
                val api = component.clientProvider.get() as ApiService
                val serviceHolder = component.favoriteProvider.get() as ServiceHolder
                val taskHolder = component.bookmarkProvider.get() as TaskHolder
                val cacheStore = component.preferencesDataStoreProvider.get() as CacheStore
                CommentRepository(gson, api, serviceHolder, taskHolder, cacheStore)
            }
            54 -> {
                val database = component.databaseProvider.get() as DaneesDatabase
                val serviceHolder = database.serviceHolder()
                ProvisionChecks.requireProvided(serviceHolder)
                serviceHolder
            }
            55 -> {
                val database = component.databaseProvider.get() as DaneesDatabase
                val taskHolder = database.taskHolder()
                ProvisionChecks.requireProvided(taskHolder)
                taskHolder
            }
            56 -> {
                val gson = component.gsonProvider.get() as Gson
                val api = component.clientProvider.get() as ApiService
                RatingRepository(gson, api)
            }
            57 -> {
                // The context is checked even though ReportRepository does not take it, so this id
                // fails the same way as the others when the context is missing.
                ProvisionChecks.requireProvided(component.appModule.context)
                ReportRepository()
            }
            else -> throw AssertionError(providerId)
        } as T
    }
}
