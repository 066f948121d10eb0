package brain.prelauncher.util;

import brain.prelauncher.Launcher;

import java.nio.file.Path;
import java.nio.file.Paths;

public final class DirBridge {
    public static final Path LAUNCHER = OS.TYPE == OS.MUSTDIE && System.getenv("APPDATA") != null
            ? Paths.get(System.getenv("APPDATA"), Launcher.LAUNCHER_NAME)
            : Paths.get(System.getProperty("user.home"), "." + Launcher.LAUNCHER_NAME);

    private DirBridge() {
    }
}
