/*
 * Supplies a fresh flow from the owning WalletViewModel on each invoke, chosen by kind: 0 fetches
 * page 1 from source with every other argument null, and any other kind asks repository for its
 * status.
 */
package app.wallet;

import app.result.UiEvent;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;

public final class ViewModelLoader implements Function0<Flow<UiEvent>> {

    public final int kind;
    public final WalletViewModel owner;

    public ViewModelLoader(WalletViewModel walletViewModel, int kind) {
        this.kind = kind;
        this.owner = walletViewModel;
    }

    @Override
    public final Flow<UiEvent> invoke() {
        switch (this.kind) {
            case 0:
                return this.owner.source.fetchPage(1, null, null, null, null);
            default:
                return this.owner.repository.fetchStatus();
        }
    }
}
