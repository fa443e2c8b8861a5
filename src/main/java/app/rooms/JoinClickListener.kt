/*
 * Handles two buttons of the join-room sheet with one click listener whose mode is fixed at
 * construction. Mode 0 copies the first clipboard item, as text, into the join input. Mode 1 takes
 * a room id from the input, either from an id or roomid query parameter or as a bare code. It then
 * starts RoomHashCollector in the view model scope, or shows an invalid-code error on the input
 * layout.
 */
package app.rooms

import android.view.View
import androidx.lifecycle.viewModelScope
import app.binding.JoinRoomBinding
import android.content.ClipboardManager
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import net.ralterex.medad.rooms.RoomsHomeFragment

/**
 * The primary constructor is private, so mode is only ever 0 or 1, and the two public constructors
 * differ only in argument order.
 */
class JoinClickListener private constructor(
    private val mode: Int,
    private val fragment: RoomsHomeFragment,
    private val binding: JoinRoomBinding
) : View.OnClickListener {

    // Pastes the clipboard text into the join code field.
    constructor(fragment: RoomsHomeFragment, binding: JoinRoomBinding) : this(0, fragment, binding)

    // Validates the entered link or code and joins the room.
    constructor(binding: JoinRoomBinding, fragment: RoomsHomeFragment) : this(1, fragment, binding)

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val context = fragment.requireContext()
                // Any null step, such as no primary clip or no first item, leaves clipboardText
                // null, and nothing is pasted.
                val clipboardText = context.getSystemService(ClipboardManager::class.java)
                    .primaryClip?.getItemAt(0)?.coerceToText(context)?.toString()
                // An empty clip leaves whatever the user already typed untouched.
                if (!clipboardText.isNullOrEmpty()) {
                    binding.bshJoinRoomInput.setText(clipboardText)
                }
            }
            else -> {
                val input = binding.bshJoinRoomInput.text.toString()
                val trimmed = input.trim().toString()
                var url: String? = null
                if (trimmed.length != 0) {
                    // Accepts either a link carrying an id/roomid query parameter or a bare code.
                    val linkRegex = Regex("[?&](?:id|roomid)=([a-zA-Z0-9\\-_]+)")
                    val codePattern = Pattern.compile("^[a-zA-Z0-9\\-_]+$")
                    if (linkRegex.containsMatchIn(trimmed)) {
                        url = linkRegex.find(trimmed)?.groupValues?.get(1)
                    } else if (codePattern.matcher(trimmed).matches()) {
                        url = trimmed
                    }
                }

                val inputLayout = binding.bshJoinRoomInputLayout

                if (url != null) {
                    // Clears any earlier invalid-code message before the join starts.
                    inputLayout.error = null
                    inputLayout.isErrorEnabled = false
                    val viewModel = fragment.viewModel
                    if (!url.isBlank()) {
                        // The coroutine lives in viewModelScope, so it outlasts this click and is
                        // cancelled only when the view model is cleared.
                        viewModel.viewModelScope.launch { RoomHashCollector(viewModel, url).run() }
                    }
                } else {
                    // Unrecognized or blank input keeps its text and shows the invalid-code
                    // message under the field.
                    inputLayout.error = fragment.getString(R.string.common_invalidJoinCode)
                }
            }
        }
    }
}
