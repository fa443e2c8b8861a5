package app.navigation

/** A no-argument singleton of the app component (SwitchingProvider); nothing reads its members. */
class NavigationHelper
