package com.dravomex.ipet.ui;

import com.dravomex.ipet.TestSupport;
import com.dravomex.ipet.base.App;
import com.dravomex.ipet.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void registeredUserLogsInToTheMainScreen() {
        TestSupport.backend();
        MainActivity main = TestSupport.logIn("13800000001", "secret1");
        assertEquals("13800000001", App.getUserBean().getPhone());
    }
}
