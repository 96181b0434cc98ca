/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.cy8.android.myapplication.luckyAuction.data;

public class AddCartRespond {
}
