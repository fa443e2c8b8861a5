package app.result

/**
 * The overall state of an upload job.
 */
enum class UploadStatus2 { PENDING, UPLOADING, PAUSED, COMPLETED, FAILED }
