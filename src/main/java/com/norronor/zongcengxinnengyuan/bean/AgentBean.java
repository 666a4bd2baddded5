/*
 * Holds an agent's company, contact, location and image url details parsed from a JSON object
 * string; the no-arg constructor leaves every field null so they can be filled by hand.
 */
package com.norronor.zongcengxinnengyuan.bean;

import java.io.Serializable;

import main.java.com.yunmo.commonlib.utils.system.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentBean implements Serializable {
    public String agentId;
    public String agentName;
    public String agentAddressDetail;
    public String workUnitName;
    public String workUnitAddress;
    public String agentDoorImgOneUrl;
    public String agentDoorImgTwoUrl;
    public String agentContactUser;
    public String agentContactCell;
    public String agentDate;

    public String longitude;
    public String latitude;
    public String province;
    public String city;
    public String area;
    public String address;

    public AgentBean() {
    }

    public AgentBean(String json) {
        try {
            JSONObject object = new JSONObject(json);
            agentId = object.optString("userId");
            // agentName and workUnitName both read "comName", and agentAddressDetail and
            // workUnitAddress both read "comAddress", so each pair holds the same value after
            // parsing.
            agentName = object.optString("comName");
            agentAddressDetail = object.optString("comAddress");
            workUnitName = object.optString("comName");
            workUnitAddress = object.optString("comAddress");
            agentDoorImgOneUrl = object.optString("shopImg");
            agentDoorImgTwoUrl = object.optString("certificateImg");
            agentContactCell = object.optString("contactCell");
            agentContactUser = object.optString("contactUser");
            address = object.optString("address");
            area = object.optString("area");
            city = object.optString("city");
            province = object.optString("province");
            // Coordinates are kept as strings; a missing key gives an empty string, not a number.
            longitude = object.optString("longitude");
            latitude = object.optString("latitude");
            // A missing "createTime" gives 0 from optLong, and that 0 is still passed to
            // TimeUtil.getTime with false as its second argument.
            agentDate = TimeUtil.getTime(object.optLong("createTime"), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
