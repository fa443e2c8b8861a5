// Stand-in for the Ketch download library (com.ketch, not served by the registries): only the members the app calls.
package com.ketch

/** Download settings; the app uses the defaults. */
class DownloadConfig
