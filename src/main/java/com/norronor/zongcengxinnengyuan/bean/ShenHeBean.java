/*
 * Plain Serializable holder of string fields for a review entry, filled by direct assignment
 * rather than parsing.
 */
package com.norronor.zongcengxinnengyuan.bean;

import java.io.Serializable;

public class ShenHeBean implements Serializable {
    public String Id;
    public String Name;
    public String Details;
    public String orderStatus;
    public String imgUrl;
    public String Date;
    public String orderNum;

    public ShenHeBean() {
    }
}
