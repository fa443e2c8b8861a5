package app.model

import app.result.UploadStatus
import app.result.UploadStatus2

/** The upload job state (upload_jobs.status: PENDING...) under the name the DAO queries give it. */
typealias FileStatus = UploadStatus2

/** The upload file state (upload_files.status: QUEUED...) under the name the DAO queries give it. */
typealias JobStatus = UploadStatus
