package app.component;

/**
 * Implemented by objects that expose a generated component. HiltFragmentBase builds its component
 * lazily.
 */
public interface ComponentManager {
    Object generatedComponent();
}
