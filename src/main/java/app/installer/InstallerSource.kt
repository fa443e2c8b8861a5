package app.installer

/**
 * The store the app was installed from, when it is one of the two stores the app knows
 * (0 = Bazaar, 1 = Myket); the app component hands it out and nothing reads its members.
 */
class InstallerSource(val store: Int)
