package app.upload.db

/**
 * This passes straight through to updateIdsAndHash with the same arguments.
 */
internal suspend fun ConfigHolder_Impl.setUserIdAndHash(userId: String, hashIds: ArrayList<String>) {
    updateIdsAndHash(userId, hashIds)
}
