/*
 * Launches the app without logging in, checks that the fragment tagged "0" is a visible
 * HomeFragment, prints the screen's texts and writes a screenshot to target/start.png. Native
 * graphics mode makes Robolectric draw real pixels, which the screenshot needs.
 */
package com.draradex.solarmanpro;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.fragment.HomeFragment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The README's start: the launcher opens on its home tab; its texts are printed, its window saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {
    @Test
    public void launcherShowsHomeTab() throws Exception {
        MainActivity main = AppRun.launch();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("0");
        assertTrue(home instanceof HomeFragment && home.isVisible());
        System.out.println("On screen: " + AppRun.texts(main));
        AppRun.screenshot(main, new File("target/start.png"));
    }
}
