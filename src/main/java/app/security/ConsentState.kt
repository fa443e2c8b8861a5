/*
 * Sealed, so a when over the two answers needs no else branch.
 */
package app.security

/** The user's answer to the security-check consent that app.core.SecurityCheckCollector reads. */
sealed interface ConsentState

data object Accepted : ConsentState

data object Declined : ConsentState
