/*
 * Gives ProfileSheetKt.profileRow the two-argument function shape of a suspend lambda, so a flow
 * can call it as a map step.
 */
package upload;

import app.profile.MultiTypeHolder;
import app.profile.ProfileSheetKt;

import kotlin.jvm.functions.Function2;

/**
 * A map step of a view model's flow (kind 1, the only kind the app builds: the profile screen): the
 * active user's id becomes the flow of that user's row in the database.
 */
public final class UploadMapper implements Function2<Object, Object, Object> {
    public final Object owner;
    public final MultiTypeHolder sources;
    public final int kind;

    public UploadMapper(Object owner, MultiTypeHolder sources, int kind) {
        this.owner = owner;
        this.sources = sources;
        this.kind = kind;
    }

    /** Called as a suspend step with the id and the continuation; it answers at once. */
    @Override
    public Object invoke(Object userId, Object continuation) {
        // Returns the result directly and never suspends, so the continuation goes unused.
        return ProfileSheetKt.profileRow(this.sources, userId);
    }
}
