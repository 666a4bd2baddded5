/*
 * Holds one question parsed from a JSON object string, with its numeric status kept both as a code
 * and as a display label.
 */
package com.norronor.zongcengxinnengyuan.bean;

import main.java.com.yunmo.commonlib.utils.system.L;
import main.java.com.yunmo.commonlib.utils.system.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionBean extends BaseBean {
    public String Detail;
    public String Status ="";
    public int StatusCode;
    public String qustionId;
    public String Date;
    /**
     * These placeholders stay after the no-arg constructor or when the string is not a JSON
     * object; otherwise optString replaces them, giving "" for a missing key.
     */
    public String qustionUserName ="****";
    public String qustionUserHearderUrl ="****";
    public String collectCount;
    public String praiseCount;
    public String qustionUserId;
    public String type;
    public QuestionBean() {
    }

    public QuestionBean(String json) {
        try {
            JSONObject object =new JSONObject(json);
            qustionId=object.optString("questionId");
            Detail=object.optString("content");
            collectCount=object.optString("collectCount");
            praiseCount=object.optString("praiseCount");
            qustionUserId=object.optString("userId");
            type=object.optString("type");
            StatusCode=object.optInt("status");
            // A missing status reads as 0 and gets the first label; any value outside 0 to 2, such
            // as 5, gets the error label.
            switch (object.optInt("status")) {
                case 0:
                    Status = "审核中";
                    break;
                case 1:
                    Status = "待回答";
                    break;
                case 2:
                    Status = "已回答";
                    break;
                default:
                    Status = "状态错误";
                    break;
            }
            try {
                // getLong throws for a missing or non-numeric key; the empty catch leaves Date
                // null and still lets the user fields below be read.
                Date = TimeUtil.getTime(object.getLong("createTime"),true);
            }catch (Exception e){
            }
            qustionUserName =object.optString("userName");
            qustionUserHearderUrl =object.optString("headPicUrl");
        } catch (JSONException e) {
            e.printStackTrace();
            L.d("数据解析异常！");
        }
    }

}
