/*
 * Holds one training category tab whose id and name come from the keys "trainTypeId" and
 * "trainTypeName" of a JSON object string; a string that is not JSON leaves both null.
 */
package com.norronor.zongcengxinnengyuan.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TabTypeBean implements Serializable {
    public String titleId;
    public String titleName;

    public TabTypeBean() {
    }

    public TabTypeBean(String json) {
        try {
            JSONObject object=new JSONObject(json);
            titleId    = object.optString("trainTypeId");
            titleName  = object.optString("trainTypeName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
