package com.prirara.fitness.core.event.permission;

/**
 * 用户被拒绝位置权限时发送
 *
 */
public class DeniedLBSPermissionEvent {
}
