/*
 * Wraps an HTTP connection so a failed response can be turned into readable error text, and
 * disconnects the connection on close. readErrorBody returns null for a 2xx status; otherwise it
 * builds a message from the URL, the status code and the error stream's lines.
 */
package app.storage;

import d3.b_2;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpResponseReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpResponseReader(HttpURLConnection connection){
        this.connection = connection;
    }

    public final String readErrorBody(){
        boolean success = false;
        try {
            // Integer division keeps only the status class: 204 / 100 = 2 counts as success, 404 /
            // 100 = 4 does not. If this read throws, success stays false and the error path runs.
            success = connection.getResponseCode() / 100 == 2;
        } catch (IOException e) {}
        if (!success) {
            try{
                StringBuilder errorResponse = new StringBuilder("Unable to fetch ").append(connection.getURL())
                        .append(". Failed with ").append(connection.getResponseCode()).append("\n");
                InputStream errorStream = connection.getErrorStream();
                // With no error stream, only the header line is returned.
                if (errorStream == null) {
                    return errorResponse.toString();
                }
                BufferedReader in = new BufferedReader(new InputStreamReader(errorStream));
                StringBuilder body= new StringBuilder();
                String inputLine;
                try {
                    while ((inputLine = in.readLine()) != null) {
                        body.append(inputLine);
                        body.append('\n');
                    }
                } finally {
                    try {
                        in.close();
                    } catch (Exception e) {}
                }
                return errorResponse.append(body.toString()).toString();
            } catch (IOException e) {
                b_2.c("get error failed ", e);
                // Any IOException here, including a second failed status read, is passed to b_2.c
                // and the exception's message is returned, which may be null.
                return e.getMessage();
            }

        }
        return null;
    }
    @Override
    public final void close(){
        connection.disconnect();
    }
}
