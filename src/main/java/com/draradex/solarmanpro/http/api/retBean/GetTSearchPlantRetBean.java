/*
 * Holds a list of matching plants, each entry keeping a plant id, a name and an address as
 * strings. It sits next to whatever BaseRetBean carries, and nothing here checks the values.
 */
package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * One page of plants found by the global search.
 */
public class GetTSearchPlantRetBean extends BaseRetBean {

    /**
     * Stays null until set. A null list and an empty one are both possible, and nothing here turns
     * null into empty.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so entries can be created without an outer instance. The plant id is
     * kept as a string, like the other two fields.
     */
    public static class ListBean {

        private String plantId;
        private String name;
        private String address;

        public String getPlantId() {
            return plantId;
        }

        public void setPlantId(String plantId) {
            this.plantId = plantId;
        }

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
    }
}
