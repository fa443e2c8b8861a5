package app.text

/** A no-argument singleton of the app component (SwitchingProvider); nothing reads its members. */
class TextHelper
