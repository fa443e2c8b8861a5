/*
 * Holds the operator screen's room settings as one immutable value and gives each field extra read
 * names and single-field copy functions. The screen's helpers can then read or change one field
 * without naming the others. Every overload delegates to the generated data-class copy, so all
 * other fields carry over unchanged.
 */
package app.rooms.ui

/**
 * The room settings form of the operator screen, one field per field of the room update request
 * (title, capacity, session time limit, guests, guest password and limit, the five switches, status).
 * The helpers of the screen name the fields in three other ways (the text watchers by their seats,
 * the switches by their flags, the save job by position); each of those names reads or copies the
 * same field.
 */
data class RoomDetailsFormState(
    val title: String = "",
    val capacity: Int = 0,
    val sessionTimeLimit: Int = 0,
    val allowGuests: Boolean = false,
    val guestPassword: String? = null,
    val guestLimit: Int = 0,
    val adminMustJoinFirst: Boolean = false,
    val enableWaitingRoom: Boolean = false,
    val enableCloudRecording: Boolean = false,
    val allowUserRecording: Boolean = false,
    val enableWatermark: Boolean = false,
    val status: String? = "inactive"
) {
    // The update request's fields by position, as the save job reads them.
    val firstText: String get() = title
    /**
     * The positional names keep constructor order within each type. The numbers are capacity,
     * sessionTimeLimit and guestLimit. The flags are allowGuests followed by the five switches.
     * The texts are title, guestPassword and status.
     */
    val firstNumber: Int get() = capacity
    val secondNumber: Int get() = sessionTimeLimit
    val firstFlag: Boolean get() = allowGuests
    val secondText: String? get() = guestPassword
    val thirdNumber: Int get() = guestLimit
    val secondFlag: Boolean get() = adminMustJoinFirst
    val thirdFlag: Boolean get() = enableWaitingRoom
    val fourthFlag: Boolean get() = enableCloudRecording
    val fifthFlag: Boolean get() = allowUserRecording
    val sixthFlag: Boolean get() = enableWatermark
    val thirdText: String? get() = status

    /** The title, as the save button checks it before saving. */
    val name: String get() = title
    /**
     * maxInstructors reads capacity and maxParticipants reads sessionTimeLimit, the same fields as
     * firstNumber and secondNumber.
     */
    val maxInstructors: Int get() = capacity
    val maxParticipants: Int get() = sessionTimeLimit

    /**
     * The overloads differ only in parameter name and in how many trailing Unit parameters they
     * have, so a Kotlin caller picks one by naming its parameter. For example, copy(maxSeats = 45)
     * sets sessionTimeLimit to 45 and keeps the rest. Each JvmName gives its overload its own JVM
     * method name.
     */
    @JvmName("copyMinSeats")
    fun copy(minSeats: Int): RoomDetailsFormState = copy(capacity = minSeats)

    @JvmName("copyMaxSeats")
    fun copy(maxSeats: Int, unused: Unit = Unit): RoomDetailsFormState = copy(sessionTimeLimit = maxSeats)

    /**
     * copy(description = null) clears the guest password. Status has no single-field overload and
     * goes through the generated copy.
     */
    @JvmName("copyDescription")
    fun copy(description: String?): RoomDetailsFormState = copy(guestPassword = description)

    @JvmName("copyDuration")
    fun copy(duration: Int, unused: Unit = Unit, unused2: Unit = Unit): RoomDetailsFormState = copy(guestLimit = duration)

    /**
     * This writes the same capacity field as copyMinSeats, so either one changes what
     * maxInstructors and firstNumber read.
     */
    @JvmName("copyMaxInstructor")
    fun copy(maxInstructor: Int, unused: Unit = Unit, unused2: Unit = Unit, unused3: Unit = Unit): RoomDetailsFormState =
        copy(capacity = maxInstructor)

    @JvmName("copyMaxParticipants")
    fun copy(maxParticipants: Int, unused: Unit = Unit, unused2: Unit = Unit, unused3: Unit = Unit, unused4: Unit = Unit): RoomDetailsFormState =
        copy(sessionTimeLimit = maxParticipants)

    /**
     * The Boolean overloads each set one switch. This one sets allowGuests, and the five below set
     * adminMustJoinFirst, enableWaitingRoom, enableCloudRecording, allowUserRecording and
     * enableWatermark, in that order.
     */
    @JvmName("copyLinksVisible")
    fun copy(isLinksVisible: Boolean): RoomDetailsFormState = copy(allowGuests = isLinksVisible)

    @JvmName("copyPasswordProtected")
    fun copy(isPasswordProtected: Boolean, unused: Unit = Unit): RoomDetailsFormState = copy(adminMustJoinFirst = isPasswordProtected)

    @JvmName("copyLocked")
    fun copy(isLocked: Boolean, unused: Unit = Unit, unused2: Unit = Unit): RoomDetailsFormState = copy(enableWaitingRoom = isLocked)

    @JvmName("copySystemTemporary")
    fun copy(isSystemTemporary: Boolean, unused: Unit = Unit, unused2: Unit = Unit, unused3: Unit = Unit): RoomDetailsFormState =
        copy(enableCloudRecording = isSystemTemporary)

    @JvmName("copyAdHoc")
    fun copy(isAdHoc: Boolean, unused: Unit = Unit, unused2: Unit = Unit, unused3: Unit = Unit, unused4: Unit = Unit): RoomDetailsFormState =
        copy(allowUserRecording = isAdHoc)

    @JvmName("copyApprovalRequired")
    fun copy(
        isApprovalRequired: Boolean, unused: Unit = Unit, unused2: Unit = Unit, unused3: Unit = Unit, unused4: Unit = Unit,
        unused5: Unit = Unit
    ): RoomDetailsFormState = copy(enableWatermark = isApprovalRequired)
}
