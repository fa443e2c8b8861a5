/*
 * Gathers the details of a course being managed: identity, text, feature flags, creation time,
 * optional institute and instructor list. Equality and hashing cover all eight fields. Comparing
 * two instances can therefore descend into Institute.equals and into Instructor.equals for every
 * list element.
 */
package app.model

class ManageCourseDetails(
    val hashId: String,
    val title: String,
    val description: String?,
    val isForumActive: Boolean,
    val isQaActive: Boolean,
    val createdAt: String,
    val institute: Institute?,
    val instructors: List<Instructor>
) {
    override fun equals(other: Any?): Boolean {
        // The when branches run top to bottom and return at the first difference, so cheap
        // identity and type checks come first.
        return when {
            this === other -> true
            other !is ManageCourseDetails -> false
            hashId != other.hashId -> false
            title != other.title -> false
            description != other.description -> false
            isForumActive != other.isForumActive -> false
            isQaActive != other.isQaActive -> false
            createdAt != other.createdAt -> false
            institute != other.institute -> false
            // List equality is order sensitive. The same instructors listed in a different order
            // make two details unequal.
            instructors != other.instructors -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = hashId.hashCode()
        result = 31 * result + title.hashCode()
        // A null description or institute contributes 0, the same as any other absent value.
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + isForumActive.hashCode()
        result = 31 * result + isQaActive.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + (institute?.hashCode() ?: 0)
        // Hashing the instructor list calls hashCode on each Instructor, including its image and
        // avatar.
        result = 31 * result + instructors.hashCode()
        return result
    }

    override fun toString(): String {
        return "ManageCourseDetails(hashId=$hashId, title=$title, description=$description, " +
                "isForumActive=$isForumActive, isQaActive=$isQaActive, createdAt=$createdAt, " +
                "institute=$institute, instructors=$instructors)"
    }
}
