package sorting

/** One sort choice of the room sessions list: the API sort key ([id]) and the label shown ([name]). */
data class SessionFilterItem(val id: String, val name: String)
