/*
 * Marks the view model's loadingState as loading, then copies each value of the balance use case
 * flow into balanceState.
 */
package ua

import app.base.LoadingState

                    suspend fun roomCreate(viewModel: NewRoomViewModel) {
                        val state = viewModel.loadingState
                        state.value = LoadingState
                        viewModel.buildUseCaseFlow { viewModel.balanceFlow() }.collect {
                            viewModel.balanceState.value = it
                        }
                    }
