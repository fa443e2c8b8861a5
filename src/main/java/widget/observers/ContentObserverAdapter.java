/*
 * Content observer whose constructor fixes both its target and its kind: 0 for a
 * search-suggestions adapter, 1 for an item binding and 2 for an observer registry. On a change,
 * kind 0 requeries the adapter's open cursor when auto-requery is on, kind 1 sets an atomic flag,
 * and kind 2 updates the registry under its locks. Only kind 0 is given a Handler, so its
 * callbacks arrive on the looper of the thread that built it; the other kinds run on the notifying
 * thread.
 */
package widget.observers;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import app.ui.adapter2.SearchSuggestionsAdapter;
import app.ui.adapter2.SimpleItemBinding;

import com.google.android.gms.internal.measurement.E1_2;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ContentObserverAdapter extends ContentObserver {
    public final int kind;

    public final Object target;

    public ContentObserverAdapter(E1_2 observerRegistry) {
        super(null);
        this.kind = 2;
        this.target = observerRegistry;
    }

    /**
     * Kind 0 also receives changes it caused itself; the other kinds use the default.
     */
    public final boolean deliverSelfNotifications() {
        switch (this.kind) {
            case 0:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    public final void onChange(boolean selfChange) {
        switch (this.kind) {
            case 0:
                CursorAdapter cursorAdapter = (SearchSuggestionsAdapter) this.target;
                if (cursorAdapter.autoRequery) {
                    Cursor cursor = cursorAdapter.cursor;
                    // Nothing happens when no cursor is set or the cursor is already closed.
                    if (cursor == null || cursor.isClosed()) {
                        return;
                    }
                    // dataValid records whether requery succeeded.
                    cursorAdapter.dataValid = cursorAdapter.cursor.requery();
                    return;
                }
                return;
            case 1:
                ((AtomicBoolean) ((SimpleItemBinding) this.target).primary).set(true);
                return;
            default:
                E1_2 observerRegistry = (E1_2) this.target;
                // The two blocks hold different monitors, first f and then the registry itself,
                // and never both at once.
                synchronized (observerRegistry.f) {
                    observerRegistry.g = null;
                    observerRegistry.c.run();
                }
                synchronized (observerRegistry) {
                    Iterator it = observerRegistry.h.iterator();
                    if (it.hasNext()) {
                        if (it.next() == null) {
                            throw null;
                        }
                        throw new ClassCastException();
                    }
                }
                return;
        }
    }

    public ContentObserverAdapter(SearchSuggestionsAdapter suggestionsAdapter) {
        super(new Handler());
        this.kind = 0;
        this.target = suggestionsAdapter;
    }

    public ContentObserverAdapter(SimpleItemBinding simpleItemBinding) {
        super(null);
        this.kind = 1;
        // A null binding fails here at construction rather than at the first change.
        Objects.requireNonNull(simpleItemBinding);
        this.target = simpleItemBinding;
    }
}
