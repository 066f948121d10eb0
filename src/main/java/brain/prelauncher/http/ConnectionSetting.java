package brain.prelauncher.http;

/** The TLS settings tried in turn; null leaves the JVM's default. */
public enum ConnectionSetting {
    COMPATIBLE("TLSv1.2", "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,"
            + "TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384"),
    DEFAULT(null, null);

    private final String protocols;
    private final String cipherSuites;

    ConnectionSetting(String protocols, String cipherSuites) {
        this.protocols = protocols;
        this.cipherSuites = cipherSuites;
    }

    public void active() {
        property("https.protocols", protocols);
        property("https.cipherSuites", cipherSuites);
    }

    public ConnectionSetting next() {
        ConnectionSetting[] values = values();
        return ordinal() + 1 < values.length ? values[ordinal() + 1] : null;
    }

    private static void property(String key, String value) {
        if (value == null)
            System.clearProperty(key);
        else System.setProperty(key, value);
    }
}
