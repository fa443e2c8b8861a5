/*
 * Wraps a non-null list of file entries, read under the field name data.
 */
package net.ralterex.medad.data.source.remote.model

data class AddCourseContentAttachmentsDto(
    val data: List<FileAbstractDto>
)
