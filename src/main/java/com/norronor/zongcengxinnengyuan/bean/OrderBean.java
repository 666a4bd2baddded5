/*
 * Holds one order parsed from a JSON object string, plus the list flags isChoose and isShenHePass,
 * which parsing never sets.
 */
package com.norronor.zongcengxinnengyuan.bean;

import main.java.com.yunmo.commonlib.utils.system.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderBean extends BaseBean {

    public String orderId;
    public String orderName;
    public String orderDate;
    public String orderdetail;
    public int orderNum;
    public String orderImgUrl;
    public Boolean isChoose = false;
    public String orderStatus;
    public String orderUserId;
    public String orderUserName;
    public String orderUserPhone;
    /**
     * The review list adapter reads this flag to choose between the approved and the approvable
     * button state; it is false by default.
     */
    public boolean isShenHePass = false;
    public String goodsId;
    public String orderAddress;
    public String orderExpressNo;
    public String orderExpressCom;
    public String orderPassUserName;
    public String orderPassDate;

    public OrderBean() {
    }

    public OrderBean(String json) {
        try {
            JSONObject object = new JSONObject(json);
            orderId = object.optString("orderId");
            goodsId = object.optString("prodId");
            orderUserId = object.optString("userId");
            orderStatus = object.optString("status");
            orderNum = object.optInt("orderCount");
            // These reads share one try block: getLong throws when "updateTime" is missing or not
            // a number, so the address, consignee and express fields after it also stay null.
            try {
                orderDate = TimeUtil.getTime(object.getLong("updateTime"), false);
                orderAddress = object.optString("consigneeAddress");
                orderUserName = object.optString("consigneeName");
                orderUserPhone = object.optString("consigneeCell");
                orderExpressNo = object.optString("expressNo");
                orderExpressCom = object.optString("expressCom");
                // Uses the same "updateTime" as orderDate, so both fields hold the same formatted
                // string.
                orderPassDate = TimeUtil.getTime(object.getLong("updateTime"), false);
            } catch (Exception e) {
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
