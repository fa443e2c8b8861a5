/*
 * Pairs one UploadJobEntity with its files, held as an untyped list.
 */
package app.rooms.pages

import app.entity.UploadJobEntity

data class JobWithFiles(
    val job: UploadJobEntity,
    val files: List<Any>
)
