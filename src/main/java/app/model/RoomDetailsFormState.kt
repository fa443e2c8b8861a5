package app.model

/** Why a session ends: the user signed out (MANUAL), or the server no longer accepts the token (EXPIRED). */
enum class RoomDetailsFormState { MANUAL, EXPIRED }
