package launcher;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * The program as a test class starts it: the shipped settings on a free port with an in-memory database of
 * its own, and HTTP requests to it.
 */
public final class RunningProgram {
    private final Main main;

    private RunningProgram(Main main) {
        this.main = main;
    }

    /** Starts the program; {@code settings} are name and value pairs that replace shipped ones. */
    public static RunningProgram start(String database, String... settings) throws Exception {
        Properties properties = Main.settings(Paths.get("etc/launcher.properties"));
        // Port 0 lets the system pick a free port; getPort gives the one actually bound.
        properties.setProperty("http.port", "0");
        // DB_CLOSE_DELAY=-1 keeps the in-memory database for the life of the JVM, not just until
        // its last connection closes. The name keeps test classes apart, and the H2 options make
        // it behave like PostgreSQL with lowercase names.
        properties.setProperty("db.url",
            "jdbc:h2:mem:" + database + ";MODE=PostgreSQL;DATABASE_TO_LOWER=TRUE;DB_CLOSE_DELAY=-1");
        // Pairs only: a trailing name without a value is ignored.
        for (int i = 0; i + 1 < settings.length; i += 2) {
            properties.setProperty(settings[i], settings[i + 1]);
        }
        Main main = new Main(properties);
        main.start();
        // Set only after start, because the port is known only then. It is a JVM-wide property, so
        // the program started last decides the URL.
        System.setProperty("roa.restclient.http.url", "http://127.0.0.1:" + main.getPort());
        return new RunningProgram(main);
    }

    public Main main() {
        return main;
    }

    public void stop() {
        main.stop();
    }

    /** Sends a JSON request (no body where {@code body} is null) as the user "tester". */
    public HttpResponse<String> send(String method, String path, String body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + main.getPort() + path))
            .header("Accept", "application/json, */*;q=0.1").header("Content-Type", "application/json")
            .header("x-user-name", "tester")
            .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
            .build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
    }
}
