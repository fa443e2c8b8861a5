package upload

/** The upload job state (upload_jobs.status) under the name the upload worker's notices give it. */
typealias UploadStatus = app.result.UploadStatus2
