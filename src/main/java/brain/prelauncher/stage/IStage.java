package brain.prelauncher.stage;

import java.nio.file.Path;

public interface IStage {

    /** @return true when something must be downloaded */
    boolean check() throws Throwable;

    /** @return the downloaded path, or null on failure */
    Path download() throws Throwable;
}
