package com.draradex.solarmanpro;

import android.app.IUriGrantsManager;
import android.app.UriGrantsManager;
import android.content.pm.ParceledListSlice;

import java.util.Collections;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's URI-grants service, which Robolectric leaves null: a device with no persisted URI
 * grants. The statistics SDK that MyApplication starts reads them on a thread of its own.
 */
@Implements(value = UriGrantsManager.class, isInAndroidSdk = false)
public class ShadowUriGrants {
    @Implementation
    protected static IUriGrantsManager getService() {
        return new IUriGrantsManager.Default() {
            @Override
            public ParceledListSlice getUriPermissions(String packageName, boolean incoming, boolean persistedOnly) {
                return new ParceledListSlice<>(Collections.emptyList());
            }
        };
    }
}
