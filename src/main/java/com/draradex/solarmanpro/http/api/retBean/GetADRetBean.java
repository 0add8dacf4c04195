package com.draradex.solarmanpro.http.api.retBean;

/**
 * Reply of the advertisement call; only the result is read.
 */
public class GetADRetBean extends BaseRetBean {
}
