package com.cy8.android.myapplication.person;

import android.app.Activity;
import android.content.Intent;

import com.cy8.android.myapplication.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PersonScreensTest {
    @Before
    public void setUp() {
        TestSupport.loginAs(1);
    }

    private void open(Class<? extends Activity> c, Intent intent) {
        Activity a = Robolectric.buildActivity(c, intent).setup().get();
        TestSupport.waitFor(c.getSimpleName(), () -> true);
        assertFalse(c.getSimpleName(), a.isFinishing());
    }

    @Test
    public void screensOpen() {
        open(HelpCenterActivity.class, null);
    }
}
