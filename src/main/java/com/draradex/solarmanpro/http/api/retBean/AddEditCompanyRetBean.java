package com.draradex.solarmanpro.http.api.retBean;

/**
 * Reply to adding or editing the installer company; only the result is read.
 */
public class AddEditCompanyRetBean extends BaseRetBean {
}
