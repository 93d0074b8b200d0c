/*
 * Stand-in for the small video recording library (com.mabeijianxi.smallvideorecord2): the
 * automatic variable bit rate setting.
 */
package com.mabeijianxi.smallvideorecord2.model;

public class AutoVBRMode {
}
