/*
 * Checks that the Robolectric application is the app's singleton, that its config was parsed and
 * cached under cache_config, and that a fresh install starts signed out.
 */
package com.callatix.tieling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.callatix.tieling.config.AppConfig;
import com.callatix.tieling.util.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReaderApplicationTest {

    @Test
    public void startsWithItsConfigLoadedAndCached() {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        assertTrue(app == ReaderApplication.getInstace());
        assertNotNull(app.configBean.OverallSetting);
        assertEquals("#D81E06", app.configBean.OverallSetting.theme_color);
        // The cache holds the raw config JSON, so the presence of the youZanMallUrl key shows the
        // config was stored as text.
        String cached = ACache.get(app).getAsString("cache_config");
        assertTrue(cached.contains("youZanMallUrl"));
        assertFalse("nobody signed in on a new device", AppConfig.isLogin);
    }
}
