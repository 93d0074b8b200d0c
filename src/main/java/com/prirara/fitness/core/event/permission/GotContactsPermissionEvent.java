package com.prirara.fitness.core.event.permission;

/**
 * 获得通讯录权限时发送
 *
 */
public class GotContactsPermissionEvent {
}
