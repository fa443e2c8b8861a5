package app.network

import net.ralterex.medad.data.source.remote.model.FileAbstractDto

/**
 * The upload target of a content's new main file, from the response of
 * PUT courses/{course}/contents/videos/{content}; a response without one is an error.
 */
fun toMainFileInfo(target: FileAbstractDto?): FileAbstractDto =
    target ?: throw IllegalStateException("No upload target for the main file")
