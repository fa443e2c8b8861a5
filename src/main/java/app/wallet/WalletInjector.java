/*
 * Marker type the wallet fragment base casts its Hilt component to.
 */
package app.wallet;

public interface WalletInjector {
}
