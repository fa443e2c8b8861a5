package app.di2;

import inject.Supplier;

/**
 * Marker interface that joins Provider to Supplier.
 */
public interface Provider
extends Supplier {
}
