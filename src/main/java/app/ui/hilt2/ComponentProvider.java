package app.ui.hilt2;

/**
 * Marker interface with no methods; HiltRecordingDetailsBase casts its generated component to it.
 */
public interface ComponentProvider {
}
