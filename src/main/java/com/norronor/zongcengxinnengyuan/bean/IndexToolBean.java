/*
 * Plain holder for a tool entry's name, image url and id, filled by direct field assignment.
 */
package com.norronor.zongcengxinnengyuan.bean;

import java.io.Serializable;

public class IndexToolBean implements Serializable {
    public String Name;
    public String imgUrl;
    public String Id;
}
