/*
 * Four screen-part states under one covariant interface. The three without data are
 * UiState<Nothing>, so they fit wherever any UiState<T> is expected.
 */
package net.ralterex.medad.core_ui.model

import app.base.ErrorMessage

/**
 * The state of one part of a screen. The four kinds are written in app.base (LoadingState,
 * EmptyState, SuccessState, ErrorState); the nested types let callers test `is UiState.Success`.
 */
interface UiState<out T> {
    interface Loading : UiState<Nothing>
    interface Empty : UiState<Nothing>
    interface Success<out T> : UiState<T> {
        val data: T
    }
    interface Error : UiState<Nothing> {
        val error: ErrorMessage
    }
}
