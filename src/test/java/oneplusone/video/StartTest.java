package oneplusone.video;

import org.junit.Test;

import oneplusone.video.view.activities.MainActivity;

import static org.junit.Assert.assertNotNull;

public class StartTest extends AppTest {

    @Test
    public void launcherGoesOnToMainScreen() {
        MainActivity main = launchMain();
        assertNotNull(main);
    }
}
