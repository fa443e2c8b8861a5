/*
 * Closes the given SessionCall with code 8 and no cause.
 */
package http2;

public final class ProtocolCloseAction extends Contentable {
    @Override
    public final void applyTo(SessionCall sessionCall) {
        sessionCall.close(8, null);
    }
}
