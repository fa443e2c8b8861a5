package app.base

import net.ralterex.medad.core_ui.model.UiState

/**
 * Nothing requested or nothing to show yet; the start value of most state flows.
 */
object EmptyState : AppBaseModel(), UiState.Empty
