package app.base

import net.ralterex.medad.core_ui.model.UiState

/**
 * A request failed; error holds the text shown to the user.
 */
data class ErrorState(override val error: ErrorMessage) : AppBaseModel(), UiState.Error
