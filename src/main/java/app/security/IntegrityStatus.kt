/*
 * An enum, so ordinals follow declaration: IDLE is 0 and NETWORK_ERROR is 4.
 */
package app.security

/**
 * Where the startup integrity check stands.
 */
enum class IntegrityStatus {
    IDLE,
    VERIFYING,
    VERIFIED,
    BYPASSED,
    NETWORK_ERROR
}
