/*
 * Checks that LBSManager answers every pending location request once, including a failed fix. Two
 * requests made back to back each receive the test location. Setting the system property
 * "fitness.lbs.error" makes the next fix arrive with that error code instead.
 */
package com.prirara.fitness.module.location;

import com.amap.api.location.AMapLocation;
import com.prirara.fitness.testing.AppTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class LBSManagerTest extends AppTestBase {

    @Test
    public void everyWaitingCallerGetsOneFixAndAFailedFixIsDeliveredToo() {
        List<AMapLocation> fixes = new ArrayList<>();
        // Both requests are pending at the same time, and each must receive its own callback.
        LBSManager.getInstance().requestLocation(fixes::add);
        LBSManager.getInstance().requestLocation(fixes::add);
        waitUntil("two fixes", () -> fixes.size() == 2);
        // The expected coordinates and area code are the values the test location source returns.
        assertEquals(39.9087, fixes.get(0).getLatitude(), 1e-9);
        assertEquals(116.3975, fixes.get(1).getLongitude(), 1e-9);
        assertEquals("110101", fixes.get(1).getAdCode());
        assertEquals(AMapLocation.LOCATION_SUCCESS, fixes.get(1).getErrorCode());

        // With this property set, the next fix is delivered with the given error code rather than
        // being dropped.
        System.setProperty("fitness.lbs.error", "12");
        try {
            LBSManager.getInstance().requestLocation(fixes::add);
            waitUntil("failed fix", () -> fixes.size() == 3);
            assertEquals(12, fixes.get(2).getErrorCode());
        } finally {
            // The property is cleared in finally, so later requests and tests get successful fixes
            // again.
            System.clearProperty("fitness.lbs.error");
        }
    }
}
