// Stand-in for the Play Integrity service (com.google.android.play:integrity), which needs Google Play on the device: a StandardIntegrityManager whose token provider refuses every request.
package stub.integrity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.integrity.StandardIntegrityManager;
import com.google.android.play.core.integrity.model.StandardIntegrityErrorCode;

/**
 * Prepares a provider without reading the request or contacting Google Play, unlike the real
 * manager, which uses Play services and the request's cloud project number.
 */
public final class PlayIntegrityStandIn implements StandardIntegrityManager {

    /** The provider is handed out at once; each of its token requests fails as on a device without Play services. */
    @Override
    public Task<StandardIntegrityTokenProvider> prepareIntegrityToken(PrepareIntegrityTokenRequest request) {
        StandardIntegrityTokenProvider provider = tokenRequest -> Tasks.forException(new ApiException(
                new Status(StandardIntegrityErrorCode.PLAY_SERVICES_NOT_FOUND, "Play Integrity is not available")));
        return Tasks.forResult(provider);
    }
}
