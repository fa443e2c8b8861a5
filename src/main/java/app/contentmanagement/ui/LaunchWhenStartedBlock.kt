package app.contentmanagement.ui

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentOnlineFragment

/**
 * The form in which ManageContentOnlineFragment launches its collections (with a trailing
 * completion slot): the block running launchWhenStarted.
 */
fun LaunchWhenStartedCoroutine(
    fragment: ManageContentOnlineFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
): suspend CoroutineScope.() -> Unit = { launchWhenStarted(fragment) }
