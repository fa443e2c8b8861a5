package app.contentmanagement;

/** @noinspection ALL*/
public interface ViewHolderSelectionListener {

    /**
     * Called with the holder whose card received a touch-down.
     */
    void onCardSelected(V1.q0_2 viewHolder);
}
