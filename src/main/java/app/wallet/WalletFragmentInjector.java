package app.wallet;

/**
 * Hilt-style injector: an entry point of the fragment component (ScopedComponent): the fragment's Hilt base casts its generated component to it.
 */
public interface WalletFragmentInjector {
}
