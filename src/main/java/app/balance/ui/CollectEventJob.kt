/*
 * Collects one-off view-model events with kind 3, which opens payment URLs.
 */
package app.balance.ui

internal suspend fun PaymentAmountFragment.collectEvents() { viewModel.events.collect(BalanceStateCollector(this, 3)) }
