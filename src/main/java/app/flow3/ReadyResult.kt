package app.flow3

import G5.l_2

data class ReadyResult(val provider: l_2) : ProviderState() {
    /**
     * Prints as "Ready(...)"; the provider's own toString decides the rest.
     */
    override fun toString(): String = "Ready(provider=$provider)"
}
