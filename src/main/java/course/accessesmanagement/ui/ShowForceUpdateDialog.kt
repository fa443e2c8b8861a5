/*
 * Event that AccessesStateCollector answers with a confirm dialog for accessPlanId.
 */
package course.accessesmanagement.ui

import app.result.AccessEvent

data class ShowForceUpdateDialog(val accessPlanId: Int) : AccessEvent
