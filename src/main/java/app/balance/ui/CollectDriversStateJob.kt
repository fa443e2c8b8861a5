/*
 * Collects driversState with collector kind 2, updating the drivers list.
 */
package app.balance.ui

internal suspend fun PaymentAmountFragment.collectDriversState() { viewModel.driversState.collect(BalanceStateCollector(this, 2)) }
