/*
 * Checks a cold launch: AppStart.run is expected to report, in order, the splash screen, the SDK's
 * restriction popup and then the welcome screen.
 */
package com.dormetro.notebook;

import static org.junit.Assert.assertEquals;

import com.dormetro.notebook.host.AppStart;
import com.dormetro.notebook.ui.SplashActivity;
import com.dormetro.notebook.ui.WelcomeActivity;

import io.melsavel.sdk.ui.popup.PopupRestrictionActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherShowsSplashThenTheFreezePopupThenWelcome() throws Exception {
        // Compared as a list of class names, so any extra, missing or reordered screen fails.
        assertEquals(Arrays.asList(SplashActivity.class.getName(), PopupRestrictionActivity.class.getName(),
                WelcomeActivity.class.getName()), AppStart.run(0, 3000));
    }
}
