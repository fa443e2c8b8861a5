package app.store

/**
 * The settings singleton that every screen activity is injected with; the screens keep it only as
 * a field and read no members of it.
 */
class SettingsStore
