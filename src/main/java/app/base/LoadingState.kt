package app.base

import net.ralterex.medad.core_ui.model.UiState

/**
 * A request is running; the same single instance is used everywhere, so it is matched by identity.
 */
object LoadingState : AppBaseModel(), UiState.Loading {
    /** This same instance, under the name some callers read it by. */
    val LOADING: LoadingState get() = this
}
