package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Passes [token] to the repository of [owner] on the IO dispatcher. */
class SessionTokenSaver(
    private val owner: AssistantViewModel,
    private val token: String,
) {

    /**
     * Returns whatever saveToken returns, after switching to the IO dispatcher for the call.
     */
    suspend operator fun invoke(): Any? {
        val useCase = owner.assistantUseCase
        val repository = useCase.repository
        return withContext(Dispatchers.IO) {
            repository.saveToken(token)
        }
    }
}
