/*
 * Holds one team member, as shown by the team adapter: the id comes from "userId", the name from
 * "agentName" and the avatar url from "headPicUrl" of a JSON object string.
 */
package com.norronor.zongcengxinnengyuan.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserTeamBean implements Serializable {
    public String teamId;
    public String teamName;
    public String teamImgUrl;

    public UserTeamBean() {
    }

    public UserTeamBean(String json) {
        try {
            JSONObject object=new JSONObject(json);
            teamId=object.optString("userId");
            teamName=object.optString("agentName");
            teamImgUrl=object.optString("headPicUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
