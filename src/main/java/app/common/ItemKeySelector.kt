/*
 * Supplies the identity a list diff compares to tell whether two rows are the same item: each kind
 * casts the row to its model and returns an id, so a row of the wrong type throws
 * ClassCastException.
 */
package app.common

import app.model.AiConversation
import app.model.Content
import app.model.CourseItem
import app.model.Instructor
import app.model.ParticipantDevice
import app.model.PaymentDriver
import app.model.Room
import app.model.RoomMember
import app.model.RoomSession
import app.model.SessionParticipant
import app.model.SubscriptionPlan
import app.model.TokenInfo
import app.model.WalletTransaction
import app.viewmodel.ChatMessageUiModel

/**
 * The key of a list row, for KeyedDiffCallback: [kind] names the row type, numbered as in
 * app.adapter.UiCallbackSwitch (whose key kinds these are; that class also holds library code and
 * stays out of the build).
 */
class ItemKeySelector(private val kind: Int) : (Any) -> Any? {
    /**
     * Any other kind keys the row by the row itself, so sameness falls back to the row's equals.
     */
    override fun invoke(value: Any): Any? = when (kind) {
        0 -> (value as SubscriptionPlan).id
        1 -> (value as Instructor).id
        2 -> (value as TokenInfo).id
        3 -> (value as Content).id
        4 -> (value as CourseItem).id
        5 -> (value as WalletTransaction).id
        9 -> (value as PaymentDriver).driver
        16 -> (value as ChatMessageUiModel).id
        17 -> (value as AiConversation).id
        // Both session row kinds share the uuId key.
        18, 19 -> (value as RoomSession).uuId
        // Member and participant rows are keyed by their user, so two rows of the same user count
        // as the same item.
        20 -> (value as RoomMember).user.id
        21 -> (value as ParticipantDevice).id
        22 -> (value as SessionParticipant).user.id
        23 -> (value as Room).hashId
        else -> value
    }
}
