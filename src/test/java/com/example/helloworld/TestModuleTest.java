/*
 * Checks that calling TestModule.gotoNativePage through Host, with no arguments, logs the host's
 * package name under tag T.
 */
package com.example.helloworld;

import static org.junit.Assert.assertTrue;

import com.example.helloworld.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TestModuleTest {

    @Test
    public void gotoNativePageLogsTheHostPackage() throws Exception {
        new Host().line("TestModule.gotoNativePage");

        // The message must equal this text exactly; a longer message containing it would not
        // match.
        assertTrue(ShadowLog.getLogsForTag("T").stream()
                .anyMatch(log -> log.msg.equals("--packageName--::com.example.helloworld")));
    }
}
