/*
 * ORMLite maps this class to the table user, with every annotated field as a column. ORMLite
 * builds instances read from the database through the no-argument constructor. The full
 * constructor fills everything except id, which stays 1, so any instance saved by create-or-update
 * lands on the same row.
 */
package com.draradex.solarmanpro.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The logged-in user, stored by UserDao as the single row with id 1. Column names are the field
 * names, which UserDao uses in its updates.
 */
@DatabaseTable(tableName = "user")
public class UserBean {

    /**
     * Primary key with no setter and a fixed default. Saving another user overwrites the stored
     * one instead of adding a second row.
     */
    @DatabaseField(id = true)
    private int id = 1;

    /**
     * Each column takes its name from its field, so renaming a field changes the column the table
     * expects.
     */
    @DatabaseField
    private String account;

    @DatabaseField
    private String password;

    /**
     * 0 until set; a long, so it holds the full server id without narrowing.
     */
    @DatabaseField
    private long uid;

    @DatabaseField
    private String token;

    /**
     * Written through setLocaleId only; no getter is present here.
     */
    @DatabaseField
    private int localeId;

    @DatabaseField
    private long companyId;

    @DatabaseField
    private String mobile;

    @DatabaseField
    private String email;

    @DatabaseField
    private String weibo;

    @DatabaseField
    private String qq;

    @DatabaseField
    private String wechat;

    /**
     * The column is named nikeName exactly as spelled; updates that name the column must use that
     * spelling.
     */
    @DatabaseField
    private String nikeName;

    /**
     * Stored as an int, not a boolean, and only written here through setIsActivated.
     */
    @DatabaseField
    private int isActivated;

    @DatabaseField
    private int isDel;

    /**
     * Needed by ORMLite, which creates an empty object and then sets each column field.
     */
    public UserBean() {
    }

    /**
     * The id is not a parameter, so it keeps its default of 1.
     */
    public UserBean(String account, String password, long uid, String token, int localeId, long companyId, String mobile, String email, String weibo, String qq, String wechat, String nikeName, int isActivated, int isDel) {
        this.account = account;
        this.password = password;
        this.uid = uid;
        this.token = token;
        this.localeId = localeId;
        this.companyId = companyId;
        this.mobile = mobile;
        this.email = email;
        this.weibo = weibo;
        this.qq = qq;
        this.wechat = wechat;
        this.nikeName = nikeName;
        this.isActivated = isActivated;
        this.isDel = isDel;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLocaleId(int localeId) {
        this.localeId = localeId;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setIsActivated(int isActivated) {
        this.isActivated = isActivated;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }
}
