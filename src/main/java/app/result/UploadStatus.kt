package app.result

/**
 * The state of one file of an upload job.
 */
enum class UploadStatus { QUEUED, UPLOADING, PAUSED, COMPLETED, FAILED }
