/*
 * Stand-in for the small video recording library (com.mabeijianxi.smallvideorecord2): its
 * global settings. The stand-in compresses nothing, so it writes no files and needs no cache
 * folder.
 */
package com.mabeijianxi.smallvideorecord2;

public class JianXiCamera {
    public static void setVideoCachePath(String path) {
    }
}
