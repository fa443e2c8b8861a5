package app.flow3

// State of the integrity token provider that IntegrityTokenFetcher waits for.
sealed class ProviderState

// The provider is not set up yet.
object PendingState : ProviderState()
