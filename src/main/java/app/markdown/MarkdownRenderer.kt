package app.markdown

/** The Markwon instance the app builds (app.di3.SwitchingProvider id 7), which renders markdown into a TextView. */
typealias MarkdownRenderer = io.noties.markwon.Markwon
