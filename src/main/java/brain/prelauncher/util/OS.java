package brain.prelauncher.util;

public enum OS {
    MUSTDIE("windows"), MACOSX("macosx"), LINUX("linux");

    public static final OS TYPE;
    public static final int BITS = System.getProperty("os.arch").contains("64") ? 64 : 32;

    static {
        String os = System.getProperty("os.name").toLowerCase();
        TYPE = os.contains("win") ? MUSTDIE : os.contains("mac") ? MACOSX : LINUX;
    }

    public final String name;

    OS(String name) {
        this.name = name;
    }
}
