/*
 * Bundles a GetPlantRunInfoRetBean and a GetPlantListRetBean into one response object, together
 * with an optional path string.
 */
package com.draradex.solarmanpro.http.api.retBean;

public class PlantListAndPlantInfoRetBean extends BaseRetBean {

    /**
     * Sets the inherited result to "1" before storing both beans, so an object built here carries
     * that result without any server reply. Neither bean is null-checked, and path stays null
     * until setPath.
     */
    public PlantListAndPlantInfoRetBean(GetPlantRunInfoRetBean plantRunInfoEntity, GetPlantListRetBean plantListEntity) {
        setResult("1");
        this.plantRunInfoEntity=plantRunInfoEntity;
        this.plantListEntity=plantListEntity;
    }

    private String path;

    private GetPlantRunInfoRetBean plantRunInfoEntity;

    private GetPlantListRetBean plantListEntity;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public GetPlantRunInfoRetBean getPlantRunInfoEntity() {
        return plantRunInfoEntity;
    }

    public void setPlantRunInfoEntity(GetPlantRunInfoRetBean plantRunInfoEntity) {
        this.plantRunInfoEntity = plantRunInfoEntity;
    }

    public GetPlantListRetBean getPlantListEntity() {
        return plantListEntity;
    }

    public void setPlantListEntity(GetPlantListRetBean plantListEntity) {
        this.plantListEntity = plantListEntity;
    }
}
