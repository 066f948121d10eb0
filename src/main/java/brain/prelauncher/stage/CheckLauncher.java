package brain.prelauncher.stage;

import brain.prelauncher.Launcher;
import brain.prelauncher.screen.ImageDisplay;
import brain.prelauncher.util.DirBridge;

/** The pre-launcher's check for the launcher jar in the launcher folder. */
public class CheckLauncher extends CheckPreLauncher {

    public CheckLauncher(ImageDisplay display, String format) {
        super(display, DirBridge.LAUNCHER.resolve(Launcher.LAUNCHER_NAME + format), Launcher.URL_LAUNCHER + Launcher.LAUNCHER_NAME + format,
                "stage.launcher.check", "stage.launcher.update");
    }
}
