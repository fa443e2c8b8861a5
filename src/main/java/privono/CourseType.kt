package privono

/** PrivoNoFragment's name for the course-info screen's image target (institute or teacher). */
typealias CourseType = app.model.CourseType
