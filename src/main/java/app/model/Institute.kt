/*
 * Pairs an institute title with an optional logo and compares both by value.
 */
package app.model

class Institute(val title: String, val logo: Avatar?) {
    override fun equals(other: Any?): Boolean {
        return if(this === other) true
        else if(other !is Institute) false
        else if(title != other.title) false
        else if(logo != other.logo) false
        else true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // A null logo contributes 0, so its hash only differs through the title.
        result = 31 * result + (logo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Institute(title=$title, logo=$logo)"
    }
}
