/*
 * Touch listener whose kind picks a behavior: kind 0 asks the parent to hold off intercepting
 * during a gesture and never consumes the event, while any other kind consumes every event.
 */
package app.course.content;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.search.SearchView;

import net.ralterex.medad.lesson.TextLessonContainerActivity;

public final class ParentTouchInterceptor implements View.OnTouchListener {
    public final int kind;

    public ParentTouchInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0: {
                int marker = TextLessonContainerActivity.classInitMarker;
                // Parent may not intercept while the gesture goes on; it may again once it ends.
                boolean disallow;
                // Masked actions 0 and 2 are ACTION_DOWN and ACTION_MOVE, 1 and 3 are ACTION_UP
                // and ACTION_CANCEL; pointer and hover actions leave the parent untouched.
                switch (motionEvent.getActionMasked()) {
                    case 0:
                    case 2:
                        disallow = true;
                        break;
                    case 1:
                    case 3:
                        disallow = false;
                        break;
                    default:
                        return false;
                }
                ViewParent parent = view.getParent();
                // A detached view has no parent, so nothing is requested.
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(disallow);
                }
                return false;
            }
            default: {
                int marker = 0;
                // Returning true keeps the view's own onTouchEvent from running.
                return true;
            }
        }
    }
}
