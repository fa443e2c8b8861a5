/*
 * Acts as a one-argument callback chosen by an integer kind. Every kind returns Unit, and only
 * kind 4 has any effect: it loads a document into the PdfViewer it is given.
 */
package app.data.appkinds

import android.net.Uri
import com.bhuvaneshw.pdf.PdfViewer

/**
 * The app's own kinds of the R8-merged app.data.RoleFilterReset (left out of the build: its other
 * kinds are DataStore/SQLite/PDF-viewer internals and key selectors no caller constructs) that
 * callers construct: 4, the text lesson's PDF viewer becoming ready (opens the lesson's document),
 * 28 (the assignment's dialog) and any other kind (the forum's content dialog), which do nothing.
 */
class RoleFilterReset(
    val type: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // p1 must be the PdfViewer itself. A null or any other argument makes the cast below throw
        // before anything is loaded.
        when (this.type) {
            4 -> {
                // The inner address is passed through Uri.encode so it can sit inside the outer
                // one; the same value is sent as both url and originalUrl.
                val url = "https://pdfviewer-assets.bhuvaneshw.app/network/" + Uri.encode(
                    "https://ontheline.trincoll.edu/images/bookdown/sample-local-pdf.pdf"
                )
                (p1 as PdfViewer).load(url, url)
                return Unit
            }
            else -> return Unit
        }
    }
}
