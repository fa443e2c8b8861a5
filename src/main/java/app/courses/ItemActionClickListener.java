/*
 * Click listener for one course item that chooses, by type, which callback of its
 * ActionItemViewHolder to call. Type 0 passes the course's next content, hash ID and title to
 * contentClickListener; any other value passes the whole course to courseClickListener.
 */
package app.courses;

import android.view.View;

import app.model.Course;

public final class ItemActionClickListener implements View.OnClickListener {

    public final int type;

    public final ActionItemViewHolder holder;
    public final Course course;

    public ItemActionClickListener(ActionItemViewHolder actionItemViewHolder, Course course, int i) {
        this.type = i;
        this.holder = actionItemViewHolder;
        this.course = course;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ActionItemViewHolder actionItemViewHolder = this.holder;
                Course course = this.course;
                actionItemViewHolder.contentClickListener.invoke(course.getNextContent(), course.getHashId(), course.getTitle());
                return;
            // Every type other than 0 lands here, for example 1 or -1.
            default:
                ActionItemViewHolder actionItemViewHolder2 = this.holder;
                Course course2 = this.course;
                actionItemViewHolder2.courseClickListener.invoke(course2);
                return;
        }
    }
}
