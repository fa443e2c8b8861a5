/*
 * Models the response after creating video content: an id, plus optional abstracts that hold a
 * nullable main file and a list of attachments.
 */
package net.ralterex.medad.data.source.remote.model

data class CreateCourseVideoContentDto(
    val data: CreateCourseVideoContentDataDto
) {
    data class CreateCourseVideoContentDataDto(
        val id: Int,

        val abstracts: CreateCourseVideoContentAbstractsDto?
    ) {
        data class CreateCourseVideoContentAbstractsDto(
            val main: FileAbstractDto?,

            val attachments: List<FileAbstractDto>
        )
    }
}
