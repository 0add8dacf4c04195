package com.draradex.solarmanpro.http.api.retBean;

/**
 * The pictures of a plant: pic is a PicRetBean JSON string, path the base url of the files.
 */
public class GetPlantPicRetBean extends BaseRetBean {

    private String path;
    private String pic;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
