package com.prirara.fitness.core.event.network;

/**
 * 当网络状态发生变化时的event
 *
 */
public class NetworkStateChangeEvent {

}
