package com.draradex.solarmanpro.http.api.requestBean;

/**
 * Form fields of the bind-plant-owner request, sent through ReflectUtil.toMap (field name = form
 * key, null fields are not sent). bindType: 2 an existing account (cuid), 3 a new account (account,
 * nickName, password), 4 an owner without account (nickName).
 */
public class PlantBindUserReqBean {

    private String uid;
    private String plantId;
    private String bindType;
    private String cuid;
    private String account;
    private String nickName;
    private String password;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
