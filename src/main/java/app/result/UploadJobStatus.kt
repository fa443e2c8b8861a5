package app.result

/** The overall state of an upload job, as the upload_jobs rows name it. */
typealias UploadJobStatus = UploadStatus2
