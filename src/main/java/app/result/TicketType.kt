package app.result

/**
 * What a ticket screen is about, from the `extra_ticket` number that opens it (1 course, 2 course
 * management, 3 support, anything else none).
 */
enum class TicketType { COURSE, COURSE_MANAGEMENT, SUPPORT, EMPTY }
