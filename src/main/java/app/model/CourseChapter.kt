package app.model

/** A chapter as the online-content form's chapter dropdown lists it; a null id is "new chapter". */
data class CourseChapter(val id: Int?, val title: String) {
    /** The dropdown shows the title. */
    override fun toString(): String = title
}
