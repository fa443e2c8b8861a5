package app.wallet;

/**
 * Deferred loader for the wallet view model; kind 0 fetches the first page from the source, any
 * other kind fetches status from the repository.
 */
public final class ViewModelLoader implements P7.a_2 {

    public final int kind;
    public final WalletViewModel owner;

    public ViewModelLoader(WalletViewModel walletViewModel, int kind) {
        this.kind = kind;
        this.owner = walletViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Page numbering starts at 1 here, matching the history view model's first page.
                return this.owner.source.fetchPage(1, null, null, null, null);
            default:
                return this.owner.repository.fetchStatus();
        }
    }
}
