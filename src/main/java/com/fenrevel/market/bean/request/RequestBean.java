package com.fenrevel.market.bean.request;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 请求参数：带 @JSONField 且非空（Integer 非 0，Boolean 为 true）的字段才会提交
 */
public class RequestBean {

    @JSONField(name = "addr")
    public String addr;

    @JSONField(name = "area")
    public String area;

    @JSONField(name = "categoryId")
    public String categoryId;

    @JSONField(name = "code")
    public String code;

    @JSONField(name = "commentId")
    public String commentId;

    @JSONField(name = "complaintId")
    public String complaintId;

    @JSONField(name = "concatNumber")
    public String concatNumber;

    @JSONField(name = "concatType")
    public String concatType;

    @JSONField(name = "content")
    public String content;

    @JSONField(name = "fileNames")
    public String fileNames;

    @JSONField(name = "fileSize")
    public String fileSize;

    @JSONField(name = "gameId")
    public String gameId;

    @JSONField(name = "giftId")
    public Integer giftId;

    @JSONField(name = "goodsId")
    public String goodsId;

    @JSONField(name = "headIcon")
    public String headIcon;

    @JSONField(name = "imgs")
    public String imgs;

    @JSONField(name = "mainTagId")
    public String mainTagId;

    @JSONField(name = "name")
    public String name;

    @JSONField(name = "needScore")
    public String needScore;

    @JSONField(name = "needTags")
    public Boolean needTags;

    @JSONField(name = "nickName")
    public String nickName;

    @JSONField(name = "openid")
    public String openid;

    @JSONField(name = "orderId")
    public String orderId;

    @JSONField(name = "orderType")
    public String orderType;

    @JSONField(name = "packageName")
    public String packageName;

    @JSONField(name = "packageNames")
    public String packageNames;

    @JSONField(name = "page")
    public Integer page;

    @JSONField(name = "pageSize")
    public Integer pageSize;

    @JSONField(name = "password")
    public String password;

    @JSONField(name = "phone")
    public String phone;

    @JSONField(name = "port")
    public String port;

    @JSONField(name = "publisherId")
    public String publisherId;

    @JSONField(name = "recordId")
    public String recordId;

    @JSONField(name = "remark")
    public String remark;

    @JSONField(name = "serverId")
    public String serverId;

    @JSONField(name = "serverIds")
    public String serverIds;

    @JSONField(name = "sex")
    public String sex;

    @JSONField(name = "signature")
    public String signature;

    @JSONField(name = "star")
    public String star;

    @JSONField(name = "status")
    public String status;

    @JSONField(name = "tagId")
    public String tagId;

    @JSONField(name = "token")
    public String token;

    @JSONField(name = "type")
    public Integer type;

    @JSONField(name = "typeId")
    public String typeId;

    @JSONField(name = "url")
    public String url;

    @JSONField(name = "validateCode")
    public String validateCode;

    @JSONField(name = "versionCode")
    public String versionCode;

    @JSONField(name = "versionId")
    public String versionId;

    @JSONField(name = "versionName")
    public String versionName;

    @JSONField(name = "versionType")
    public String versionType;
}
