package app.privono

import app.base.LoadingState
import app.base.SuccessState
import app.core.ViewStateCollector
import app.flow.ClickAction

class ObserveStateJob {
    private val query: String
    private val repository: PhotoRepository

    constructor(repository: PhotoRepository, query: String) {
        this.repository = repository
        this.query = query
    }

    suspend fun run() {
        // Show loading only while no content has been loaded yet
        if (repository.stateFlow.value !is SuccessState) {
            repository.stateFlow.value = LoadingState
        }

        // collect suspends until the observed flow completes, so run does not return before then.
        repository.observe(ClickAction(repository = repository, action = query))
            .collect(ViewStateCollector(repository))
    }
}
