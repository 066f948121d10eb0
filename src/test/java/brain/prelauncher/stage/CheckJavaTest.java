package brain.prelauncher.stage;

import brain.prelauncher.screen.ImageDisplay;
import brain.prelauncher.util.DirBridge;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class CheckJavaTest {

    @Test
    public void jvmFileNamesRememberedJavaOrIsDeleted() throws Throwable {
        Path jvm = Files.createDirectories(DirBridge.LAUNCHER).resolve("jvm");
        Path remembered = Files.createDirectories(DirBridge.LAUNCHER.resolve("remembered"));
        Path missing = DirBridge.LAUNCHER.resolve("updates/missing");
        ImageDisplay display = new ImageDisplay("ru");
        try {
            Files.write(jvm, remembered.toString().getBytes("UTF-8"));
            CheckJava stage = new CheckJava(display, missing, missing.resolveSibling("missing.zip"));
            assertFalse(stage.check());
            assertEquals(remembered, stage.getJavaPath());

            Files.write(jvm, missing.toString().getBytes("UTF-8"));
            new CheckJava(display, missing, missing.resolveSibling("missing.zip")).check();
            assertFalse(Files.exists(jvm));
        } finally {
            display.close();
        }
    }
}
