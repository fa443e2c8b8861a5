/*
 * View model that only keeps the Pool it is built with, in store.
 */
package app.course.content;

import app.core.BaseViewModel;
import app.storage.Pool;

public final class LessonStateViewModel extends BaseViewModel {
    public final Pool store;

    public LessonStateViewModel(Pool pool) {
        this.store = pool;
    }
}
