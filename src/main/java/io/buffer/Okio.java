/*
 * Holds the shared logger that SocketTimeout uses to report socket-close failures.
 */
package io.buffer;

import java.util.logging.Logger;

public abstract class Okio {
    public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}
