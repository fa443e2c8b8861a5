/*
 * Fetches one room user by hash id; needs roomId set.
 */
package app.rooms.ui

import app.remote.RoomFetchSuspend

suspend fun RoomUsersViewModel.fetchUserCoroutine(userHashId: String) =
        app.remote.RoomFetchSuspend(roomId!!, userHashId)
