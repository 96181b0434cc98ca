/*
 * Carries an int id and a note string, which the constructor sets together.
 */
package com.cy8.android.myapplication.luckyAuction.data;

public class CartPayRequest {

    public CartPayRequest(int id, String note) {
        this.id = id;
        this.note = note;
    }
    public int id;
    public String note;
}
