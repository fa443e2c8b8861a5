package app.installer

import app.api.MedadApi

/**
 * The installer used when the app did not come from a known store: updates come through the
 * app's own API. The app component hands it out and nothing reads its members.
 */
class ApiInstaller(val api: MedadApi)
