package app.wallet;

/**
 * Hilt-style injector: an injector interface that the component implements.
 */
public interface TransactionHistoryInjector {
}
