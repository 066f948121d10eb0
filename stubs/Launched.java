// Stand-in for the launcher (BlockRealm.jar) that the pre-launcher downloads and starts: it writes
// launched.txt beside its own jar with what it was started with, and exits.
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class Launched {
    public static void main(String[] args) throws Exception {
        Path jar = Paths.get(Launched.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        String text = "english=" + System.getenv("launcher.english") + "\njava.home=" + System.getProperty("java.home") + "\n";
        Files.write(jar.resolveSibling("launched.txt"), text.getBytes("UTF-8"));
    }
}
