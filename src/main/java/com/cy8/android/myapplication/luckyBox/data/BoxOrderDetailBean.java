/*
 * Read-only detail of a box order: goods, price, pay type, express status, the creation, win, ship
 * and receipt times, and the delivery address. No field has a setter. The class does not implement
 * Serializable, so unlike AuctionOrderDetailBean it cannot be put into an Intent as a Serializable
 * extra.
 */
package com.cy8.android.myapplication.luckyBox.data;

import com.cy8.android.myapplication.fightGroup.data.FGOrderDetailBean;

import java.util.List;

public class BoxOrderDetailBean {
    private String order_no;
    private String name;
    private List<String> pics;
    private String price;
    private int pay_type;
    private int express_status;
    private String created_at;
    private String win_time;
    private String ship_time;
    private String receipt_time;
    private FGOrderDetailBean.AddressBean address;

    public String getOrder_no() {
        return order_no;
    }

    public String getName() {
        return name;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getPrice() {
        return price;
    }

    public int getPay_type() {
        return pay_type;
    }

    public int getExpress_status() {
        return express_status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getWin_time() {
        return win_time;
    }

    public String getShip_time() {
        return ship_time;
    }

    public String getReceipt_time() {
        return receipt_time;
    }

    public FGOrderDetailBean.AddressBean getAddress() {
        return address;
    }
}
