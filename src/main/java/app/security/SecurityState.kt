/*
 * Sealed with four singleton outcomes, so each one compares by identity and a when over them needs
 * no else branch.
 */
package app.security

/**
 * The outcome of the remote security check that app.core.SecurityCheckCollector logs: the device
 * found [Compromised] or [Secure], or no result yet ([Unverified] before the check, [Pending] while
 * it runs).
 */
sealed interface SecurityState

data object Compromised : SecurityState

data object Secure : SecurityState

data object Unverified : SecurityState

data object Pending : SecurityState
