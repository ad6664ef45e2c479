/*
 * Checks that the demo counts as expired when no version was written, or when the written one is
 * DeviceInfo.appVersionCode - 1. It does not count as expired when the written version equals
 * appVersionCode.
 */
package com.solrolor.lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemoVersionHelperTest {
    @Test
    public void demoHasExpiredUnlessItWasRecordedForThisAppVersion() {
        assertTrue(DemoVersionHelper.isDemoExpired());
        DemoVersionHelper.writeDemoVersion(DeviceInfo.appVersionCode - 1);
        assertTrue(DemoVersionHelper.isDemoExpired());
        DemoVersionHelper.writeDemoVersion(DeviceInfo.appVersionCode);
        assertFalse(DemoVersionHelper.isDemoExpired());
    }
}
