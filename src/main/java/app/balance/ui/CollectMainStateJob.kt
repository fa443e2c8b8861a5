/*
 * Collects wallet state with kind 0, driving balance, shimmer and submit button.
 */
package app.balance.ui

internal suspend fun PaymentAmountFragment.collectMainState() { viewModel.walletState.collect(BalanceStateCollector(this, 0)) }
