/*
 * Filter that feeds a search-suggestions adapter. performFiltering queries on the filter's worker
 * thread, and publishResults swaps in the new cursor on the UI thread. The adapter field must be
 * set before use and must be a SearchSuggestionsAdapter, since every method casts it.
 */
package widget.observers;

import android.database.Cursor;
import android.view.View;
import android.widget.Filter;

import app.ui.adapter2.SearchSuggestionsAdapter;

public final class CursorFilter extends Filter {
    public CursorAdapter adapter;

    public final CharSequence convertResultToString(Object obj) {
        Cursor cursor = (Cursor) obj;
        return ((SearchSuggestionsAdapter) this.adapter).convertToString(cursor);
    }

    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        String str;
        Cursor cursor;
        SearchSuggestionsAdapter cursorAdapter = (SearchSuggestionsAdapter) this.adapter;
        // A null constraint is queried as the empty string.
        if (charSequence == null) {
            str = "";
        } else {
            cursorAdapter.getClass();
            str = charSequence.toString();
        }
        View view = cursorAdapter.anchorView;
        // 0 is View.VISIBLE: unless both the anchor view and its window are visible, no query runs
        // and the results are empty.
        if (view.getVisibility() != 0 || view.getWindowVisibility() != 0) {
            cursor = null;
        } else {
            try {
                cursor = cursorAdapter.runQueryOnBackground(cursorAdapter.queryProvider, str);
                if (cursor != null) {
                    // Reading the count here does any counting work on the worker thread rather
                    // than later on the UI thread.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                // A failing query gives empty results instead of the exception propagating out of
                // the filter.
                cursor = null;
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        CursorAdapter cursorAdapter = this.adapter;
        Cursor cursor = cursorAdapter.cursor;
        Object obj = filterResults.values;
        // Null or identical results keep the current cursor; for example, a hidden anchor yields
        // null, so the list stays as it was.
        if (obj != null) {
            if (obj != cursor) {
                Cursor newCursor = (Cursor) obj;
                ((SearchSuggestionsAdapter) cursorAdapter).changeCursor(newCursor);
                return;
            }
        }
    }
}
