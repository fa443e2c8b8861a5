/*
 * Collects payment status with kind 1, driving submit loading and errors.
 */
package app.balance.ui

internal suspend fun PaymentAmountFragment.collectSecondaryState() { viewModel.paymentStatus.collect(BalanceStateCollector(this, 1)) }
