/*
 * Read-only box goods order with its id, order number, name, pictures, paid amount as a string,
 * express status, creation time and delivery address, all exposed only through getters.
 */
package com.cy8.android.myapplication.luckyBox.data;

import com.cy8.android.myapplication.fightGroup.data.FGOrderDetailBean;

import java.util.List;

public class BoxGoodsOrderBean {
    private int id;
    private String order_no;
    private String name;
    private List<String> pics;
    private String pay_amount;
    private int express_status;
    private String created_at;
    /**
     * The address type is borrowed from FGOrderDetailBean and is shared with BoxOrderDetailBean.
     */
    private FGOrderDetailBean.AddressBean address;

    public int getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getName() {
        return name;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public int getExpress_status() {
        return express_status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public FGOrderDetailBean.AddressBean getAddress() {
        return address;
    }
}
