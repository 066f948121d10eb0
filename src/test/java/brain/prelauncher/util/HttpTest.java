package brain.prelauncher.util;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Random;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class HttpTest {
    private static final byte[] DATA = new byte[100_000];
    private static HttpServer server;
    private static String url;

    @BeforeClass
    public static void serve() throws IOException {
        new Random(1).nextBytes(DATA);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file.bin", exchange -> {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(DATA.length));
            exchange.sendResponseHeaders(200, exchange.getRequestMethod().equals("HEAD") ? -1 : DATA.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (!exchange.getRequestMethod().equals("HEAD"))
                    out.write(DATA);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Http.init();
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    @Test
    public void downloadsWholeFileIntoNewFolder() throws Throwable {
        assertEquals(DATA.length, Http.length(url + "file.bin"));

        Path target = Paths.get("target", "http", String.valueOf(System.nanoTime()), "file.bin");
        AtomicLong progress = new AtomicLong();
        assertEquals(target, Http.download(url + "file.bin", target, progress::addAndGet, () -> 0));
        assertArrayEquals(DATA, Files.readAllBytes(target));
        assertEquals(DATA.length, progress.get());
    }

    @Test(expected = IOException.class)
    public void missingFileIsIOException() throws Throwable {
        Http.length(url + "missing.bin");
    }

    @Test(expected = TimeoutException.class)
    public void silentServerTimesOut() throws Throwable {
        Http.timeoutSeconds = 1;
        try (ServerSocket silent = new ServerSocket(0)) {
            Http.length("http://127.0.0.1:" + silent.getLocalPort() + "/");
        } finally {
            Http.timeoutSeconds = 20;
        }
    }
}
