package com.draradex.solarmanpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.util.AuthorizationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: a seeded account logs in through LoginActivity against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void seededAccountLogsIn() {
        MainActivity main = AppRun.login("installer@example.com", "sun12345");
        assertFalse(AuthorizationUtil.isTouristModel());
        assertEquals("installer@example.com", UserDao.getInStance().getUserBean().getAccount());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("0").isVisible());
    }
}
