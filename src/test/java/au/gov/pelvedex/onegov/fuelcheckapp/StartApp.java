package au.gov.pelvedex.onegov.fuelcheckapp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The program's start (README, "Start the program"): AppDriver starts the fuel API stand-in on
 * this machine, resolves the manifest's launcher intent and starts its activity in Robolectric,
 * then every activity the app starts after it. After each step the screen's visible text is
 * printed and, where Robolectric's native graphics run, a PNG of it is written to target/screens.
 * The system property "clicks" lists steps separated by ';' (see AppDriver.perform). Not a test:
 * surefire runs it only when asked (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver driver = AppDriver.launchApp();
        driver.show("start");
        for (String step : System.getProperty("clicks", "").split(";")) {
            if (!step.trim().isEmpty()) {
                driver.perform(step.trim());
                driver.show(step.trim());
            }
        }
    }
}
