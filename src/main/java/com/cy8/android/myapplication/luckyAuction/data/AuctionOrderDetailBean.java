/*
 * Read-only detail of an auction order: order number, status codes and texts, goods info, amounts,
 * timestamps, shipping data, the receiving address and an optional refund block. Each field is
 * exposed only through a getter, and no constructor or setter fills them. The outer bean and
 * RefundInfoBean both implement Serializable, so the whole object can be passed as a Serializable
 * extra between Android components.
 */
package com.cy8.android.myapplication.luckyAuction.data;

import com.cy8.android.myapplication.mall.data.OrderBean;

import java.io.Serializable;
import java.util.List;

public class AuctionOrderDetailBean implements Serializable {
    private int id;
    private String order_no;
    /**
     * Status, express and refund codes are plain ints whose values are not defined in this class;
     * status_text carries the display text beside them.
     */
    private int status;
    private String status_text;
    private int express_status;
    private int refund_status;
    private String name;
    /**
     * No constructor or initializer sets this list, so it is null until filled; check it before
     * taking a cover picture.
     */
    private List<String> pics;
    /**
     * Money and time values are kept as strings, so callers must parse them before doing
     * arithmetic or comparisons.
     */
    private String price;
    private int num;
    private String sku_attrs_str;
    private String trans_fee;
    private String pay_amount;
    private String pay_text;
    private String created_at;
    private String paid_at;
    private String ship_time;
    private String receipt_time;
    private String express_no;
    private String express_name;
    /**
     * The address type is reused from the mall's OrderBean; Java serialization of this bean also
     * requires that type to be Serializable.
     */
    private OrderBean.ReceivingAddressBean address;
    private RefundInfoBean refund_info;

    public int getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public int getExpress_status() {
        return express_status;
    }

    public int getRefund_status() {
        return refund_status;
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

    public int getNum() {
        return num;
    }

    public String getSku_attrs_str() {
        return sku_attrs_str;
    }

    public String getTrans_fee() {
        return trans_fee;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getPay_text() {
        return pay_text;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getPaid_at() {
        return paid_at;
    }

    public String getShip_time() {
        return ship_time;
    }

    public String getReceipt_time() {
        return receipt_time;
    }

    public String getExpress_no() {
        return express_no;
    }

    public String getExpress_name() {
        return express_name;
    }

    public OrderBean.ReceivingAddressBean getAddress() {
        return address;
    }

    public RefundInfoBean getRefund_info() {
        return refund_info;
    }

    /**
     * Refund details nested in the order. It must stay Serializable because the outer bean holds
     * it in a field and is serialized as a whole.
     */
    public static class RefundInfoBean implements Serializable {
        private String reason;
        private String remark;
        private List<String> vouchers;
        private String refund_amount;
        private String refund_at;
        private String reject_reason;
        private String express_no;
        private String express_name;

        public String getReason() {
            return reason;
        }

        public String getRemark() {
            return remark;
        }

        public List<String> getVouchers() {
            return vouchers;
        }

        public String getRefund_amount() {
            return refund_amount;
        }

        public String getRefund_at() {
            return refund_at;
        }

        public String getReject_reason() {
            return reject_reason;
        }

        public String getExpress_no() {
            return express_no;
        }

        public String getExpress_name() {
            return express_name;
        }
    }
}
