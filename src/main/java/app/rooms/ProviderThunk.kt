/*
 * Lazy provider whose work depends on kind. Kind 0 returns source as a RoomsHomeFragment. Kinds 1
 * to 8 cast source to a callable, invoke it and cast the result to i0_2. Any other kind packs a
 * Version into one BigInteger.
 */
package app.rooms

import androidx.lifecycle.i0_2
import app.auth.Avatar
import app.auth.RegistrationDependencyGetter
import app.rooms.ui.ParticipantsProvider
import app.rooms.ui.RoomDetailsOperatorSource
import app.rooms.ui.RoomDetailsProvider
import app.rooms.ui.RoomSessionsProvider
import app.rooms.ui.RoomUsersStateProvider
import app.version.Version
import java.math.BigInteger
import net.ralterex.medad.rooms.RoomsHomeFragment

class ProviderThunk(private val kind: Int, private val source: Any) : () -> Any {
    /**
     * A kind that does not match its source's type fails with ClassCastException at the cast.
     */
    override fun invoke(): Any = when (kind) {
        0 -> source as RoomsHomeFragment
        1 -> (source as ProviderThunk)() as i0_2
        2 -> (source as Avatar)() as i0_2
        3 -> (source as RegistrationDependencyGetter)() as i0_2
        4 -> (source as RoomDetailsProvider)() as i0_2
        5 -> (source as RoomDetailsOperatorSource)() as i0_2
        6 -> (source as RoomSessionsProvider)() as i0_2
        7 -> (source as RoomUsersStateProvider)() as i0_2
        // For any kind past 8, version 1.2.3 packs to 2^64 + 2·2^32 + 3.
        8 -> (source as ParticipantsProvider)() as i0_2
        else -> {
            // Packs the three version parts into a single comparable number, 32 bits apart.
            val util = source as Version
            (BigInteger.valueOf(util.major.toLong()).shiftLeft(32))
                .or(BigInteger.valueOf(util.minor.toLong()))
                .shiftLeft(32).or(BigInteger.valueOf(util.patch.toLong()))
        }
    }
}
