/*
 * Handles room member list actions by mode, acting on a RoomUsersFragment and its usersViewModel.
 * Modes 0 to 2 change the search text or role filter and call reload, mode 3 shows a member detail
 * dialog with role buttons, mode 4 offers change role and delete choices, and any other mode tells
 * whether the current role may assign a given role. value is cast to the type each mode expects,
 * so a value of another type throws ClassCastException. Only the last mode returns a Boolean; the
 * rest return Unit.
 */
package app.rooms.ui

import android.graphics.Color
import android.view.View
import app.ui.actions.ActionCallback
import app.dialogs.createDialog
import app.download.ListItemBinding
import app.download.RoomDetailsBinding
import app.model.DefaultAvatar
import app.model.ImageAvatar
import app.model.ParticipantRole
import app.model.RoomMember
import app.rooms.roles.asRole
import app.sheet.SheetDialog
import app.time.TimeFormat
import app.util.formatRelativeTime
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import net.ralterex.medad.R
import net.ralterex.medad.rooms.entry.RoomUsersFragment

class RoomUsersActions(private val operator: RoomUsersFragment, private val mode: Int) :
    Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        when (mode) {
            0 -> {
                val input = value as String
                with(operator.usersViewModel) {
                    // A blank query such as "   " is stored as null instead of as text.
                    searchQuery = input.takeIf { it.isNotBlank() }
                    reload()
                }
            }

            1 -> {
                val dialog = value as SheetDialog
                with(operator.usersViewModel) {
                    // Both the roleFilter field and roleFilterFlow are reset, so readers of either
                    // one see no filter; then the list reloads and the sheet closes.
                    roleFilter = null
                    roleFilterFlow.value = RoleFilterState(null)
                    reload()
                }
                dialog.dismiss()
            }

            2 -> {
                val key = value as String
                with(operator.usersViewModel) {
                    // Only the "role" key clears anything; any other key changes nothing and does
                    // not reload.
                    when (key) {
                        "role" -> {
                            roleFilter = null
                            roleFilterFlow.value = RoleFilterState(null)
                            reload()
                        }

                    }
                }
            }

            3 -> {
                val member = value as RoomMember
                val itemBinding = ListItemBinding.inflate(operator.layoutInflater)
                val profile = member.profile

                // Exactly one avatar view is made visible: either the image loaded from the avatar
                // url or the initials on a colored background.
                when (val avatar = profile.avatar) {
                    is ImageAvatar -> {
                        itemBinding.initialsAvatar.visibility = View.GONE
                        itemBinding.imageAvatar.visibility = View.VISIBLE
                        val context = operator.requireContext()
                        (Glide.b(context).c(context).p(avatar.url).b() as RequestBuilder<*>)
                            .C(itemBinding.imageAvatar)
                    }

                    is DefaultAvatar -> {
                        itemBinding.imageAvatar.visibility = View.GONE
                        itemBinding.initialsAvatar.visibility = View.VISIBLE
                        itemBinding.initialsText.text = avatar.initials
                        // Color.parseColor throws for a color string it cannot read, and the catch
                        // then uses the icon_background color instead.
                        try {
                            itemBinding.initialsText.setBackgroundColor(
                                Color.parseColor(avatar.backgroundColor)
                            )
                        } catch (e: Exception) {
                            itemBinding.initialsText.setBackgroundColor(
                                operator.requireContext().getColor(R.color.icon_background)
                            )
                        }
                    }
                }

                itemBinding.titleText.text = "${profile.firstName} ${profile.lastName}".trim()
                itemBinding.subtitleText.text =
                    "+${profile.phoneCountryCode}${profile.phoneNumber}"

                // The badge label, chip background and text color all come from the style that
                // asRole maps the member's role to.
                val roleStyle = member.role.asRole()
                val binding = operator.binding as RoomDetailsBinding

                itemBinding.badge.text = binding.root.context.getString(roleStyle.labelRes)
                itemBinding.badge.setChipBackgroundColorResource(roleStyle.chipBackgroundRes)
                itemBinding.badge.setTextColor(
                    operator.requireContext().getColor(roleStyle.textColorRes)
                )

                itemBinding.detailText.text =
                    operator.requireContext().formatRelativeTime(member.joinedAt, TimeFormat.RELATIVE)
                itemBinding.priceText.text = member.totalSessionsAttended.toString()
                itemBinding.dateText.text = member.totalDurationMinutes.toString()

                // The dialog is created before the listeners so each RoleChangeClickListener can
                // hold it; both buttons get the same dialog and member, and mode 0 goes to the
                // neutral button while mode 1 goes to the positive one.
                val dialog = operator.createDialog(itemBinding, 4)

                itemBinding.neutralAction.setOnClickListener(
                    RoleChangeClickListener(
                        dialog,
                        operator,
                        member,
                        0
                    )
                )
                itemBinding.positiveAction.setOnClickListener(
                    RoleChangeClickListener(
                        dialog,
                        operator,
                        member,
                        1
                    )
                )
            }

            4 -> {
                val member = value as RoomMember
                // Each option has a key, a label and an icon; only the delete option also passes
                // error_color, twice.
                val actions = arrayListOf(
                    app.base.RoomActionOption(
                        "change_room_user_role",
                        R.string.change_room_user_role,
                        R.drawable.ic_dynamic_feed_24
                    ),
                    app.base.RoomActionOption(
                        "delete_room_user",
                        R.string.delete_room_user,
                        R.drawable.ic_clear_24,
                        R.color.error_color,
                        R.color.error_color
                    )
                )
                // The member's full name is the dialog title, and what happens after a choice is
                // left to an ActionCallback built with 13, the fragment and the member.
                operator.showChoiceDialog(
                    "${member.profile.firstName} ${member.profile.lastName}",
                    actions,
                    ActionCallback(13, operator, member)
                )
            }

            else -> {
                // Whether the current user's role may assign the target role
                val targetRole = value as ParticipantRole
                // With no known current role, nothing may be assigned. An owner may assign any
                // role except OWNER, a presenter only PRESENTER or USER, and any other role
                // nothing; for example, a presenter asking for OWNER gets false.
                val currentRole = operator.usersViewModel.participantRole.value ?: return false
                return when (currentRole) {
                    ParticipantRole.OWNER -> targetRole != ParticipantRole.OWNER
                    ParticipantRole.PRESENTER -> targetRole in listOf(
                        ParticipantRole.PRESENTER,
                        ParticipantRole.USER
                    )

                    else -> false
                }
            }
        }
        return Unit
    }
}
