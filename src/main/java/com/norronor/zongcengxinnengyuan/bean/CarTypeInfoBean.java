/*
 * Holds a vehicle model entry parsed from a JSON object string.
 */
package com.norronor.zongcengxinnengyuan.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class CarTypeInfoBean extends BaseBean {
    public String vehicleId;
    public String Name;
    public String details;

    public CarTypeInfoBean() {
    }

    public CarTypeInfoBean(String json) {
        try {
            JSONObject object=new JSONObject(json);
            vehicleId=object.optString("vehicleId");
            String chineseCs   = object.optString("chineseCs");
            Name=object.optString("brandP");
            // Joins the brand and "chineseCs" with a space, so "X" and "Y" give "X Y".
            details=Name+" "+chineseCs;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
