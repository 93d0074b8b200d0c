package com.prirara.fitness.core.event.permission;

/**
 * 获得位置权限时发送
 *
 */
public class GotLBSPermissionEvent {
}
