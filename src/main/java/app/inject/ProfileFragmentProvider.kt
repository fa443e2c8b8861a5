package app.inject

/**
 * A lazy supplier of a screen's view-model owner, store, extras or factory (the producer lambdas of
 * by viewModels()); app.inject.SettingsProviderFunction calls it.
 */
interface ProfileFragmentProvider : () -> Any?
