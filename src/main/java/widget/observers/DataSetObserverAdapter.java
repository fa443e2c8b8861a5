/*
 * Data-set observer that forwards notifications to a target chosen by kind: 0 for a
 * search-suggestions adapter, 1 for a drop-down dialog and any other value for a circle indicator.
 * The target must match the kind, because each branch casts it on the first callback.
 */
package widget.observers;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

import app.ui.adapter2.DropDownDialog;
import app.ui.adapter2.SearchSuggestionsAdapter;

import me.relex.circleindicator.CircleIndicator;

public final class DataSetObserverAdapter extends DataSetObserver {
    public final int kind;

    public final Object target;

    public DataSetObserverAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onChanged() {
        switch (this.kind) {
            case 0:
                SearchSuggestionsAdapter cursorAdapter = (SearchSuggestionsAdapter) this.target;
                // Kind 0 mirrors the notification into dataValid before telling the adapter's own
                // observers: true on change and false on invalidation.
                cursorAdapter.dataValid = true;
                cursorAdapter.notifyDataSetChanged();
                return;
            case 1:
                DropDownDialog dialog = (DropDownDialog) this.target;
                // The dialog is refreshed only while its popup is showing; invalidation dismisses
                // it.
                if (dialog.popup.isShowing()) {
                    dialog.refresh();
                    return;
                }
                return;
            default:
                super.onChanged();
                CircleIndicator circleIndicator = (CircleIndicator) this.target;
                ViewPager viewPager = circleIndicator.E;
                // Nothing happens when there is no pager or the indicator has no children.
                if (viewPager != null) {
                    viewPager.getAdapter();
                    if (circleIndicator.getChildCount() != 0) {
                        // D alternates between the pager's current item and -1. For example, D =
                        // -1 with current item 3 becomes 3, and the next change resets it to -1.
                        if (circleIndicator.D < 0) {
                            circleIndicator.D = circleIndicator.E.getCurrentItem();
                        } else {
                            circleIndicator.D = -1;
                        }
                        ViewPager currentPager = circleIndicator.E;
                        currentPager.getAdapter();
                        circleIndicator.b(0, circleIndicator.E.getCurrentItem());
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public final void onInvalidated() {
        switch (this.kind) {
            case 0:
                SearchSuggestionsAdapter cursorAdapter = (SearchSuggestionsAdapter) this.target;
                cursorAdapter.dataValid = false;
                cursorAdapter.notifyDataSetInvalidated();
                return;
            case 1:
                ((DropDownDialog) this.target).dismiss();
                return;
            default:
                super.onInvalidated();
                return;
        }
    }
}
