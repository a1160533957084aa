/*
 * Two ordered string maps of feedback rules, read from JSON keys that differ from the field names.
 */
package com.fenrevel.market.bean.game.feedback;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenrevel.market.bean.BaseBean;

import java.util.LinkedHashMap;

public class FeedbackRule extends BaseBean {

    @JSONField(name = "keySpeedUp")
    public LinkedHashMap<String, String> speedRules;

    @JSONField(name = "googleRoom")
    public LinkedHashMap<String, String> virtualRules;
}
