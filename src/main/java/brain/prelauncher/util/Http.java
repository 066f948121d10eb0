package brain.prelauncher.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.IntSupplier;
import java.util.function.LongConsumer;

public class Http {
    /** How long a request may wait for an answer, or a download for its percent to move. */
    static int timeoutSeconds = 20;

    private static ExecutorService executor;

    public static synchronized void init() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "Http");
                thread.setDaemon(true);
                return thread;
            });
        }
    }

    public static long length(String url) throws Throwable {
        HttpURLConnection connection = open(url);
        connection.setRequestMethod("HEAD");
        return await(connection, () -> {
            answer(connection);
            return connection.getContentLengthLong();
        }, () -> 0);
    }

    public static Path download(String url, Path target, LongConsumer progress, IntSupplier percent) throws Throwable {
        HttpURLConnection connection = open(url);
        return await(connection, () -> {
            Path temp = Files.createDirectories(target.toAbsolutePath().getParent()).resolve(target.getFileName() + ".part");
            try (InputStream in = answer(connection).getInputStream(); OutputStream out = Files.newOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                    progress.accept(length);
                }
            }
            return Files.move(temp, target, StandardCopyOption.REPLACE_EXISTING);
        }, percent);
    }

    private static HttpURLConnection open(String url) throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }

    private static HttpURLConnection answer(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        if (code / 100 != 2)
            throw new IOException("HTTP " + code + " for " + connection.getURL());
        return connection;
    }

    /** Runs task, cancelling it with a TimeoutException once percent has not moved for timeoutSeconds. */
    private static <T> T await(HttpURLConnection connection, Callable<T> task, IntSupplier percent) throws Throwable {
        Future<T> future = executor.submit(task);
        int last = percent.getAsInt();
        while (true) {
            try {
                return future.get(timeoutSeconds, TimeUnit.SECONDS);
            } catch (ExecutionException e) {
                throw e.getCause();
            } catch (TimeoutException e) {
                int now = percent.getAsInt();
                if (now == last) {
                    future.cancel(true);
                    connection.disconnect();
                    throw e;
                }
                last = now;
            }
        }
    }
}
