/*
 * Groups vehicle brand entries under a letter id and name. Depending on the constructor, a group
 * holds either a whole list of entries or a single entry, while viewType marks the kind of list
 * row.
 */
package com.norronor.zongcengxinnengyuan.bean;

import java.io.Serializable;
import java.util.List;

public class EpcQueryGroupBean implements Serializable {
    public String letterId;
    public String letterName;
    /**
     * No constructor sets viewType, so it is 0 until it is assigned.
     */
    public int viewType;
    public CarContactBean carContactBean;
    public List<CarContactBean> contactBeanList;

    public EpcQueryGroupBean() {
    }

    public EpcQueryGroupBean(String letterId, String letterName, List<CarContactBean> contactBeanList) {
        this.letterId = letterId;
        this.letterName = letterName;
        this.contactBeanList = contactBeanList;
    }

    public EpcQueryGroupBean(String letterId, String letterName) {
        this.letterId = letterId;
        this.letterName = letterName;
    }

    public EpcQueryGroupBean(String letterId,String letterName, CarContactBean carContactBean) {
        this.letterId=letterId;
        this.letterName=letterName;
        this.carContactBean = carContactBean;
    }
}
