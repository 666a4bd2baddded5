/*
 * Holds one vehicle brand entry with its id, name and image url, built empty, from three values,
 * or from a JSON object using the keys "bId", "img" and "brand".
 */
package com.norronor.zongcengxinnengyuan.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CarContactBean implements Serializable {
    public String CarContactId;
    public String name;
    /**
     * None of the constructors here set infoUrl.
     */
    public String infoUrl;
    public String imgUrl;

    public CarContactBean() {
    }

    public CarContactBean(String CarContactId, String name, String imgUrl) {
        this.name = name;
        this.CarContactId = CarContactId;
        this.imgUrl = imgUrl;
    }

    public CarContactBean(String json) {
        try {
            JSONObject object = new JSONObject(json);
            CarContactId = object.optString("bId");
            imgUrl = (object.optString("img"));
            name = object.optString("brand");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
