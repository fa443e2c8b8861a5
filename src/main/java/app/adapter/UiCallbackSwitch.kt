/*
 * One function object whose kind picks among unrelated callbacks. These are id selectors for model
 * types, a JSON descriptor setup, entry and byte formatters, and actions on a PDF viewer, a dialog
 * and shared integrity state. Each branch casts its argument to the type it expects, so a
 * mismatched kind and value throws ClassCastException. Branches run only for side effects return
 * Unit.
 */
package app.adapter

import android.app.Dialog
import app.flow3.IntegrityProvider
import app.flow3.IntegrityState
import app.flow3.ReadyResult
import app.logging.LogMessage
import app.model.AiConversation
import app.model.Content
import app.model.CourseItem
import app.model.Instructor
import app.model.PaymentDriver
import app.model.ParticipantDevice
import app.model.RoomMember
import app.model.RoomSession
import app.model.RoomSummary
import app.model.SessionParticipant
import app.model.SubscriptionPlan
import app.model.TokenInfo
import app.model.WalletTransaction
import app.serial.appendEscaped
import app.serial.descriptor.ElementSpec
import app.serial.descriptor.ElementSupplier
import app.util.ScriptUtils
import app.viewmodel.ChatMessageUiModel
import com.bhuvaneshw.pdf.PdfViewer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElement

class UiCallbackSwitch(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> (value as SubscriptionPlan).id
        1 -> (value as Instructor).id
        2 -> (value as TokenInfo).id
        3 -> (value as Content).id
        4 -> (value as CourseItem).id
        5 -> (value as WalletTransaction).id
        6 -> {
            val builder = value as ClassSerialDescriptorBuilder
            // Declaration order fixes element indices in the descriptor, so JsonPrimitive is
            // element 0 and JsonArray is element 4.
            builder.element("JsonPrimitive", ElementSpec(ElementSupplier(9)))
            builder.element("JsonNull", ElementSpec(ElementSupplier(10)))
            builder.element("JsonLiteral", ElementSpec(ElementSupplier(11)))
            builder.element("JsonObject", ElementSpec(ElementSupplier(12)))
            builder.element("JsonArray", ElementSpec(ElementSupplier(13)))
            Unit
        }
        7 -> {
            @Suppress("UNCHECKED_CAST")
            val (key, element) = value as Map.Entry<String, JsonElement>
            val builder = StringBuilder()
            // The key is written through appendEscaped, then a colon, then the element's toString
            // form.
            appendEscaped(key, builder)
            builder.append(':').append(element).toString()
        }
        // Gives two lowercase hex digits with zero padding; 10 gives "0a", and a negative byte
        // such as -1 gives "ff".
        8 -> String.format("%02x", (value as Byte))
        9 -> (value as PaymentDriver).id
        // Returns a Boolean rather than a value, and null yields false.
        10 -> value is LogMessage
        11 -> {
            val pair = value as Pair<*, *>
            // The second component must be a Number and is truncated toward zero, so ("x", 3.7)
            // formats 3.
            val formatted = ScriptUtils.formatInt((pair.second as Number).toInt(), true)
            "${pair.first}=$formatted"
        }
        12 -> value.toString()
        13 -> {
            val webView = (value as PdfViewer).ui.webView
            // Scrollbars are turned off both on the native WebView and inside the viewer page
            // through setViewerScrollbar(false).
            webView.isVerticalScrollBarEnabled = false
            webView.isHorizontalScrollBarEnabled = false
            ScriptUtils.evaluate(webView, ScriptUtils.buildCall("setViewerScrollbar", arrayOf<Any?>(false), null))
            Unit
        }
        14 -> {
            (value as Dialog).show()
            Unit
        }
        15 -> true
        16 -> (value as ChatMessageUiModel).id
        17 -> (value as AiConversation).id
        18 -> (value as RoomSession).id
        // Kinds 18 and 19 both select the RoomSession id.
        19 -> (value as RoomSession).id
        20 -> (value as RoomMember).user.id
        21 -> (value as ParticipantDevice).id
        22 -> (value as SessionParticipant).user.id
        23 -> (value as RoomSummary).id
        24 -> {
            @Suppress("UNCHECKED_CAST")
            val (key, entryValue) = value as Map.Entry<String, Any?>
            // Arrays are printed by content instead of identity
            val shown = if (entryValue is Array<*>) entryValue.contentToString() else entryValue
            "$key : $shown"
        }
        25 -> {
            // Wraps the provider in ReadyResult and publishes it as the shared
            // IntegrityState.state value.
            IntegrityState.state.value = ReadyResult(value as IntegrityProvider)
            Unit
        }
        // Like kind 15, this ignores its argument, returning Unit here and true there.
        26 -> Unit
        else -> {
            // Menu item ids have no action here
            when (value as String) {
                "delete" -> {}
                "download" -> {}
                "copy_link" -> {}
            }
            // Every kind outside 0 to 26 lands here; the String cast throws for null or any other
            // type, and the result is Unit for any id.
            Unit
        }
    }
}
