package com.draradex.solarmanpro.util;

import android.content.Context;
import android.content.DialogInterface;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.dialog.UpdateNoticeDialog;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.UpdateServiceFactory;
import com.draradex.solarmanpro.http.api.retBean.GetUpdateNoticeRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;
import com.draradex.trannergypro.R;

/**
 * Asks the update server for a scheduled maintenance/upgrade notice and shows it in an
 * UpdateNoticeDialog. Each notice (by id) is shown once; the id is kept under
 * SharedPreKey.NOTICE_ID_STR.
 */
public class UpdateNoticeUtil {

    /**
     * Terminal code of this Android app, as sent on login.
     */
    private static final int TERMINATE = 2;

    /**
     * Runs in the background: no progress dialog, no error toast.
     */
    public void initUpdate(final AbstractActivity activity) {
        UpdateServiceFactory.instanceUpdateService().getUpdateNotice(TERMINATE)
                .compose(ApiTransformer.<GetUpdateNoticeRetBean>apiTransformer(activity, false))
                .subscribe(new CommonSubscriber<GetUpdateNoticeRetBean>(activity, false) {
                    @Override
                    protected void onRightReturn(GetUpdateNoticeRetBean ret) {
                        showNotice(activity, ret);
                    }
                });
    }

    /**
     * Shows the notice unless there is none, it has already ended, or it was shown before.
     */
    private void showNotice(AbstractActivity activity, GetUpdateNoticeRetBean ret) {
        Context appContext = MyApplication.getAppContext();
        String id = ret.getId();
        if (!StringUtil.isStringValueValid(id)
                || ret.getEndTime() < System.currentTimeMillis()
                || id.equals(SharedPrefUtil.getString(appContext, SharedPreKey.NOTICE_ID_STR))) {
            return;
        }
        SharedPrefUtil.putString(appContext, SharedPreKey.NOTICE_ID_STR, id);
        new UpdateNoticeDialog.Builder(activity)
                .setTitle(ret.getTitle())
                .setUpdateMsg(ret.getContent())
                .setUpdateStartTime(ret.getStartTime())
                .setUpdateEndTime(ret.getEndTime())
                .setUpdateType(ret.getType())
                .setUpdateRange(ret.getRange())
                .setButtonStrAndListener(appContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create().show();
    }

    /**
     * 1 server maintenance, 2 system upgrade, anything else a plain notice.
     */
    public static String getUpdateNoticeTypeStr(int type) {
        Context ctx = MyApplication.getAppContext();
        switch (type) {
            case 1:
                return ctx.getString(R.string.updatenoticeutil_1);
            case 2:
                return ctx.getString(R.string.updatenoticeutil_2);
            default:
                return ctx.getString(R.string.updatenoticeutil_3);
        }
    }

    /**
     * What the user can expect during the window of this notice type; "" for a plain notice.
     */
    public static String getUpdateNoticeTypeTips(int type) {
        Context ctx = MyApplication.getAppContext();
        switch (type) {
            case 1:
                return ctx.getString(R.string.updatenoticeutil_4);
            case 2:
                return ctx.getString(R.string.updatenoticeutil_5);
            default:
                return "";
        }
    }

    /**
     * range lists the affected platforms as comma-separated codes (1 web, 2 app), e.g. "1,2" gives
     * "Web, App". Unknown codes are left out; nothing known gives "--".
     */
    public static String getUpdateNoticeRange(String range) {
        Context ctx = MyApplication.getAppContext();
        StringBuilder sb = new StringBuilder();
        if (range != null) {
            for (String code : range.split(",")) {
                String name;
                switch (code.trim()) {
                    case "1":
                        name = ctx.getString(R.string.updatenoticeutil_6);
                        break;
                    case "2":
                        name = ctx.getString(R.string.updatenoticeutil_7);
                        break;
                    default:
                        continue;
                }
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(name);
            }
        }
        return StringUtil.formatStr(sb.toString());
    }
}
