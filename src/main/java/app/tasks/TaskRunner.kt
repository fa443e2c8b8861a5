package app.tasks

import app.remote.ApiHolder
import app.remote.ContextBackedStore
import app.remote.UploadRepository

/**
 * The object FactoryModule.createTaskRunner builds for the view-model component: the course API
 * holder, the upload repository and the context-backed store.
 */
class TaskRunner(
    val apiHolder: ApiHolder,
    val uploadRepository: UploadRepository,
    val store: ContextBackedStore,
)
