/*
 * Read-only data holder for an order detail: status codes, payment and spell settings, prices as
 * text, group-size figures, time strings, a shipping address with logistics entries, and the list
 * of participating users. Unlike FGOrderBean, it does not implement Serializable, so it cannot be
 * put into an Intent as a Serializable extra.
 */
package com.cy8.android.myapplication.fightGroup.data;

import com.cy8.android.myapplication.mall.data.LogisticBean;

import java.util.List;

public class FGOrderDetailBean {
    private int id;
    private String order_no;
    /**
     * status, express_status, spell_type and pay_type are raw ints; this class defines no meaning
     * for their values.
     */
    private int status;
    private int express_status;
    private int spell_type;
    private int pay_type;
    private String name;
    private List<String> pics;
    private String price;
    private String orig_price;
    /**
     * pay_tg_amount sits beside price and orig_price, and all three are text.
     */
    private String pay_tg_amount;
    private String sku_attrs_str;
    private String join_quantity_title;
    private int spell_std_user_num;
    private int sales_volume;
    /**
     * Both times are kept as text.
     */
    private String created_at;
    private String draw_time;
    private AddressBean address;
    /**
     * Uses the same SpellUsersBean type as FGGoodsBean.join_users.
     */
    private List<SpellUsersBean> spell_users;

    public int getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getStatus() {
        return status;
    }

    public int getExpress_status() {
        return express_status;
    }

    public int getSpell_type() {
        return spell_type;
    }

    public int getPay_type() {
        return pay_type;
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

    public String getOrig_price() {
        return orig_price;
    }

    public String getPay_tg_amount() {
        return pay_tg_amount;
    }

    public String getSku_attrs_str() {
        return sku_attrs_str;
    }

    public String getJoin_quantity_title() {
        return join_quantity_title;
    }

    public int getSpell_std_user_num() {
        return spell_std_user_num;
    }

    public int getSales_volume() {
        return sales_volume;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDraw_time() {
        return draw_time;
    }

    public AddressBean getAddress() {
        return address;
    }

    public List<SpellUsersBean> getSpell_users() {
        return spell_users;
    }

    /**
     * Shipping address with recipient, phone, area and street, the express number and company
     * name, and a list of LogisticBean entries.
     */
    public static class AddressBean {
        private String name;
        private String phone;
        private String area;
        private String address;
        private String express_no;
        private String express_name;
        private List<LogisticBean> logistics;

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

        public String getExpress_no() {
            return express_no;
        }

        public String getExpress_name() {
            return express_name;
        }

        public List<LogisticBean> getLogistics() {
            return logistics;
        }
    }
}
