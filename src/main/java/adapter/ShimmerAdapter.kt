package adapter

/** Placeholder rows shown while a list loads: [app.filters.PlaceholderAdapter](layout, count). */
typealias ShimmerAdapter = app.filters.PlaceholderAdapter
