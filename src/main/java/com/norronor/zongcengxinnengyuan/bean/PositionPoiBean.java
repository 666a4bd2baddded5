/*
 * A PoiItem subclass that adds display strings for an address and a selection flag, which is false
 * until setIsSelect is called.
 */
package com.norronor.zongcengxinnengyuan.bean;

import com.amap.api.fence.PoiItem;

import java.io.Serializable;

public class PositionPoiBean extends PoiItem implements Serializable {
    public String addressDetail;
    public String addressTitle ;
    private Boolean isSelect = false;

    public void setIsSelect(Boolean isSelect) {
        this.isSelect = isSelect;
    }

    public Boolean getSelect() {
        return isSelect;
    }

}
