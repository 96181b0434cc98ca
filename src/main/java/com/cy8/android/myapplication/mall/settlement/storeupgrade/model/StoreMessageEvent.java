package com.cy8.android.myapplication.mall.settlement.storeupgrade.model;

/**
 * Posted when the store changed (paid, upgraded, notices read), so the store page reloads.
 */
public class StoreMessageEvent {
}
