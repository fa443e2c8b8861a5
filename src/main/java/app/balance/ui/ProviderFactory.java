/*
 * kind picks what invoke returns: 0 builds a PaymentDriversCollector over the view model's API
 * service, wraps it in p_2 and passes it through M_2.n with d_2.w, while any other kind returns
 * the repository's createFlow result.
 */
package app.balance.ui;

import D2.p_2;

import P7.a_2;

import a8.I_2;

import d8.M_2;

import h8.d_2;
import h8.e_2;

import app.remote.ApiServices2;
import app.remote.PaymentDriversCollector;

public final class ProviderFactory implements a_2 {
    public final int kind;
    public final SearchViewModel viewModel;

    public ProviderFactory(SearchViewModel searchViewModel, int kind) {
        this.kind = kind;
        this.viewModel = searchViewModel;
    }

    @Override
    public final Object invoke() {
        SearchViewModel searchViewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                ApiServices2 apiService = searchViewModel.eventSource.api;
                // Throws NullPointerException here if the data source has no API service, before
                // the collector is built.
                apiService.getClass();
                PaymentDriversCollector collector = new PaymentDriversCollector(apiService, null);
                p_2 producer = new p_2(collector);
                e_2 context = I_2.a;
                return M_2.n(producer, d_2.w);
            default:
                return searchViewModel.repository.createFlow();
        }
    }
}
