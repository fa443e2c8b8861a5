/*
 * Adapts find bar events to one of two kinds of toolbar, chosen by kind. With kind 0 the toolbar
 * is cast to PdfToolBar, and its progress bar, match counter, title and its find, more and edit
 * buttons follow the find run. Any other kind only has its visibility switched when find controls
 * are disabled or enabled. A run shows the progress bar in onFindStarted and hides it in
 * onFindFinished, so those two callbacks are expected in that order. Many callbacks have empty
 * when blocks or return Unit, and they do nothing for any kind.
 */
package app.ui.listeners2

import android.view.View
import android.widget.Toast
import app.ui.actions.FindBarListener
import app.ui.actions.FindState
import app.ui.actions.FindStatus
import app.ui.actions.PageAlignMode
import app.ui.actions.PageLimit
import app.ui.actions.PageRotation
import app.ui.actions.PageScrollMode
import app.ui.actions.PageSpreadMode
import com.bhuvaneshw.pdf.ui.PdfToolBar

/**
 * kind picks the behaviour of every callback, and only 0 has its own branches. With kind 0,
 * toolbar must be a PdfToolBar, or the cast throws ClassCastException.
 */
class FindBarCallback(
    val kind: Int,
    val toolbar: View
): FindBarListener {

    override fun onFindStarted() {
        when(kind) {
            0 -> {
                // The bare cast smart-casts toolbar to PdfToolBar for the rest of the branch. This
                // works because toolbar is a val.
                toolbar as PdfToolBar
                toolbar.findProgressBar.setVisibility(View.VISIBLE)
            }
        }
    }

    override fun onQueryChanged(query: String) {
        when(kind) {
        }
    }

    override fun onDataChanged(data: ByteArray) {
        when(kind) {
        }
    }

    override fun disableFindControls() {
        // For kinds other than 0, this callback makes the toolbar VISIBLE, and enableFindControls
        // sets it back to GONE.
        when(kind) {
            0 -> {
                toolbar as PdfToolBar
                toolbar.find.isEnabled = false
                toolbar.more.isEnabled = false
                toolbar.edit.isEnabled = false
                // Besides disabling the three buttons, this clears findBarVisible.
                toolbar.findBarVisible = false
            }
            else -> toolbar.visibility = View.VISIBLE
        }
    }

    override fun onPageChanged(page: Int) {
        when(kind) {
        }
    }

    override fun updateFindInfo(current: Int, total: Int) {
        when(kind) {
            0 -> {
                toolbar as PdfToolBar
                // Shows the counts exactly as passed, with no range check; for example, current 3
                // and total 12 give "3 of 12".
                toolbar.findInfo.text = "$current of $total"
            }
        }
    }

    override fun onTextChanged(text: String) {
        when(kind) {
        }
    }

    override fun onRotationChanged(rotation: PageRotation) = Unit

    override fun onRangeChanged(start: Int, end: Int, enabled: Boolean) {
        when(kind) {
        }
    }

    override fun onLimitChanged(requestedLimit: PageLimit, previous: PageLimit) = Unit

    override fun onFindFinished(found: Boolean) {
        when(kind) {
            0 -> {
                toolbar as PdfToolBar
                // The toast appears only when the run found nothing, but the progress bar is
                // hidden in both cases.
                if(!found) {
                    Toast.makeText(toolbar.getContext(),
                        "No match found!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                toolbar.findProgressBar.setVisibility(View.GONE)
            }
        }
    }

    override fun onSpreadModeChanged(spreadMode: PageSpreadMode) = Unit

    override fun onAlignModeChanged(requestedMode: PageAlignMode, previous: PageAlignMode) = Unit

    override fun onFlagChanged(value: Boolean) {
        when(kind) {
        }
    }

    override fun onStatusChanged(state: FindStatus) {
        when(kind) {
        }
    }

    override fun onScrollModeChanged(scrollMode: PageScrollMode) = Unit

    override fun onTitleChanged(state: FindState) {
        when(kind) {
            0 -> {
                toolbar as PdfToolBar
                // only fill in the document title when none is shown yet
                if(toolbar.title.text.isBlank()) {
                    toolbar.setTitle(state.title)
                }
            }
        }
    }

    override fun enableFindControls() {
        when(kind) {
            0 -> {
                toolbar as PdfToolBar
                // Only the three buttons are re-enabled here; findBarVisible, which
                // disableFindControls cleared, is left as it is.
                toolbar.find.isEnabled = true
                toolbar.more.isEnabled = true
                toolbar.edit.isEnabled = true
            }
            else -> toolbar.visibility = View.GONE
        }
    }

}
