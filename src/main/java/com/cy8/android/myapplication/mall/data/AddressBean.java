package com.cy8.android.myapplication.mall.data;

import java.io.Serializable;

/**
 * 收货地址. area is the region text shown before address; is_default 1 marks the default
 * address; select is local state of the picker list, not sent by the server.
 */
public class AddressBean implements Serializable {
    private int id;
    private String name;
    private String phone;
    private String area;
    private String address;
    private int is_default;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
