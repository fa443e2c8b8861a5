package app.notifications;

/**
 * Hilt-style injector: the activity's generated injector: the activity's Hilt base casts its component to it before reading the providers.
 */
public interface NotificationsContainerActivityInjector {
}
