package app.playback;

import app.compat.ServerRequest;

import java.io.IOException;

import server.Connection;

/**
 * Only handleRequest declares IOException; start2 and shutdown declare no checked exceptions.
 */
public interface ConnectionHandler {

   void handleRequest(Connection connection, ServerRequest request) throws IOException;

   void start2();

   void shutdown();
}
