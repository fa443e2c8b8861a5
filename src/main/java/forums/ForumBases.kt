package forums

import androidx.viewbinding.ViewBinding
import app.core.BaseBindingFragment

/** Base of the forum-list management screen. */
abstract class ForumListBaseFragment<VB : ViewBinding> : BaseBindingFragment<VB>()

/** Base of the single-forum management screen. */
abstract class ForumBaseFragment<VB : ViewBinding> : BaseBindingFragment<VB>()
