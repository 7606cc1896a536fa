package app.connection;

import java.io.File;

/**
 * How to reach the satellite receiver: host, port, user name and password, where to cache and how
 * often to sync.
 */
public class ConnectionParams {
    private final String hostname;
    private final int port;
    private final String username;
    private final String password;
    private final File cacheDir;
    private final long syncDelay;

    public ConnectionParams(String hostname, int port, String username, String password, File cacheDir, long syncDelay) {
        this.hostname = hostname;
        this.port = port;
        this.username = username;
        this.password = password;
        this.cacheDir = cacheDir;
        this.syncDelay = syncDelay;
    }

    public String getHostname() {
        return hostname;
    }

    public int getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
