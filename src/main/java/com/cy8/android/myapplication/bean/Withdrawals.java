/*
 * Declares a type with no fields or methods.
 */
package com.cy8.android.myapplication.bean;

public class Withdrawals {
}
