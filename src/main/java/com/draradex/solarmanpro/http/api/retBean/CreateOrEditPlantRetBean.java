package com.draradex.solarmanpro.http.api.retBean;

/**
 * Reply to creating or editing a plant: the plant's id.
 */
public class CreateOrEditPlantRetBean extends BaseRetBean {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
