/*
 * Gives access to an assistant view model, which may be null.
 */
package app.viewmodel

/** What holds the AI assistant's view model: the assistant view (for app.flow.ClickAction kind 19). */
interface AssistantHost {
    val viewModel: AssistantViewModel?
}
