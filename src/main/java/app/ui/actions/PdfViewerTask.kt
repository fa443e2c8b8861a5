/*
 * Runs one PDF-viewer step per task, chosen by kind: kind 2 marks the holder loaded and notifies
 * the viewer's listeners, and kind 5 sends the viewer's print adapter to the system print service.
 */
package app.ui.actions

import android.print.PrintAttributes
import android.print.PrintManager

/**
 * The primary constructor is private, so callers set kind only through the public constructors.
 */
internal class PdfViewerTask private constructor(
    private val kind: Int,
    private val owner: PdfViewerHolder
) : Runnable {
    
    constructor(owner: PdfViewerHolder, kind: Int) : this(kind, owner)
    constructor(owner: PdfViewerHolder, kind: Int, byte: Byte) : this(kind, owner)
    
    /**
     * The byte and string arguments are not stored, and the string form always yields kind 4.
     */
    constructor(owner: PdfViewerHolder, action: String) : this(4, owner)

    override fun run() {
        when (kind) {
            2 -> {
                // loaded is set before the loop, so a listener that reads the holder during
                // onLoaded already sees it as loaded.
                owner.loaded = true
                for (listener in owner.viewer.listeners) {
                    listener.onLoaded()
                }
            }
            4 -> owner.viewer.pdfPrintAdapter
            5 -> {
                // Without a print adapter nothing is printed; the job name is the package name
                // followed by " Document".
                val adapter = owner.viewer.pdfPrintAdapter ?: return
                val context = owner.viewer.context
                val printManager = context.getSystemService("print") as PrintManager
                printManager.print("${context.packageName} Document", adapter, PrintAttributes.Builder().build())
            }
            else -> {
                // the listener callbacks for these events do nothing
                for (listener in owner.viewer.listeners) {
                }
            }
        }
    }
}
