package com.draradex.solarmanpro.http.api.retBean;

/**
 * Whether the current user may delete a plant, given as the user's role on it.
 */
public class GetPlantCanDeleteRetBean extends BaseRetBean {

    private String role;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
