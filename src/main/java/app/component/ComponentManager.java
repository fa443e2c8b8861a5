package app.component;

/**
 * Implemented by objects that expose a generated component. HiltFragmentBase builds its component
 * lazily. It is Hilt's GeneratedComponentManager, so Hilt's managers accept these objects as hosts.
 */
public interface ComponentManager extends dagger.hilt.internal.GeneratedComponentManager<Object> {
    Object generatedComponent();
}
