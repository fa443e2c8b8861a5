/*
 * Suspending request that copies twelve fields from a RoomDetailsFormState and passes them, with
 * the repository's remote source and the room id, to an UpdateRoomContinuation run on
 * Dispatchers.IO; whatever that block returns is passed back untyped.
 */
package app.rooms.ui

import app.remote.UpdateRoomContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RoomCreateRequestJob(private val viewModel: RoomDetailsViewModel, private val roomId: String, private val params: RoomDetailsFormState) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
            // The locals go to UpdateRoomContinuation positionally, so this order of texts,
            // numbers and flags must match its parameter list.
            val line1 = params.firstText
            val line2 = params.firstNumber
            val line3 = params.secondNumber
            val line4 = params.firstFlag
            val line5 = params.secondText
            val line6 = params.thirdNumber
            val line7 = params.secondFlag
            val line8 = params.thirdFlag
            val line9 = params.fourthFlag
            val line10 = params.fifthFlag
            val line12 = params.sixthFlag
            val line13 = params.thirdText

            return withContext<Any?>(Dispatchers.IO, UpdateRoomContinuation(line1, line2, line3, line4, line5, line6, line7, line8, line9, line10, line12, line13, viewModel.roomRepository.remoteSource, roomId, null))
    }
}
