package app.base

import net.ralterex.medad.core_ui.model.UiState

/**
 * A request finished; data is its payload (Unit when there is none).
 */
data class SuccessState<out T>(override val data: T) : AppBaseModel(), UiState.Success<T>
