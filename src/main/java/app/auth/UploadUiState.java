/*
 * Immutable UI state whose two lists are always the shared Kotlin EmptyList, so every instance
 * equals every other.
 */
package app.auth;

import kotlin.collections.EmptyList;

import java.util.List;

public final class UploadUiState {
    public final List activeJobs;
    public final List selectedUris;
    public UploadUiState() {
        EmptyList empty;
        empty = EmptyList.INSTANCE;
        activeJobs = (List) empty;
        selectedUris = (List) empty;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UploadUiState)) {
            return false;
        }
        if (!activeJobs.equals(((UploadUiState) o).activeJobs)) {
            return false;
        }
        if (!selectedUris.equals(((UploadUiState) o).selectedUris)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example with empty lists, each with hash 1: 31*(31*1+1)+1231 = 2223. The 1231 is
        // Boolean.hashCode(true).
        return (31 * (
                31 * activeJobs.hashCode()
                        + selectedUris.hashCode()
        ))
                + Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        // isLoading=true is fixed text; no field backs it.
        return "UploadUiState(activeJobs=" + activeJobs + ", selectedUris=" + selectedUris
                + ", isLoading=true)";
    }
}
