package app.remote

/** The courses-table DAO under the name the course repository gives it. */
typealias CoursePreviewDao = app.upload.db.ConfigHolder
