/*
 * Holds one notification message parsed from a JSON object string, turning its numeric business
 * type into a status label.
 */
package com.norronor.zongcengxinnengyuan.bean;

import main.java.com.yunmo.commonlib.utils.system.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsBean extends BaseBean {
    public String newsId;
    public String newsDeal;
    public int newsType;
    public String newsText;
    public String newsDate;

    public NewsBean(String json) {
        try {
            JSONObject object = new JSONObject(json);
            newsId = object.optString("id");
            newsType = object.optInt("type");
            newsText = object.optString("content");
            // A missing "bizType" reads as 0 and gets the first label; any value outside 0 to 3
            // leaves newsDeal null.
            switch (object.optInt("bizType")){
                case 0:
                    newsDeal = "其他";
                    break;
                case 1:
                    newsDeal = "正在审核";
                    break;
                case 2:
                    newsDeal = "审核通过";
                    break;
                case 3:
                    newsDeal = "审核失败";
                    break;
            }
            try {
                // A missing "createTime" is read as 0; any exception from formatting is swallowed,
                // leaving newsDate null.
                newsDate = TimeUtil.getTime(object.optLong("createTime"), false);
            } catch (Exception e) {

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public NewsBean() {
    }
}
