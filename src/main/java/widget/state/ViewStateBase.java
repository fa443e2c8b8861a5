/*
 * Parcelable base for saved view state that carries the parent's state, with emptyState acting as
 * a sentinel for "none". The constructors turn the sentinel into null when building a state and
 * turn null back into the sentinel when reading a parcel. As a result, a state built from
 * emptyState writes null and reads back as emptyState.
 */
package widget.state;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ViewStateBase implements Parcelable {
    public final Parcelable superState;
    public static final EmptyViewState emptyState = new EmptyViewState();
    public static final Creator<ViewStateBase> CREATOR = new A5.a_2(7);

    public ViewStateBase() {
        this.superState = null;
    }

    public ViewStateBase(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        if (superState == emptyState) {
            superState = null;
        }
        this.superState = superState;
    }

    public ViewStateBase(Parcel in, ClassLoader cl) {
        Parcelable superState;
        superState = in.readParcelable(cl);
        this.superState = superState == null ? emptyState : superState;
    }

    /** {@inheritDoc} */
    @Override
    public final int describeContents() {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(superState, flags);
    }
}
