/*
 * Adapts an id and name pair to ILabel, whose getters return the two public fields.
 */
package com.norronor.zongcengxinnengyuan.bean;

import com.lcodecore.ILabel;

public class LabelBean implements ILabel {

    public String labelId;
    public String LabelName;

    @Override
    public String getId() {
        return labelId;
    }

    @Override
    public String getName() {
        return LabelName;
    }

}
