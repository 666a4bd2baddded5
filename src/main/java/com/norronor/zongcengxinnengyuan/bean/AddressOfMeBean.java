/*
 * Holds one saved delivery address, either built empty or parsed from a JSON object string whose
 * keys are mapped onto the fields.
 */
package com.norronor.zongcengxinnengyuan.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
  * 功能模块：个人地址信息
  */
public class AddressOfMeBean implements Serializable {
    public String addressId;
    public String Name;
    public String PhoneNum;
    public String address;
    public String addressDetail;
    public String provinceName;
    public String cityName;
    public String areaName;
    /**
     * Boxed Boolean: null after the no-arg constructor, otherwise true only when isDefault equals
     * 1.
     */
    public Boolean isDefaultAdderss;

    public AddressOfMeBean() {
    }

    public AddressOfMeBean(String response) {
        try {
            JSONObject object = new JSONObject(response);
            addressId    = object.optString("id");
            Name         = object.optString("userName");
            PhoneNum     = object.optString("cell");
            // optInt gives 0 for a missing key, so an address without the flag counts as not
            // default.
            int isDefault= object.optInt("isDefault");
            if (isDefault==1){
                isDefaultAdderss=true;
            }else {
                isDefaultAdderss=false;
            }
            provinceName = object.optString("provinceName");
            cityName     = object.optString("cityName");
            areaName     = object.optString("areaName");
            address      = object.optString("address");
            // The four parts are joined with single spaces, e.g. "A B C D"; missing keys come back
            // from optString as empty strings and leave extra spaces.
            addressDetail= (provinceName + " " + cityName + " " + areaName + " " + address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
