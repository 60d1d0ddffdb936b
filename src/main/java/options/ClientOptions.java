package options;

import java.net.Proxy;

public final class ClientOptions {
    private static final String HOST = "localhost";
    private static final int PORT = 443;
    private static final boolean ENCRYPTED = true;

    public long activityTimeout = 120000;
    public long pongTimeout = 30000;
    public int maxReconnectAttempts = 6;
    public int maxReconnectGap = 30;
    public Proxy proxy = Proxy.NO_PROXY;

    public String buildUrl(String apiKey) {
        return (ENCRYPTED ? "wss" : "ws") + "://" + HOST + ":" + PORT + "/app/" + apiKey;
    }
}
