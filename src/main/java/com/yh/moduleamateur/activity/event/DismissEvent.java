package com.yh.moduleamateur.activity.event;

/**
 * 通过EventBus关闭Dialog的Event
 */

public class DismissEvent {
}
