/*
 * Exposes a mutable static version string, initialised to "1.0".
 */
package com.prirara.fitness;

public class FreeVersion {
    public static String version = "1.0";
}
