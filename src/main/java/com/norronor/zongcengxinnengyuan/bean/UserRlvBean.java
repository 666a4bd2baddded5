/*
 * Plain holder of an id, image url and title for one list row.
 */
package com.norronor.zongcengxinnengyuan.bean;

import java.io.Serializable;

public class UserRlvBean implements Serializable {
    public String Id;
    public String Title;
    public String imgUrl;
    /**
     * The arguments come in the order id, url, title, which differs from the field order.
     */
    public UserRlvBean(String id, String url,String title) {
        Id = id;
        imgUrl=url;
        Title = title;
    }
    public UserRlvBean() {
    }

}
