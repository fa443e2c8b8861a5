/*
 * Handles a WebView script result by decoding the JSON string it returns and showing it in a
 * toast; only kind 3 acts on the value.
 */
package app.ui.management

import android.webkit.ValueCallback
import android.widget.Toast
import org.json.JSONArray

/**
 * Receives the result of a script run in a WebView; [kind] 3: the text selected in the text
 * lesson's PDF (JSON-encoded by evaluateJavascript), shown to the user when not empty.
 */
class SelectionCallback(private val kind: Int, private val target: Any) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        when (kind) {
            3 -> {
                // Wrapping the value in brackets lets JSONArray parse the encoded string, so a
                // result of "abc" with its JSON quotes becomes abc. A null value gives empty text.
                val text = value?.let { JSONArray("[$it]").optString(0) }.orEmpty()
                if (text.isNotBlank()) {
                    Toast.makeText(target as android.content.Context, text, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
