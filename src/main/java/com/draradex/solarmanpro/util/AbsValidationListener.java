/*
 * Base Saripaar listener that handles failure by toasting only the first error's collated message,
 * using the application context; subclasses still implement the success callback.
 */
package com.draradex.solarmanpro.util;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.base.MyApplication;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

public abstract class AbsValidationListener implements Validator.ValidationListener {

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        StringBuffer strBuffer = new StringBuffer();
        // A null or empty error list shows nothing.
        if (errors == null || errors.isEmpty()) {
            return;
        }
        strBuffer.append(errors.get(0).getCollatedErrorMessage(MyApplication.getAppContext()));
        ToastUtil.showViewToastShort(MyApplication.getAppContext(), strBuffer.toString(), -1);
    }
}
