package app.rooms;

import functions.Function0;

/* Fetches the room files from the view model's sync mapper. */
public final class FetchRoomsThunk implements Function0 {
    public final RoomsViewModel model;
    public final String query;
    public final boolean includeArchived;

    public FetchRoomsThunk(RoomsViewModel model, String query, boolean includeArchived) {
        this.model = model;
        this.query = query;
        this.includeArchived = includeArchived;
    }

    @Override
    public final Object invoke() {
        // The null middle argument is passed as is, and the query and archive flag are forwarded
        // unchanged.
        return this.model.syncMapper.getRoomFiles(this.query, null, this.includeArchived);
    }
}
