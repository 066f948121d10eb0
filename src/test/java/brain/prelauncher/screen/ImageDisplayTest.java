package brain.prelauncher.screen;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ImageDisplayTest {

    @Test
    public void localizesAndCountsProgress() throws Exception {
        ImageDisplay display = new ImageDisplay("ru");
        try {
            assertEquals("Проверка Java...", display.localization("stage.java.check"));
            assertEquals("no.such.key", display.localization("no.such.key"));

            display.setProgressMaximum(200);
            display.incrementProgress(50);
            display.incrementProgress(1);
            assertEquals(25, display.getProgressPercent());
        } finally {
            display.close();
        }
    }
}
