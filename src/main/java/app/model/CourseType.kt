package app.model

/** Whose image the course-info screen is picking: the institute's logo or an instructor's photo. */
enum class CourseType { INSTITUTE, TEACHER }
