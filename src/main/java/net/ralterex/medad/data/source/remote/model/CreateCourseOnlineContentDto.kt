/*
 * Response model read after creating online course content. It returns the new item's id and, when
 * present, abstracts listing its attachments, and its keys must match the property names exactly.
 */
package net.ralterex.medad.data.source.remote.model

data class CreateCourseOnlineContentDto(
    val data: CreateCourseOnlineContentDataDto
){
    data class CreateCourseOnlineContentDataDto(
        val id: Int,
        val abstracts: CreateCourseOnlineContentAbstractsDto?,
    ){
        data class CreateCourseOnlineContentAbstractsDto(
            val attachments: List<FileAbstractDto>,
        )
    }
}
