/*
 * Wraps a getRoomFiles call on the view model's syncMapper as a no-argument function, so the flow
 * is built only when invoke runs, using the query and archive flag fixed at construction.
 */
package app.rooms;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;

/* Fetches the room files from the view model's sync mapper. */
public final class FetchRoomsThunk implements Function0<Flow<Object>> {
    public final RoomsViewModel model;
    public final String query;
    public final boolean includeArchived;

    public FetchRoomsThunk(RoomsViewModel model, String query, boolean includeArchived) {
        this.model = model;
        this.query = query;
        this.includeArchived = includeArchived;
    }

    @Override
    public final Flow<Object> invoke() {
        return this.model.syncMapper.getRoomFiles(this.query, null, this.includeArchived);
    }
}
