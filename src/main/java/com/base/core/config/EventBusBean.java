package com.base.core.config;

/**
 * EventBus 事件基类, 具体事件为其子类, 订阅方按类型区分
 */
public class EventBusBean {
}
