/*
 * Each invoke builds a fresh PaymentTransferContinuation from the stored driver, view model and
 * time limit, and returns it wrapped in a new p_2, so every result gets its own continuation.
 */
package app.balance.ui;

import D2.p_2;

import P7.a_2;

import app.model.PaymentDriver;

public final class PagerFactory implements a_2 {
    public final PaymentDriver scope;
    public final long timeoutMillis;
    public final SearchViewModel viewModel;

    public PagerFactory(PaymentDriver packageName, SearchViewModel viewModel, long timeoutMillis) {
        this.scope = packageName;
        this.viewModel = viewModel;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final Object invoke() {
        PaymentDriver driver = this.scope;
        SearchViewModel viewModel = this.viewModel;
        long limitMillis = this.timeoutMillis;
        // The argument order differs from this class's constructor: the limit comes first, then
        // the driver, null, and the view model last.
        PaymentTransferContinuation continuation = new PaymentTransferContinuation(limitMillis, driver, null, viewModel);
        return new p_2(continuation);
    }
}
