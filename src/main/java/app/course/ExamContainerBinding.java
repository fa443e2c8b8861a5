/*
 * Holds direct references to the exam host screen's views so the screen can reach them without
 * looking them up again. The constructor only stores what it is given and does no lookup or null
 * check. Whoever builds the binding must therefore pass views from the same inflated layout.
 * getRoot hands back the coordinator layout that contains all the others.
 */
package app.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Views of the exam host screen: the toolbar with its title, divider and progress bar, and the
 * previous/next controls under the fragment container.
 */
public final class ExamContainerBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final MaterialButton examNextQuestionBtn;
    public final MaterialButton examPreviousQuestionBtn;
    public final FrameLayout examControls;
    public final LinearProgressIndicator examQuestionProgressbar;
    public final MaterialDivider examToolbarDivider;
    public final TextView toolbarTitle;
    public final MaterialToolbar toolbar;

    /**
     * The views are taken in a fixed positional order, with both buttons first and the toolbar
     * last. Swapping two arguments of the same type, such as the two buttons, still compiles but
     * wires the wrong controls.
     */
    public ExamContainerBinding(CoordinatorLayout root, MaterialButton examNextQuestionBtn,
            MaterialButton examPreviousQuestionBtn, FrameLayout examControls,
            LinearProgressIndicator examQuestionProgressbar, MaterialDivider examToolbarDivider,
            TextView toolbarTitle, MaterialToolbar toolbar) {
        this.root = root;
        this.examNextQuestionBtn = examNextQuestionBtn;
        this.examPreviousQuestionBtn = examPreviousQuestionBtn;
        this.examControls = examControls;
        this.examQuestionProgressbar = examQuestionProgressbar;
        this.examToolbarDivider = examToolbarDivider;
        this.toolbarTitle = toolbarTitle;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
