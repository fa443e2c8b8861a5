package app.model

/**
 * The direction of a wallet transaction.
 */
enum class TransactionType { DEPOSIT, WITHDRAW, UNKNOWN }
