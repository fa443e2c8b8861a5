package app.di

import app.entity.UploadFileEntity
import app.entity.UploadJobEntity
import app.upload.db.UploadFileDaoImpl

/** Inserts the upload job and its files in one transaction (the DAO's insertJobWithFiles). */
suspend fun insertJobWithFiles(dao: UploadFileDaoImpl, job: UploadJobEntity, files: List<UploadFileEntity>) =
    dao.insertJobWithFiles(job, files)
