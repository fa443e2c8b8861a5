/*
 * The application entry point owns the dependency component and prepares process-wide state before
 * any screen runs. onCreate applies the theme synchronously, then registers four notification
 * channels on Android 8.0 and later. WorkManager gets its worker factory through
 * workManagerConfiguration.
 */
package net.ralterex.medad

import android.app.Application
import android.app.NotificationManager
import android.os.Build
import androidx.work.Configuration
import app.di3.AppComponent
import app.di3.NotificationChannels
import app.di3.ThemeInitializer
import app.module.AppModule
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.runBlocking
import work.bridge.ServiceBridge

/**
 * The Application: holds the application component manager that builds [AppComponent], applies
 * the saved theme, creates the notification channels and gives WorkManager the project's worker
 * factory.
 */
class DaneesApp : Application(), GeneratedComponentManagerHolder, Configuration.Provider {

    /**
     * The lambda runs on the first generatedComponent() call. The manager keeps the result, so
     * appComponent returns the same instance afterwards.
     */
    private val componentManager = ApplicationComponentManager { AppComponent(AppModule(this)) }

    /** The singleton component; every activity, fragment and service reaches it through here. */
    val appComponent: AppComponent
        get() = componentManager.generatedComponent() as AppComponent

    override fun componentManager(): GeneratedComponentManager<*> = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(ServiceBridge()).build()

    override fun onCreate() {
        super.onCreate()
        // Theme and dynamic colours must be in place before the first activity starts.
        runBlocking { ThemeInitializer(this@DaneesApp)() }
        // Once runBlocking has held the main thread until the theme initializer returns, the
        // channels are registered. They exist only from API 26, and registering an existing
        // channel id again creates no duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannels.createChatChannel())
            manager.createNotificationChannel(NotificationChannels.createUploadChannel())
            manager.createNotificationChannel(NotificationChannels.createTaskChannel())
            manager.createNotificationChannel(NotificationChannels.createGeneralChannel())
        }
    }
}
