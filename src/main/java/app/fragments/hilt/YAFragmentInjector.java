package app.fragments.hilt;

/**
 * Marker type the component is cast to when the fragment attaches.
 */
public interface YAFragmentInjector {
}
