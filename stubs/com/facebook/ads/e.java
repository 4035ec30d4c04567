/*
 * Stand-in for the Facebook Audience Network ad SDK, which is not rebuilt: its ad settings.
 */
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class e {

    static final Set<String> testDevices = new HashSet<>();

    /**
     * Adds a test device.
     */
    public static void a(String deviceId) {
        testDevices.add(deviceId);
    }
}
