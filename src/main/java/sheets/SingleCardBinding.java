/*
 * Wraps only the root of sheet_forum_edit. inflate hands the view to bind, which just casts it, so
 * callers find the child views themselves.
 */
package sheets;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.ralterex.medad.R;

/** The forum edit sheet: a single card with the forum's title input. */
public final class SingleCardBinding implements ViewBinding {
    public final LinearLayout root;

    private SingleCardBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static SingleCardBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached.
        return bind(inflater.inflate(R.layout.sheet_forum_edit, null, false));
    }

    public static SingleCardBinding bind(View view) {
        return new SingleCardBinding((LinearLayout) view);
    }
}
