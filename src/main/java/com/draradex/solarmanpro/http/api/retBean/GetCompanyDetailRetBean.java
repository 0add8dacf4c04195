/*
 * Plain holder that the JSON reply fills through its setters; it has no logic of its own. The
 * outer bean carries the company record together with three strings about pictures and the time
 * zone, and the nested bean holds the record's fields, including the raw review message.
 */
package com.draradex.solarmanpro.http.api.retBean;

/**
 * An installer company under registration: its data, the review message (the digits 1-4 flag the
 * name, address, registration number or licence picture as not accepted), the base path of its
 * pictures and the display names of its time zone.
 */
public class GetCompanyDetailRetBean extends BaseRetBean {

    private BCompanyBean bCompany;
    private String path;
    private String timezoneDisplayName;
    private String timezoneDisplayNameEn;

    public BCompanyBean getBCompany() {
        return bCompany;
    }

    public void setBCompany(BCompanyBean bCompany) {
        this.bCompany = bCompany;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTimezoneDisplayName() {
        return timezoneDisplayName;
    }

    public void setTimezoneDisplayName(String timezoneDisplayName) {
        this.timezoneDisplayName = timezoneDisplayName;
    }

    public String getTimezoneDisplayNameEn() {
        return timezoneDisplayNameEn;
    }

    public void setTimezoneDisplayNameEn(String timezoneDisplayNameEn) {
        this.timezoneDisplayNameEn = timezoneDisplayNameEn;
    }

    public static class BCompanyBean {

        private String name;
        private String address;
        private String regNo;
        /**
         * A numeric code that is not interpreted here; because it is a primitive, it reads as 0
         * when the reply leaves it out.
         */
        private int type;
        /**
         * Also a primitive, so a missing id reads as 0 and cannot be told apart from a zone id of
         * 0 that the server actually sent.
         */
        private int timezoneId;
        private String license;
        /**
         * Kept as raw text; nothing in this class picks out the flag digits, so a caller has to
         * scan the string itself before it can mark a field.
         */
        private String auditMessage;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRegNo() {
            return regNo;
        }

        public void setRegNo(String regNo) {
            this.regNo = regNo;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTimezoneId() {
            return timezoneId;
        }

        public void setTimezoneId(int timezoneId) {
            this.timezoneId = timezoneId;
        }

        public String getLicense() {
            return license;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public String getAuditMessage() {
            return auditMessage;
        }

        public void setAuditMessage(String auditMessage) {
            this.auditMessage = auditMessage;
        }
    }
}
