/*
 * Keeps a DownloadHelper as its binding and passes that helper's context, cast to
 * MaterialCardView, up as its view.
 */
package app.rooms.ui;

import com.google.android.material.card.MaterialCardView;
import app.download.DownloadHelper;

public final class CardViewHolder extends V1.q0_2 {
    public final DownloadHelper binding;

    public CardViewHolder(DownloadHelper downloadHelper) {
        super((MaterialCardView) downloadHelper.context);
        this.binding = downloadHelper;
    }
}
