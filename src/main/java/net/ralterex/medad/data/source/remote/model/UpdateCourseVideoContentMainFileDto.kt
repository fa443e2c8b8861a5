/*
 * Wraps one FileAbstractDto, which may be null, under the JSON key data.
 */
package net.ralterex.medad.data.source.remote.model

data class UpdateCourseVideoContentMainFileDto(
    val data: FileAbstractDto?
)
