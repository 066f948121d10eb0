package brain.prelauncher.util;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class JavaTest {

    @Test
    public void readsReleaseAndJavaFX() throws Exception {
        Path dir = Files.createDirectories(Paths.get("target", "jre8-" + System.nanoTime()));
        Files.write(dir.resolve("release"), "JAVA_VERSION=\"1.8.0_321\"\nOS_ARCH=\"amd64\"\n".getBytes());
        assertFalse(Java.read(dir).enabledJavaFX);

        Files.createDirectories(dir.resolve("lib/ext"));
        Files.createFile(dir.resolve("lib/ext/jfxrt.jar"));
        Java java = Java.read(dir);
        assertEquals(8, java.version);
        assertEquals(321, java.build);
        assertTrue(java.enabledJavaFX);
    }
}
