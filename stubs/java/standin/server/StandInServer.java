/*
 * Stand-in for the servers that the app and its parts call (the app's own API, the task wall, the
 * ValmeNex and Alvarel offer walls, the analytics endpoint). It is not the real service: one small
 * HTTP server on loopback that does their work from its data file (stubs/data/). The port, base
 * URLs, keys and IVs come from build-settings.properties, the same settings the app reads.
 */
package standin.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Properties;
import java.util.concurrent.Executors;

public final class StandInServer {

    private static StandInServer running;

    public final Properties settings;
    private final HttpServer http;

    private StandInServer(Properties settings) throws IOException {
        this.settings = settings;
        int port = Integer.parseInt(settings.getProperty("server.port"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        // One context a part; each handler keeps its own state from the data file.
        http.createContext("/valmenex/", new ValmeNexHandler(settings));
        http.createContext("/paybites/", new PaybitesHandler(settings));
        http.createContext("/analytics/", new AnalyticsHandler());
        http.createContext("/melrafen/", new MelrafenHandler(settings));
        http.createContext("/offerwall/", new OfferWallHandler(java.nio.file.Path.of("stubs/data/alvarel.json")));
    }

    /** Starts the server once in this process and returns it; later calls return the same one. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            running = new StandInServer(loadSettings());
            running.http.start();
        }
        return running;
    }

    public static Properties loadSettings() throws IOException {
        Properties p = new Properties();
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("build-settings.properties")) {
            p.load(in);
        }
        return p;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server on port " + running.settings.getProperty("server.port"));
        Thread.currentThread().join();
    }
}
