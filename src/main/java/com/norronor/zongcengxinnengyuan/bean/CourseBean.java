/*
 * Holds one training course parsed from a JSON object string: its text, image and video urls,
 * author id, status, star rating and creation date.
 */
package com.norronor.zongcengxinnengyuan.bean;

import main.java.com.yunmo.commonlib.utils.system.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseBean extends BaseBean {
    public String courseId;
    public String courseUserId;
    public String Name;
    public String Detail;
    public String videoUrl;
    public String imgUrl;
    public String createDate;
    public float starNum = 0;
    /**
     * Stays false here, because no constructor in this class sets it.
     */
    public Boolean isVideo = false;
    public String status;

    public CourseBean() {
    }

    public CourseBean(String json) {
        try {
            JSONObject object = new JSONObject(json);
            courseId = object.optString("id");
            Name = object.optString("trainName");
            imgUrl=object.optString("imgurl");
            videoUrl = object.optString("trainVideoUrl");
            courseUserId = object.optString("userId");
            Detail = object.optString("trainText");
            status=object.optString("status");
            // a missing or malformed "star" keeps the default rating
            try {
                starNum = Float.parseFloat(object.optString("star"));
            } catch (NumberFormatException e) {
            }
            // Unlike optLong, getLong throws for a missing or non-numeric key; the empty catch
            // then leaves createDate null without printing a stack trace.
            try {
                createDate = TimeUtil.getTime(object.getLong("createTime"));
            } catch (Exception e) {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
