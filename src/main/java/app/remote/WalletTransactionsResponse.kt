package app.remote

/** One page of wallet transactions as FetchWalletTransactions returns it. */
typealias WalletTransactionsResponse = app.model.WalletTransactionsListResponse
