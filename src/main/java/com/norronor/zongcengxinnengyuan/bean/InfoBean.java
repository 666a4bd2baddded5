/*
 * Holds one news article parsed from a JSON object string: its id, title, content, image url, read
 * count and formatted creation date.
 */
package com.norronor.zongcengxinnengyuan.bean;

import java.io.Serializable;

import main.java.com.yunmo.commonlib.utils.system.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoBean implements Serializable {
    public String Id;
    public String Title;
    public String Detail;
    public String imgUrl;
    public String Date;
    /**
     * The read count is kept as the raw string from "readCount".
     */
    public String readNum;

    public InfoBean() {
    }

    public InfoBean(String json) {
        try {
            JSONObject object = new JSONObject(json);
            //Id
            Id = object.optString("newsId");
            //标题
            Title = (object.optString("newsTitle"));
            //内容
            Detail = (object.optString("newsContent"));
            imgUrl = (object.optString("imgurl"));
            //阅读数
            readNum = object.optString("readCount");
            //时间
            if (object.has("createTime")&&!object.isNull("createTime")) {
                Date = TimeUtil.getTime(object.optLong("createTime"));
            } else {
                Date = "时间错误";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
