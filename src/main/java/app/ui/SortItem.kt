/*
 * Pairs a sort option's id with its display title.
 */
package app.ui

data class SortItem(val id: String, val title: String)
