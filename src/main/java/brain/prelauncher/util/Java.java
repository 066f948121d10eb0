package brain.prelauncher.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class Java {
    public static final Java CURRENT = new Java(System.getProperty("java.version"), System.getProperty("os.arch"),
            Paths.get(System.getProperty("java.home")), hasClass("javafx.application.Application"));

    public final int version;
    public final int build;
    public final boolean enabledJavaFX;
    public final Path jvmDir;
    public final String ver;
    public final String arch;

    Java(String ver, String arch, Path jvmDir, boolean enabledJavaFX) {
        this.ver = ver;
        this.arch = arch;
        this.jvmDir = jvmDir;
        this.enabledJavaFX = enabledJavaFX;

        // "1.8.0_321" is version 8 build 321, "17.0.15" is version 17 build 15
        String[] numbers = ver.split("\\D+");
        int major = numbers[0].equals("1") ? 1 : 0;
        version = Integer.parseInt(numbers[major]);
        build = numbers.length > major + 2 ? Integer.parseInt(numbers[major + 2]) : 0;
    }

    public static List<Java> findJava() {
        String[] roots = OS.TYPE == OS.MUSTDIE ? new String[]{"C:\\Program Files\\Java", "C:\\Program Files (x86)\\Java"}
                : OS.TYPE == OS.MACOSX ? new String[]{"/Library/Java/JavaVirtualMachines"} : new String[]{"/usr/lib/jvm"};

        List<Java> javas = new ArrayList<>();
        for (String name : roots) {
            Path root = Paths.get(name);
            if (!Files.isDirectory(root))
                continue;

            try (DirectoryStream<Path> dirs = Files.newDirectoryStream(root)) {
                for (Path dir : dirs) {
                    Java java = read(dir);
                    if (java != null)
                        javas.add(java);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return javas;
    }

    /** The Java installed in dir (a .jdk bundle on macOS), or null without a release file naming its version. */
    static Java read(Path dir) throws IOException {
        Path home = OS.TYPE == OS.MACOSX ? dir.resolve("Contents").resolve("Home") : dir;
        Path release = home.resolve("release");
        if (!Files.isRegularFile(release))
            return null;

        Properties properties = new Properties();
        try (InputStream stream = Files.newInputStream(release)) {
            properties.load(stream);
        }

        String version = properties.getProperty("JAVA_VERSION");
        if (version == null)
            return null;

        boolean javaFX = Files.exists(home.resolve("lib/ext/jfxrt.jar")) || Files.exists(home.resolve("jre/lib/ext/jfxrt.jar"));
        return new Java(version.replace("\"", ""), properties.getProperty("OS_ARCH", "").replace("\"", ""), dir, javaFX);
    }

    private static boolean hasClass(String name) {
        try {
            Class.forName(name, false, Java.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
