/*
 * Holds one answer to a question, parsed from a JSON object string; the author name comes from
 * "userName" and the creation time is formatted into text.
 */
package com.norronor.zongcengxinnengyuan.bean;

import main.java.com.yunmo.commonlib.utils.system.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerBean extends BaseBean {
    public String questionId;
    public String anserUserId;
    public String anserUserName;
    public String anserContent;
    public String anserDate;
    public int anserStatus;

    public AnswerBean() {
    }

    public AnswerBean(String json) {
        try {
            JSONObject object = new JSONObject(json);
            questionId=object.optString("questionId");
            anserUserId=object.optString("anserUserId");
            anserContent=object.optString("anserContent");
            anserUserName=object.optString("userName");
            // Read from the key "status". If that key is absent, the value is 0.
            anserStatus=object.optInt("status");
            // Any exception from formatting the time is swallowed here, leaving anserDate null
            // while the fields read above are kept.
            try {
                anserDate = TimeUtil.getTime(object.optLong("createTime"),true);
            }catch (Exception e){
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
