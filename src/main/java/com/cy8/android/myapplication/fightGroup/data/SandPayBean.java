/*
 * Empty class with no fields or methods, so it carries no data of its own.
 */
package com.cy8.android.myapplication.fightGroup.data;

public class SandPayBean {
}
