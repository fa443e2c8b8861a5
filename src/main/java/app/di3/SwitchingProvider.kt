/*
 * Builds each application-wide object by integer id: get() switches on providerId, constructs the
 * value for that id and returns it cast to T. Dependencies come from calling get() on
 * AppComponent's provider fields, so one build can recurse through others: asking for id 14 builds
 * id 1, which needs ids 2 and 4, and those need ids 3, 5 and 6. The application context is read
 * only from component.appModule. Each id is paired with one field of AppComponent, and the casts
 * on fetched dependencies rely on that pairing, so changing what an id returns fails at runtime
 * with a ClassCastException in its dependents rather than at compile time.
 */
package app.di3

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.ext.latex.JLatexMathPlugin
import io.noties.markwon.ext.tables.TableAwareMovementMethod
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.ext.tables.TableTheme
import io.noties.markwon.image.glide.GlideImagesPlugin
import io.noties.markwon.inlineparser.MarkwonInlineParser
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin
import io.noties.markwon.movement.MovementMethodPlugin
import com.ketch.DownloadConfig
import com.ketch.Ketch
import com.ketch.NotificationConfig
import analytics.AnalyticsTracker
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.util.TypedValue
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.room.Room
import androidx.work.WorkManager
import app.api.ContentApiService
import app.api.FlashcardsApi
import app.api.MedadApi
import app.auth.AuthNavigator
import app.common.appDataStore
import app.common.userDataStore
import app.domain.CacheFlushSource
import app.domain.CacheStore
import app.flow3.IntegrityTokenFetcher
import app.imaging.ImageHelper
import app.installer.ApiInstaller
import app.installer.InstallerSource
import app.interceptor.AuthInterceptor
import app.interceptor.PayloadSizeInterceptor
import app.navigation.NavigationHandler
import app.navigation.NavigationHelper
import app.remote.ApiClients
import app.remote.ApiClients2
import app.remote.ApiHolder
import app.remote.ApiServices2
import app.remote.AuthApiServices
import app.remote.AuthRepository
import app.remote.ContextBackedStore
import app.remote.CourseRemoteSource2
import app.remote.CourseRepository
import app.remote.KetchDownloader
import app.remote.PreferenceFlows
import app.remote.RemoteServices
import app.remote.SecurityRepository
import app.remote.ServiceContainer
import app.remote.SessionDataSources
import app.remote.UploadRepository
import app.remote.UserRepository
import app.repository.ReportRepository
import net.ralterex.medad.rooms.RoomsHomePresenter
import app.routing.RoutingNavigator
import app.session.SessionRepository
import app.store.SettingsStore
import app.text.TextHelper
import app.upload.db.ConfigHolder
import app.upload.db.ServiceHolder
import app.upload.db.SignalCollector
import app.upload.db.TaskHolder
import app.upload.db.UploadFileDaoImpl
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import coursetools.CourseFilter
import coursetools.CourseNavigator
import dagger.internal.Preconditions
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import app.di2.Provider
import net.ralterex.medad.data.source.local.database.DaneesDatabase
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import security.guard.KeystoreCipher
import security.guard.RootCheckObserver
import upload.UploadNotifier

/**
 * Holds no state besides the component and the id; every branch reads its inputs from the
 * component at call time.
 */
class SwitchingProvider<T>(val component: AppComponent, val providerId: Int) : Provider<T> {

    /**
     * Builds a new object on each call; any reuse across callers comes from the wrapper that
     * AppComponent puts around each instance. Fetching a dependency through a field's get() may in
     * turn build that dependency's own inputs.
     */
    override fun get(): T {
        // The final cast to T is erased at runtime, so it checks nothing here; a wrong type only
        // fails where a caller casts the result.
        @Suppress("UNCHECKED_CAST")
        return when (providerId) {
            // Each context read goes through Preconditions.checkNotNullFromProvides, which throws
            // NullPointerException when appModule.context is null, so a missing context fails when
            // the id is first built rather than inside the constructed object.
            0 -> {
                val context: Context = component.appModule.context
                Preconditions.checkNotNullFromProvides(context)
                RootCheckObserver(context)
            }
            // Two dependency chains run here: id 2 builds on the DataStore of id 3, and id 4
            // builds on the DataStore of id 5 and the cipher of id 6.
            1 -> {
                val flushSource = component.dataStoreProvider.get() as CacheFlushSource
                val cacheStore = component.preferencesDataStoreProvider.get() as CacheStore
                PreferenceFlows(flushSource, cacheStore)
            }
            // The cast to DataStore<Preferences> is unchecked because of erasure; ids 1 and 23
            // both take this CacheFlushSource.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val store = component.settingsStoreProvider.get() as DataStore<Preferences>
                CacheFlushSource(store)
            }
            3 -> {
                val context: Context = component.appModule.context
                Preconditions.checkNotNullFromProvides(context)
                context.appDataStore
            }
            // Ids 1 and 53 both take this CacheStore, so both depend on the keystore cipher of id
            // 6.
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val store = component.sharedPreferencesProvider.get() as DataStore<Preferences>
                val cipher = component.sessionProvider.get() as KeystoreCipher
                CacheStore(store, cipher)
            }
            5 -> {
                val context: Context = component.appModule.context
                Preconditions.checkNotNullFromProvides(context)
                context.userDataStore
            }
            6 -> KeystoreCipher()
            // Plugins are added in this order: core, tables, table-aware links, theme colors,
            // Glide images, soft breaks as new lines, the inline parser and LaTeX.
            7 -> {
                val context: Context = component.appModule.context
                Preconditions.checkNotNullFromProvides(context)
                // Markwon.builderNoCore plus the core plugin is what Markwon.builder does.
                val builder = Markwon.builderNoCore(context)
                builder.usePlugin(CorePlugin.create())
                // Pixel sizes below are density times a dp count, rounded by adding 0.5 before
                // truncating: at density 2.0 the cell padding is 8.5 to 8 px and the border 2.5 to
                // 2 px, with an unrounded LaTeX text size of 34; at 3.0 they are 12, 3 and 51.
                val density = context.resources.displayMetrics.density
                // The table theme is filled in and then built, so later changes to sizeConfig do
                // not reach the plugin through the built theme.
                val sizeConfig = TableTheme.emptyBuilder()
                // The border width is set to -1 and then replaced two lines below, so only the
                // density-based value reaches the theme.
                sizeConfig.tableBorderWidth(-1)
                sizeConfig.tableCellPadding((4 * density + 0.5f).toInt())
                sizeConfig.tableBorderWidth((1 * density + 0.5f).toInt())
                val sizeConfigCopy = sizeConfig.build()
                builder.usePlugin(TablePlugin.create(sizeConfigCopy))
                // Links inside table cells stay clickable.
                builder.usePlugin(MovementMethodPlugin.create(TableAwareMovementMethod.create()))
                val linkValue = TypedValue()
                val linkAttrs = intArrayOf(android.R.attr.textColorLink)
                val linkArray = context.obtainStyledAttributes(linkValue.data, linkAttrs)
                // getColor returns the fallback 0 when the attribute gives no color; recycle in
                // the finally block returns the TypedArray even if getColor throws, and it must
                // come after the read.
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
                // Block quotes reuse the link color; both colors are locals captured by this
                // plugin and applied when Markwon builds its theme.
                builder.usePlugin(object : AbstractMarkwonPlugin() {
                    override fun configureTheme(theme: MarkwonTheme.Builder) {
                        theme.linkColor(linkColor).blockQuoteColor(linkColor).codeBlockBackgroundColor(backgroundColor)
                    }
                })
                // Images referenced in rendered markdown load through this Glide RequestManager.
                val requestManager: RequestManager = Glide.with(context)
                builder.usePlugin(GlideImagesPlugin.create(requestManager))
                builder.usePlugin(SoftBreakAddsNewLinePlugin.create())
                // The inline parser with its default rules: references enabled, the nine inline
                // processors and the asterisk and underscore delimiters; LaTeX inlines need it.
                val tokenConfig = MarkwonInlineParser.factoryBuilder()
                builder.usePlugin(MarkwonInlineParserPlugin.create(tokenConfig))
                val inlinesEnabled = true
                // A cached thread pool grows without a limit and keeps idle threads for a while;
                // it is made on every call, so each built instance gets its own pool.
                builder.usePlugin(JLatexMathPlugin.create(17 * density) { latex ->
                    latex.inlinesEnabled(inlinesEnabled)
                    latex.executorService(Executors.newCachedThreadPool())
                })
                // The built Markwon is what workManagerProvider hands out.
                builder.build()
            }
            // UploadRepository takes WorkManager from id 9, the upload DAO from id 10, MedadApi
            // from id 12, Gson from id 17 and the context, so its first build also builds the
            // database and the HTTP client chain.
            8 -> {
                val scheduler = component.apiServiceProvider.get() as WorkManager
                val uploadFileDao = component.databaseDaoProvider.get() as UploadFileDaoImpl
                val api = component.clientProvider.get() as MedadApi
                val gson = component.gsonProvider.get() as Gson
                val context: Context = component.appModule.context
                Preconditions.checkNotNullFromProvides(context)
                UploadRepository(scheduler, uploadFileDao, api, gson, context)
            }
            9 -> {
                val context: Context = component.appModule.context
                Preconditions.checkNotNullFromProvides(context)
                WorkManager.getInstance(context)
            }
            // The DAO ids 10, 46, 51, 54 and 55 each fetch the database through databaseProvider
            // and return a single DAO from it; the check throws NullPointerException if the DAO
            // call returns null.
            10 -> {
                val database = component.databaseProvider.get() as DaneesDatabase
                val uploadFileDao = database.uploadDao()
                Preconditions.checkNotNullFromProvides(uploadFileDao)
                uploadFileDao
            }
            // The name is the database file on disk; a different name opens a separate database
            // with none of the stored rows.
            11 -> {
                val context: Context = component.appModule.context
                Preconditions.checkNotNullFromProvides(context)
                Room.databaseBuilder(context, DaneesDatabase::class.java, "danees_database").build() as DaneesDatabase
            }
            // Ids 12 and 18 share the base URL and Gson and differ only in client and service
            // interface: this one uses the 60-second client of id 13 and MedadApi. Retrofit
            // rejects a base URL whose path does not end in a slash.
            12 -> {
                val client = component.generalClientProvider.get() as OkHttpClient
                val gson = component.gsonProvider.get() as Gson
                val retrofitBuilder = Retrofit.Builder()
                retrofitBuilder.baseUrl(app.api.BackendConfig.baseUrl)
                retrofitBuilder.client(client)
                val converter = GsonConverterFactory.create(gson)
                retrofitBuilder.addConverterFactory(converter)
                val service = retrofitBuilder.build().create(MedadApi::class.java)
                service as MedadApi
            }
            // All four timeouts are 60 seconds; the call timeout bounds the whole call, redirects
            // and retries included, while the others bound each connect attempt and each read or
            // write wait.
            13 -> {
                val authInterceptor = component.authInterceptorProvider.get() as AuthInterceptor
                val loggingInterceptor = component.loggingInterceptorProvider.get() as HttpLoggingInterceptor
                val payloadSizeInterceptor = component.payloadSizeInterceptorProvider.get() as PayloadSizeInterceptor
                val builder = OkHttpClient.Builder()
                val unit = TimeUnit.SECONDS
                builder.connectTimeout(60L, unit)
                builder.readTimeout(60L, unit)
                builder.writeTimeout(60L, unit)
                builder.callTimeout(60L, unit)
                // Application interceptors run in the order added: logging is outermost, so it
                // logs the request before the auth and payload-size interceptors run and the
                // response after they return.
                builder.addInterceptor(loggingInterceptor)
                builder.addInterceptor(authInterceptor)
                builder.addInterceptor(payloadSizeInterceptor)
                builder.build()
            }
            // AuthInterceptor takes PreferenceFlows from id 1, so the first build of either HTTP
            // client also builds the datastore chains 1, 2, 3 and 4, 5, 6.
            14 -> {
                val preferences = component.preferencesRepositoryProvider.get() as PreferenceFlows
                AuthInterceptor(preferences)
            }
            15 -> {
                val loggingInterceptor = HttpLoggingInterceptor()
                val context: Context = component.appModule.context
                Preconditions.checkNotNullFromProvides(context)
                // Level 4 (the fourth level, counted from 1) is BODY: request and response lines,
                // headers and bodies. It is used only in debuggable builds; other builds log nothing.
                val debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                // The flag is read from the installed app's ApplicationInfo at the time id 15 is
                // built.
                loggingInterceptor.level =
                    if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                loggingInterceptor
            }
            16 -> PayloadSizeInterceptor()
            // Gson with default settings; every id that needs Gson reads it through gsonProvider.
            17 -> {
                val gson = GsonBuilder().create()
                gson
            }
            // This service uses the client of id 19 (180-second timeouts, no logging);
            // RemoteServices (ids 37 and 43) and CourseRemoteSource2 (id 44) take it.
            18 -> {
                val client = component.generalClientBuilderProvider.get() as OkHttpClient
                val gson = component.gsonProvider.get() as Gson
                val retrofitBuilder = Retrofit.Builder()
                retrofitBuilder.baseUrl(app.api.BackendConfig.baseUrl)
                retrofitBuilder.client(client)
                val converter = GsonConverterFactory.create(gson)
                retrofitBuilder.addConverterFactory(converter)
                val service = retrofitBuilder.build().create(ContentApiService::class.java)
                service as ContentApiService
            }
            19 -> {
                // Copies the general client's settings, then uses longer timeouts
                val generalClient = component.generalClientProvider.get() as OkHttpClient
                // newBuilder() starts from every setting of the general client: its dispatcher and
                // connection pool (so both clients reuse connections and obey the same concurrency
                // limits), interceptors, timeouts, proxy, TLS and the rest. The builder holds its
                // own interceptor list, so the removal below affects only this client.
                val builder = generalClient.newBuilder()
                // interceptors() is the builder's own mutable list, so removing from it before
                // build() is what drops the logger: the general chain of logging, auth and
                // payload-size becomes auth and payload-size, in that order.
                val interceptors = builder.interceptors()
                val unit = TimeUnit.SECONDS
                // These 180-second values replace the copied 60-second timeouts, so they must stay
                // after the copy.
                builder.connectTimeout(180L, unit)
                builder.readTimeout(180L, unit)
                builder.writeTimeout(180L, unit)
                builder.callTimeout(180L, unit)
                // Drops the copied logging interceptor, so this client runs a subset of the
                // general client's chain: a body-level log would read a streamed or uploaded body
                // whole.
                interceptors.removeAll { it is HttpLoggingInterceptor }
                builder.build()
            }
            // UploadNotifier takes the context and the RoutingNavigator of id 21.
            20 -> {
                val context: Context = component.appModule.context
                Preconditions.checkNotNullFromProvides(context)
                val navigator = component.viewModelFactoryProvider.get() as RoutingNavigator
                UploadNotifier(context, navigator)
            }
            // Ids 21, 22 and 25 to 35 call no-argument constructors and read nothing from the
            // component.
            21 -> RoutingNavigator()
            22 -> SettingsStore()
            // SecurityRepository takes CacheFlushSource from id 2, RootCheckObserver from id 0 and
            // IntegrityTokenFetcher from id 24.
            23 -> {
                val flushSource = component.dataStoreProvider.get() as CacheFlushSource
                val rootCheckObserver = component.contextProvider.get() as RootCheckObserver
                val tokenFetcher = component.mapperProvider.get() as IntegrityTokenFetcher
                SecurityRepository(flushSource, rootCheckObserver, tokenFetcher)
            }
            // The name without parentheses refers to a Kotlin object, so every call returns that
            // one instance whatever wraps it.
            24 -> IntegrityTokenFetcher
            25 -> NavigationHandler()
            26 -> AuthNavigator()
            27 -> SessionRepository()
            28 -> FlashcardsApi()
            29 -> AnalyticsTracker()
            30 -> CourseNavigator()
            31 -> RoomsHomePresenter()
            32 -> CourseFilter()
            33 -> TextHelper()
            34 -> ImageHelper()
            35 -> NavigationHelper()
            // Ids 36, 40, 42, 48, 49, 52 and 56 need only Gson and MedadApi and pass them to the
            // constructor in that order, whichever is fetched first.
            36 -> {
                val gson = component.gsonProvider.get() as Gson
                val api = component.clientProvider.get() as MedadApi
                AuthRepository(gson, api)
            }
            // Ids 37 and 43 build RemoteServices from the same three inputs; being separate ids,
            // they yield separate objects, one per provider field.
            37 -> {
                val gson = component.gsonProvider.get() as Gson
                val api = component.clientProvider.get() as MedadApi
                val contentApi = component.authClientProvider.get() as ContentApiService
                RemoteServices(gson, api, contentApi)
            }
            // KetchDownloader wraps the Ketch instance of id 39 together with the context.
            38 -> {
                val context: Context = component.appModule.context
                Preconditions.checkNotNullFromProvides(context)
                val downloader = component.fileProvider.get() as Ketch
                KetchDownloader(context, downloader)
            }
            39 -> {
                val context: Context = component.appModule.context
                Preconditions.checkNotNullFromProvides(context)
                // Ketch is set up with a default DownloadConfig and a notification config, and
                // build(context) creates the instance.
                val setup = Ketch.builder()
                setup.setDownloadConfig(DownloadConfig())
                setup.setNotificationConfig(NotificationConfig(smallIcon = 2131231005))
                setup.build(context)
            }
            40 -> {
                val api = component.clientProvider.get() as MedadApi
                val gson = component.gsonProvider.get() as Gson
                ApiClients(gson, api)
            }
            // MedadApi is fetched before the choice, so id 12 and its client chain are built even
            // when an InstallerSource is returned.
            41 -> {
                val context: Context = component.appModule.context
                Preconditions.checkNotNullFromProvides(context)
                val api = component.clientProvider.get() as MedadApi
                // Chooses the implementation by the store that installed the app
                var installer: String? = null
                // API 30 and up reads the installing package from getInstallSourceInfo, older
                // versions from getInstallerPackageName; any exception, such as an unknown package
                // name, is dropped and leaves installer null.
                try {
                    installer = if (Build.VERSION.SDK_INT >= 30) {
                        context.packageManager.getInstallSourceInfo(context.packageName)
                            .installingPackageName
                    } else {
                        context.packageManager.getInstallerPackageName(context.packageName)
                    }
                } catch (e: Exception) {
                }
                // A null or unlisted installer, as for an app installed outside a store, falls
                // through to ApiInstaller(api); each of the two listed package names maps to its
                // own InstallerSource number.
                if (installer == "com.farsitel.bazaar") InstallerSource(0)
                else if (installer == "ir.mservices.market") InstallerSource(1) else ApiInstaller(api)
            }
            42 -> {
                val api = component.clientProvider.get() as MedadApi
                val gson = component.gsonProvider.get() as Gson
                ApiHolder(gson, api)
            }
            43 -> {
                val gson = component.gsonProvider.get() as Gson
                val api = component.clientProvider.get() as MedadApi
                val contentApi = component.authClientProvider.get() as ContentApiService
                RemoteServices(gson, api, contentApi)
            }
            44 -> {
                val api = component.clientProvider.get() as MedadApi
                val gson = component.gsonProvider.get() as Gson
                val contentApi = component.authClientProvider.get() as ContentApiService
                CourseRemoteSource2(gson, api, contentApi)
            }
            // CourseRepository takes the course DAO of id 46 as its ConfigHolder.
            45 -> {
                val gson = component.gsonProvider.get() as Gson
                val api = component.clientProvider.get() as MedadApi
                val configHolder = component.taskProvider.get() as ConfigHolder
                CourseRepository(gson, api, configHolder)
            }
            46 -> {
                val database = component.databaseProvider.get() as DaneesDatabase
                val configHolder = database.courseDao()
                Preconditions.checkNotNullFromProvides(configHolder)
                configHolder
            }
            47 -> {
                val context: Context = component.appModule.context
                Preconditions.checkNotNullFromProvides(context)
                ContextBackedStore(context)
            }
            48 -> {
                val gson = component.gsonProvider.get() as Gson
                val api = component.clientProvider.get() as MedadApi
                ApiServices2(gson, api)
            }
            49 -> {
                val api = component.clientProvider.get() as MedadApi
                val gson = component.gsonProvider.get() as Gson
                ApiClients2(gson, api)
            }
            // UserRepository takes the session DAO of id 51 as its SignalCollector.
            50 -> {
                val gson = component.gsonProvider.get() as Gson
                val api = component.clientProvider.get() as MedadApi
                val signalCollector = component.trackingProvider.get() as SignalCollector
                UserRepository(gson, api, signalCollector)
            }
            51 -> {
                val database = component.databaseProvider.get() as DaneesDatabase
                val signalCollector = database.sessionDao()
                Preconditions.checkNotNullFromProvides(signalCollector)
                signalCollector
            }
            52 -> {
                val gson = component.gsonProvider.get() as Gson
                val api = component.clientProvider.get() as MedadApi
                AuthApiServices(gson, api)
            }
            // SessionDataSources needs the user DAO (54), the room DAO (55) and the CacheStore
            // (4), so its first build creates both the database object and the keystore-backed
            // preference chain.
            53 -> {
                val gson = component.gsonProvider.get() as Gson
                val api = component.clientProvider.get() as MedadApi
                val serviceHolder = component.favoriteProvider.get() as ServiceHolder
                val taskHolder = component.bookmarkProvider.get() as TaskHolder
                val cacheStore = component.preferencesDataStoreProvider.get() as CacheStore
                SessionDataSources(gson, api, serviceHolder, taskHolder, cacheStore)
            }
            54 -> {
                val database = component.databaseProvider.get() as DaneesDatabase
                val serviceHolder = database.userDao()
                Preconditions.checkNotNullFromProvides(serviceHolder)
                serviceHolder
            }
            55 -> {
                val database = component.databaseProvider.get() as DaneesDatabase
                val taskHolder = database.roomDao()
                Preconditions.checkNotNullFromProvides(taskHolder)
                taskHolder
            }
            56 -> {
                val gson = component.gsonProvider.get() as Gson
                val api = component.clientProvider.get() as MedadApi
                ServiceContainer(gson, api)
            }
            // Only the context is checked; ReportRepository is constructed with no arguments.
            57 -> {
                Preconditions.checkNotNullFromProvides(component.appModule.context)
                ReportRepository()
            }
            else -> throw AssertionError(providerId)
        } as T
    }
}
