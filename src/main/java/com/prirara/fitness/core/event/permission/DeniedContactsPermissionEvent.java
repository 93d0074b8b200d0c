package com.prirara.fitness.core.event.permission;

/**
 * 用户被拒绝通讯录权限时发送
 *
 */
public class DeniedContactsPermissionEvent {
}
