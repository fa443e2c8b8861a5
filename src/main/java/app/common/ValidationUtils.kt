package app.common

/** Checks of text typed into forms. */
object ValidationUtils {
    /**
     * Anchored at both ends and requiring at least one character, so an empty name, or one
     * containing any other letter, fails.
     */
    private val englishName = Regex("^[A-Za-z0-9 ._-]+$")

    /** True when [name] is written in English letters (digits, spaces, '.', '_' and '-' allowed). */
    @JvmStatic
    fun isValid(name: String): Boolean = englishName.matches(name)
}
