package app.module

import android.content.Context

/**
 * The application-level module AppComponent is built with: it holds the application context that
 * SwitchingProvider hands to every binding that needs one.
 */
class AppModule(val context: Context)
