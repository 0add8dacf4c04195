/*
 * Holds the login reply: an account record, a company id string, an int review state and a picture
 * path. BuserBean carries the account's numeric ids, its token and locale, contact fields and two
 * int flags. BuserBean is a plain holder and, unlike the user info bean, it is not Parcelable.
 */
package com.draradex.solarmanpro.http.api.retBean;

/**
 * Reply to a login. On success buser holds the account; for an installer whose company is still
 * being registered (result 34) bCompanyId names that company and auditStatus tells the state of
 * its review (1 waiting, 2 refused, 3 passed).
 */
public class LoginRetBean extends BaseRetBean {

    private BuserBean buser;
    /**
     * Its accessors are spelled getbCompanyId and setbCompanyId, with a lowercase b, unlike the
     * bCompany accessors of the user info bean.
     */
    private String bCompanyId;
    /**
     * A primitive int, so a reply without it reads as 0. That is none of the documented states 1,
     * 2 or 3.
     */
    private int auditStatus;
    private String path;

    public BuserBean getBuser() {
        return buser;
    }

    public void setBuser(BuserBean buser) {
        this.buser = buser;
    }

    public String getbCompanyId() {
        return bCompanyId;
    }

    public void setbCompanyId(String bCompanyId) {
        this.bCompanyId = bCompanyId;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The logged-in account as stored locally in UserBean.
     */
    public static class BuserBean {

        /**
         * uid and companyId are longs, so ids beyond the int range fit. localeId is an int.
         */
        private long uid;
        /**
         * The session token arrives with the account. Here it is a plain string with no expiry
         * data attached.
         */
        private String token;
        private int localeId;
        private long companyId;
        private String mobile;
        private String email;
        private String name;
        /**
         * isActived and isDel are ints rather than booleans, and they read as 0 when not set.
         */
        private int isActived;
        private int isDel;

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

        public int getLocaleId() {
            return localeId;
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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsActived() {
            return isActived;
        }

        public void setIsActived(int isActived) {
            this.isActived = isActived;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }
    }
}
