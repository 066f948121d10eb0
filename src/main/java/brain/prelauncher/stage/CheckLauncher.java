package brain.prelauncher.stage;

import brain.prelauncher.Launcher;
import brain.prelauncher.screen.ImageDisplay;
import brain.prelauncher.util.DirBridge;
import brain.prelauncher.util.Http;

import java.nio.file.Files;
import java.nio.file.Path;

public class CheckLauncher implements IStage {
    private final ImageDisplay display;

    private final Path path;
    private final String url;

    public CheckLauncher(ImageDisplay display, String format) {
        this.display = display;
        this.path = DirBridge.LAUNCHER.resolve(Launcher.LAUNCHER_NAME + format);

        this.url = Launcher.URL_LAUNCHER + Launcher.LAUNCHER_NAME + format;
    }

    @Override
    public boolean check() throws Throwable {
        display.setMessage("stage.launcher.check");

        long length = Http.length(url);

        if (!Files.exists(path) || Files.size(path) != length) {
            display.setProgressMaximum(length);
            return true;
        }
        return false;
    }

    @Override
    public Path download() throws Throwable {
        display.setMessage("stage.launcher.update");
        return Http.download(url, path, display::incrementProgress, display::getProgressPercent);
    }
}
