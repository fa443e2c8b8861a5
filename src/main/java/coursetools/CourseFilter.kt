package coursetools

/** Singleton injected into the courses tab; it is kept as a field and no member of it is read. */
class CourseFilter
