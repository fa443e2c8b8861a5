/*
 * Wraps the inflated fragment_session_connections layout by its root only.
 */
package app.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.ralterex.medad.R;

/** Holds the session connections mock (fragment_session_connections); it binds only its root. */
public final class SessionConnectionsBinding implements ViewBinding {
    public final LinearLayout root;

    public SessionConnectionsBinding(LinearLayout root) {
        this.root = root;
    }

    public static SessionConnectionsBinding inflate(LayoutInflater inflater) {
        // No child lookups are made, so nothing can be reported missing. The only failure is a
        // ClassCastException when the layout's root is not a LinearLayout.
        return new SessionConnectionsBinding((LinearLayout) inflater.inflate(R.layout.fragment_session_connections, (ViewGroup) null, false));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
