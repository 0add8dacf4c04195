/*
 * Maps integer account codes to account-type enum values, and those values to localized display
 * labels; the two static methods are independent and keep no state.
 */
package com.draradex.solarmanpro.help;

import android.content.Context;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.trannergypro.R;

public class AccountHelper {
    /**
     * Looks up each label through the application-wide context. INSTALL, DISTRIBUTOR and PRODUCER
     * each get their own string, and any other value, such as UNKNOW, gets accounthelper_4. A null
     * type throws NullPointerException from the enum switch.
     */
    public static String accountTypeToStr(Context ctx, Type.AccountType type){
        String ret = "";
        switch (type){
            case INSTALL:
                ret= MyApplication.getAppContext().getString(R.string.accounthelper_1);
                break;
            case DISTRIBUTOR:
                ret= MyApplication.getAppContext().getString(R.string.accounthelper_2);
                break;
            case PRODUCER:
                ret= MyApplication.getAppContext().getString(R.string.accounthelper_3);
                break;
            default:
                ret= MyApplication.getAppContext().getString(R.string.accounthelper_4);
                break;
        }


        return ret;
    }


    /**
     * Codes 1, 2 and 3 become PRODUCER, DISTRIBUTOR and INSTALL, which is the reverse of the case
     * order in accountTypeToStr. Any other code, including 0 or a negative number, yields UNKNOW.
     */
    public static Type.AccountType parseAccountType(int type){
        Type.AccountType accountType = Type.AccountType.UNKNOW;
        switch (type){
            case 1:
                accountType = Type.AccountType.PRODUCER;
                break;
            case 2:
                accountType = Type.AccountType.DISTRIBUTOR;
                break;
            case 3:
                accountType = Type.AccountType.INSTALL;
                break;
            default:
                accountType = Type.AccountType.UNKNOW;
                break;


        }

        return accountType;
    }

}
