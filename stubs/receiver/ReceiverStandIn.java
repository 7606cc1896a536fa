/*
 * Serves /web/remotecontrol on a loopback port the system picks (getPort reads it), for any HTTP
 * method; a request with the exact basic Authorization header and a query of exactly
 * command=digits appends that number to keys, other credentials get 401, other queries 400.
 */
package receiver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the satellite receiver (a device): its web remote-control interface on 127.0.0.1.
 * It takes GET /web/remotecontrol?command=CODE with basic authentication, answers 401 to other
 * credentials, and records the key codes it took, in order.
 */
public final class ReceiverStandIn implements AutoCloseable {
    private final HttpServer server;
    private final String expectedAuth;
    public final List<Integer> keys = Collections.synchronizedList(new ArrayList<>());

    public ReceiverStandIn(String user, String password) throws IOException {
        expectedAuth = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/web/remotecontrol", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            int status;
            String body;
            if (!expectedAuth.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                status = 401;
                body = "Unauthorized";
            } else if (query == null || !query.matches("command=\\d+")) {
                status = 400;
                body = "<e2remotecontrol><e2result>False</e2result></e2remotecontrol>";
            } else {
                keys.add(Integer.parseInt(query.substring("command=".length())));
                status = 200;
                body = "<e2remotecontrol><e2result>True</e2result></e2remotecontrol>";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
