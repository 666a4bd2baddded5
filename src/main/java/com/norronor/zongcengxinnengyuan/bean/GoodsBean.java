/*
 * Holds one product parsed from a JSON object string. It keeps each spec value in its own field
 * and also builds two slash-joined summary strings from those values.
 */
package com.norronor.zongcengxinnengyuan.bean;

import java.io.Serializable;

import main.java.com.yunmo.commonlib.utils.system.L;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsBean implements Serializable {
    public String goodsId;
    public String goodsName;
    public String goodsDailunNum;
    public String goodsVoltage;
    public String goodsCryogen;
    public String goodsVersion;
    public String goodsZcProductCode;
    public String goodsImgUrl;
    public String goodsdetail;

    public GoodsBean() {
    }

    public GoodsBean(String json) {
        try {
            JSONObject object = new JSONObject(json);
            goodsId = object.optString("productId");
            goodsImgUrl = object.optString("productImg");
            String nameStr = object.optString("productName");
            String articleCode = object.optString("articleCode");
            String spec = object.optString("spec");
            // For example, name "P", code "C" and spec "S" give "P/C/S"; a missing key leaves an
            // empty segment, as in "P//S".
            goodsName = nameStr + "/" + articleCode + "/" + spec;
            String slotsCount = object.optString("slotsCount");
            String ratedVoltage = object.optString("ratedVoltage");
            String coolAgent = object.optString("coolAgent");
            // The order is code, slot count, voltage, then coolant; the same values are also
            // stored separately below.
            goodsdetail = articleCode + "/" + slotsCount + "/" + ratedVoltage + "/" + coolAgent;
            goodsVersion = object.optString("model");
            goodsCryogen = object.optString("coolAgent");
            goodsZcProductCode = object.optString("articleCode");
            goodsVoltage = object.optString("ratedVoltage");
            goodsDailunNum = object.optString("slotsCount");
        } catch (JSONException e) {
            e.printStackTrace();
            // Only reached when the string is not a JSON object, because the opt reads do not
            // throw; every field then stays null.
            L.d("异常03");
        }
    }
}
