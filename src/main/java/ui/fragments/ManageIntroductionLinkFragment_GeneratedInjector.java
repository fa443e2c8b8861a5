package ui.fragments;

/**
 * Hilt-style injector: an entry point of the fragment component (ScopedComponent): the introduction-link
 * screen's Hilt base (InjectableFragment) casts its generated component to it.
 */
public interface ManageIntroductionLinkFragment_GeneratedInjector {
}
