/*
 * Routes a click on one course item to one of three callbacks of its FullItemViewHolder, chosen by
 * type. Type 0 sends the next content, hash ID and title to contentClickListener, type 1 sends the
 * course to courseClickListener, and any other value sends the course to secondaryClickListener.
 */
package app.courses;

import android.view.View;

import app.model.Course;

public final class ItemMultiClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so a given listener instance always calls the same callback.
     */
    public final int type;

    public final FullItemViewHolder holder;
    public final Course course;

    public ItemMultiClickListener(FullItemViewHolder fullItemViewHolder, Course course, int i) {
        this.type = i;
        this.holder = fullItemViewHolder;
        this.course = course;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                FullItemViewHolder fullItemViewHolder = this.holder;
                Course course = this.course;
                fullItemViewHolder.contentClickListener.invoke(course.getNextContent(), course.getHashId(), course.getTitle());
                return;
            case 1:
                FullItemViewHolder fullItemViewHolder2 = this.holder;
                Course course2 = this.course;
                fullItemViewHolder2.courseClickListener.invoke(course2);
                return;
            // Catches every type besides 0 and 1, for example 2.
            default:
                FullItemViewHolder fullItemViewHolder3 = this.holder;
                Course course3 = this.course;
                fullItemViewHolder3.secondaryClickListener.invoke(course3);
                return;
        }
    }
}
