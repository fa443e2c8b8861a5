/*
 * Single callback that receives a RecyclerView view holder when its row is selected.
 */
package app.contentmanagement;

import androidx.recyclerview.widget.RecyclerView;

/** @noinspection ALL*/
public interface ViewHolderSelectionListener {

    void onCardSelected(RecyclerView.ViewHolder viewHolder);
}
