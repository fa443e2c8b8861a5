/*
 * Builds the session participants screen from fragment_session_participants and defines
 * LayoutError, the nested binding for an error message with a retry button. inflate creates the
 * tree unattached, finds the list by ID and passes the whole root to LayoutError.bind. That bind
 * finds the layoutError container and then its errorText and letAction children.
 * FragmentRoomUsersBinding reuses LayoutError.bind the same way.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.ralterex.medad.R;

/** The session participants screen (layout fragment_session_participants): the list and its error view. */
public final class FragmentSessionParticipantsBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    public final LayoutError layoutError;

    public FragmentSessionParticipantsBinding(FrameLayout root, RecyclerView recyclerView, LayoutError layoutError) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.layoutError = layoutError;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentSessionParticipantsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_session_participants, (ViewGroup) null, false);
        // LayoutError.bind gets the screen root, not the error container, because it looks up
        // layoutError itself.
        return new FragmentSessionParticipantsBinding((FrameLayout) root, root.findViewById(R.id.recyclerView), LayoutError.bind(root));
    }

    /** The error view of a list screen: its message and the retry button. */
    public static final class LayoutError implements ViewBinding {
        public final LinearLayout root;
        public final TextView errorText;
        public final Button letAction;

        /**
         * Only stores the given views; bind is what finds them.
         */
        public LayoutError(LinearLayout root, TextView errorText, Button letAction) {
            this.root = root;
            this.errorText = errorText;
            this.letAction = letAction;
        }

        /** Binds the layoutError view inside [screen]. */
        public static LayoutError bind(View screen) {
            // The container is found first so its two children are searched only inside it, not
            // across the whole screen.
            LinearLayout error = screen.findViewById(R.id.layoutError);
            return new LayoutError(error, error.findViewById(R.id.errorText), error.findViewById(R.id.letAction));
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
