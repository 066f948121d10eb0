package brain.prelauncher.screen;

import java.awt.BorderLayout;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JWindow;

/** The splash window: an image, the current message and a progress bar. */
public class ImageDisplay {
    private final Properties strings = new Properties();
    private final JWindow window = new JWindow();
    private final JLabel message = new JLabel(" ");
    private final JProgressBar bar = new JProgressBar(0, 100);

    private long maximum;
    private long progress;

    public ImageDisplay(String language) throws IOException {
        try (InputStream stream = ImageDisplay.class.getResourceAsStream("/lang/" + language + ".properties")) {
            if (stream != null)
                strings.load(new InputStreamReader(stream, StandardCharsets.UTF_8));
        }

        window.add(new JLabel(new ImageIcon(ImageDisplay.class.getResource("/splash.png"))), BorderLayout.NORTH);
        window.add(message, BorderLayout.CENTER);
        window.add(bar, BorderLayout.SOUTH);
        window.pack();
        window.setLocationRelativeTo(null);
        window.setVisible(true);
    }

    public String localization(String key) {
        return strings.getProperty(key, key);
    }

    public void setMessage(String key) {
        message.setText(localization(key));
    }

    public synchronized void setProgressMaximum(long maximum) {
        this.maximum = maximum;
        bar.setValue(getProgressPercent());
    }

    public synchronized void incrementProgress(long count) {
        progress += count;
        bar.setValue(getProgressPercent());
    }

    public synchronized int getProgressPercent() {
        return maximum > 0 ? (int) Math.min(100, progress * 100 / maximum) : 0;
    }

    public synchronized void clearProgress() {
        maximum = 0;
        progress = 0;
        bar.setValue(0);
    }

    public void close() {
        window.dispose();
    }

    public static void displayError(String message) {
        JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
    }

    public static void displayError(Throwable throwable) {
        throwable.printStackTrace();
        displayError(throwable.toString());
    }
}
