package app.di2;

/**
 * Marker interface that joins the project's Provider to javax.inject.Provider.
 */
public interface Provider<T>
extends javax.inject.Provider<T> {
}
