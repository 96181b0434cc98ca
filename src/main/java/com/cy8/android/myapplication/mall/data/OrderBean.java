/*
 * Models one order as read-only data, nesting the after-sale request, the ordered goods with its
 * name-value attributes, and the receiving address. Nothing here assigns a field, so ints stay 0
 * and strings, lists and nested beans stay null until filled from outside. OrderDetailsActivity
 * reads the status text, address, goods, prices, number, time, pay type and remark to fill its
 * screen, and hands the whole bean to OrderAdapter.initButton. Only ReceivingAddressBean
 * implements Serializable; the order itself and its other nested types do not, so they cannot be
 * passed as Serializable extras.
 */
package com.cy8.android.myapplication.mall.data;

import com.tencent.data.OrderUserBean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单. type: 0 商城, 1 秒杀, 2/3 店铺, 4 Fil, 6 积分; prices are strings shown as they come.
 * order_brank holds the bank transfer of a Fil order; user is the buyer.
 */
public class OrderBean {
    private int id;
    private String order_no;
    private String total_price;
    private String pay_price;
    private String coinpay;
    /**
     * OrderDetailsActivity.payTypeName turns wxpay, alipay and balance into labels and shows any
     * other value unchanged, with null shown as empty.
     */
    private String pay_type;
    private int status;
    /**
     * Displayed verbatim as the status line of the details screen; the numeric status is not
     * mapped there.
     */
    private String status_str;
    private int type;
    private String reason;
    private int is_refund;
    private int rtype;
    private int re_type;
    private int refund_status;
    private int delete_status;
    private String express_no;
    private String express_name;
    private String created_at;
    private String invite_code;
    private FilOrderBean order_brank;
    private OrderUserBean user;
    private SpuOrderBean spu_order;
    private ReceivingAddressBean receiving_address;
    /**
     * A null or empty remark is displayed as 无 on the details screen.
     */
    private String remark;
    private RefundInfoBean refund_info;

    public int getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getCoinpay() {
        return coinpay;
    }

    public String getPay_type() {
        return pay_type;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_str() {
        return status_str;
    }

    public int getType() {
        return type;
    }

    public String getReason() {
        return reason;
    }

    public int getIs_refund() {
        return is_refund;
    }

    public int getRtype() {
        return rtype;
    }

    public int getRe_type() {
        return re_type;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public int getDelete_status() {
        return delete_status;
    }

    public String getExpress_no() {
        return express_no;
    }

    public String getExpress_name() {
        return express_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public FilOrderBean getOrder_brank() {
        return order_brank;
    }

    public OrderUserBean getUser() {
        return user;
    }

    public SpuOrderBean getSpu_order() {
        return spu_order;
    }

    public ReceivingAddressBean getReceiving_address() {
        return receiving_address;
    }

    public String getRemark() {
        return remark;
    }

    public RefundInfoBean getRefund_info() {
        return refund_info;
    }

    /**
     * 售后申请: refund_amount is a string; reject_reason is set when refused; express_* is the
     * parcel of a return.
     */
    public static class RefundInfoBean {
        private String reason;
        private String remark;
        /**
         * Null when absent, since nothing here defaults it to an empty list.
         */
        private List<String> vouchers;
        private String refund_amount;
        private String reject_reason;
        private String refund_at;
        private String express_name;
        private String express_no;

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

        public String getReject_reason() {
            return reject_reason;
        }

        public String getRefund_at() {
            return refund_at;
        }

        public String getExpress_name() {
            return express_name;
        }

        public String getExpress_no() {
            return express_no;
        }
    }

    /**
     * The ordered goods: its name, picture, unit price (a string), count and attributes.
     */
    public static class SpuOrderBean {
        /**
         * Inside OrderBean this nested SpuOrderBean shadows the package's top-level SpuOrderBean,
         * so getSpu_order returns this type, not the profit-record one.
         */
        private String spu_name;
        private String spu_pic;
        /**
         * Unit price only; the details screen shows it next to num and takes the order total from
         * total_price rather than multiplying.
         */
        private String price;
        /**
         * Shown as X followed by the count, e.g. 2 becomes X2.
         */
        private int num;
        /**
         * May be null; the details screen then shows no attribute text.
         */
        private List<AttrsBean> attrs;

        public String getSpu_name() {
            return spu_name;
        }

        public String getSpu_pic() {
            return spu_pic;
        }

        public String getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }

        public List<AttrsBean> getAttrs() {
            return attrs;
        }

        public static class AttrsBean {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }

    /**
     * 收货地址 of an order: area is shown before address.
     */
    public static class ReceivingAddressBean implements Serializable {
        private String name;
        private String phone;
        /**
         * Concatenated directly with address, with no separator between them.
         */
        private String area;
        private String address;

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
    }
}
