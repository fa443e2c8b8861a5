package app.usecases

import app.domain.CacheFlushSource

/** The app-preference use cases the settings view model holds; the screen reads no member of it. */
class ConfigUseCases(val settings: CacheFlushSource)
