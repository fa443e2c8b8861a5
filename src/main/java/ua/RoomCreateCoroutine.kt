package ua

import app.base.LoadingState
import session.SessionCall
import app.core.ViewStateCollector

                    suspend fun roomCreate(viewModel: NewRoomViewModel) {
                        val state = viewModel.loadingState
                        // Loading is set before the flow is built, so the UI shows progress at
                        // once.
                        state.value = LoadingState
                        viewModel.buildUseCaseFlow(SessionCall(2, viewModel)).collect(
                            ViewStateCollector(19, viewModel)
                        )
                    }
