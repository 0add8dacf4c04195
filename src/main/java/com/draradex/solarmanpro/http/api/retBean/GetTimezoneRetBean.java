/*
 * Holds the time zone list, each entry an int id and two display strings. It only stores the
 * values: any UTC offset inside a display name has to be cut out of the string by the caller.
 */
package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * The server's time zones: id and display names (Chinese and English), the latter holding the
 * UTC offset such as "(UTC+08:00) ...".
 */
public class GetTimezoneRetBean extends BaseRetBean {

    /**
     * Null until set. Entries keep the order in which they are given.
     */
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public static class ListEntity {

        /**
         * Primitive int, so an entry whose id was never set reads as 0 rather than null.
         */
        private int id;
        private String displayName;
        private String displayNameEn;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayNameEn() {
            return displayNameEn;
        }

        public void setDisplayNameEn(String displayNameEn) {
            this.displayNameEn = displayNameEn;
        }
    }
}
