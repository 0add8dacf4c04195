/*
 * Routes the outcome of an RxJava API call to the user and to ExceptionUtil. A successful emission
 * whose result is "1" goes to the subclass's onRightReturn. Any other result goes through
 * onErrorReturn, which maps the numeric code to a localized message, appends the server's message,
 * optionally toasts it and logs it as an ApiException. Stream errors reaching onError are matched
 * by exception type to a toast, and both terminal callbacks run onFinish to end a pull-to-refresh
 * animation when a refresh view was given. The isShowToast flag, fixed at construction, gates
 * every toast but never the logging.
 */
package com.draradex.solarmanpro.http.api;

import android.content.Context;
import android.text.TextUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.exception.ApiException;
import com.draradex.solarmanpro.exception.RetryableApiException;
import com.draradex.solarmanpro.exception.TokenInvalideException;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.trannergypro.R;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;

/**
 * Subscriber for API calls: a result of "1" goes to onRightReturn(), any other result
 * and any error are reported to the user by toast.
 *
 * @param <T>
 */
public abstract class CommonSubscriber<T extends BaseRetBean> extends Subscriber<T> {
    /**
     * Refresh view to stop when the call ends; it stays null for the constructors that take an
     * activity, and then onFinish does nothing.
     */
    private PullToRefreshBase pulltoRefreshBase;
    /**
     * Gates every toast in this class; the refresh-view constructor keeps the default true, so
     * subscribers built that way always toast.
     */
    private boolean isShowToast = true;

    public CommonSubscriber(PullToRefreshBase pulltoRefreshBase) {
        this.pulltoRefreshBase = pulltoRefreshBase;
    }

    /**
     * The activity is not kept; this only turns toasting on and leaves pulltoRefreshBase null.
     */
    public CommonSubscriber(AbstractActivity context) {
        this.isShowToast = true;
    }

    /**
     * Pass false for calls whose failures should only be logged through ExceptionUtil, with no
     * toast shown.
     */
    public CommonSubscriber(AbstractActivity context, boolean isShowToast) {
        this.isShowToast = isShowToast;
    }

    /**
     * RxJava calls either onCompleted or onError once per subscription, not both, so onFinish runs
     * once whichever way the call ends.
     */
    public void onCompleted() {
        onFinish();
    }

    public void onError(Throwable e) {
        // Logged first and for every error type, whether or not a toast follows; the throwable is
        // wrapped because handleException takes an Exception.
        ExceptionUtil.handleException(new Exception(e));
        // Runs before the type checks, so the refresh view is released even if looking up or
        // showing a toast throws.
        onFinish();

        // Order matters: SocketTimeoutException, ConnectTimeoutException and UnknownHostException
        // are all IOException subclasses, so they must be tested before the general IOException
        // branch or they would get its generic message.
        if (e instanceof SocketTimeoutException) {
            if (isShowToast) {
                ToastUtil.showViewToastShort(MyApplication.getAppContext(),
                        MyApplication.getAppContext().getString(R.string.commonsubscriber_1), -1);
            }
        } else if (e instanceof ConnectTimeoutException) {
            if (isShowToast) {
                ToastUtil.showViewToastShort(MyApplication.getAppContext(),
                        MyApplication.getAppContext().getString(R.string.commonsubscriber_2), -1);
            }
        } else if (e instanceof UnknownHostException) {
            if (isShowToast) {
                ToastUtil.showViewToastShort(MyApplication.getAppContext(),
                        MyApplication.getAppContext().getString(R.string.commonsubscriber_3), -1);
            }
        } else if (e instanceof RetryableApiException || e instanceof TokenInvalideException) {
            // These exceptions carry their own text, which is shown as is instead of a resource
            // string.
            if (isShowToast) {
                ToastUtil.showViewToastShort(MyApplication.getAppContext(), e.getMessage(), -1);
            }
        } else if (e instanceof IOException) {
            if (isShowToast) {
                ToastUtil.showViewToastShort(MyApplication.getAppContext(),
                        MyApplication.getAppContext().getString(R.string.commonsubscriber_4), -1);
            }
        } else if (e instanceof HttpException) {
            // HttpException is not an IOException; the status message from the HTTP response is
            // inserted into a format string.
            if (isShowToast) {
                ToastUtil.showViewToastShort(MyApplication.getAppContext(),
                        String.format(MyApplication.getAppContext().getString(R.string.commonsubscriber_5), ((HttpException) e).message()), -1);
            }
        } else {
            // Any other throwable, including runtime errors raised inside the stream, gets one
            // generic message.
            if (isShowToast) {
                ToastUtil.showViewToastShort(MyApplication.getAppContext(),
                        MyApplication.getAppContext().getString(R.string.commonsubscriber_6), -1);
            }
        }
    }

    public void onNext(T t) {
        // The constant is on the left, so a null result counts as a failure instead of throwing
        // here; onErrorReturn then parses it, and a null or non-numeric result throws
        // NumberFormatException there.
        if ("1".equals(t.getResult())) {
            // Exceptions from the subclass's success handler are caught and logged so they do not
            // leave onNext; onErrorReturn sits outside this try, so its exceptions propagate.
            try {
                onRightReturn(t);
            } catch (Exception e) {
                ExceptionUtil.handleException(e);
            }
        } else {
            onErrorReturn(t);
        }
    }

    /**
     * Called only for a result of "1"; it runs inside a try, so anything it throws is logged and
     * never shown to the user.
     */
    protected abstract void onRightReturn(T t);

    /**
     * Subclasses may override this to handle particular codes and call super for the rest.
     */
    protected void onErrorReturn(T t) {
        Context appContext = MyApplication.getAppContext();
        // A non-numeric or null result makes parseInt throw NumberFormatException before any
        // message is built or logged.
        int resultinfo = Integer.parseInt(t.getResult());
        // Fallback text for codes with no case below, such as 20 or 27, and for codes like -400
        // and 304 that only the no-toast check names.
        String errorInfo = appContext.getString(R.string.abshttpresponselistener_1);
        // Example: a result of "3" selects commonsubscriber_7; if the server message is "x", the
        // final text is that string, a newline, then "x".
        switch (resultinfo) {
            case -1:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_2);
                break;
            case 3:
                errorInfo = appContext.getString(R.string.commonsubscriber_7);
                break;
            case 4:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_5);
                break;
            case 5:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_6);
                break;
            case 6:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_7);
                break;
            case 7:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_8);
                break;
            case 8:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_9);
                break;
            case 9:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_10);
                break;
            case 10:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_11);
                break;
            case 11:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_12);
                break;
            case 12:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_13);
                break;
            case 13:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_14);
                break;
            case 14:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_15);
                break;
            case 15:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_16);
                break;
            case 16:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_17);
                break;
            case 17:
                errorInfo = appContext.getString(R.string.commonsubscriber_8);
                break;
            case 18:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_19);
                break;
            case 19:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_20);
                break;
            case 21:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_21);
                break;
            case 22:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_22);
                break;
            case 23:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_23);
                break;
            case 24:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_24);
                break;
            case 25:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_25);
                break;
            case 26:
                errorInfo = appContext.getString(R.string.commonsubscriber_9);
                break;
            case 28:
                errorInfo = appContext.getString(R.string.commonsubscriber_10);
                break;
            case 29:
                errorInfo = appContext.getString(R.string.commonsubscriber_11);
                break;
            case 30:
                errorInfo = appContext.getString(R.string.commonsubscriber_12);
                break;
            case 31:
                errorInfo = appContext.getString(R.string.commonsubscriber_13);
                break;
            case 32:
                errorInfo = appContext.getString(R.string.commonsubscriber_14);
                break;
            case 33:
                errorInfo = appContext.getString(R.string.commonsubscriber_15);
                break;
            case 34:
                errorInfo = appContext.getString(R.string.commonsubscriber_16);
                break;
            case 35:
                errorInfo = appContext.getString(R.string.commonsubscriber_38);
                break;
            case 36:
                errorInfo = appContext.getString(R.string.commonsubscriber_40);
                break;
            case 37:
                errorInfo = appContext.getString(R.string.commonsubscriber_51);
                break;
            case 50:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_29);
                break;
            case 51:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_30);
                break;
            case 52:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_31);
                break;
            case 53:
                errorInfo = appContext.getString(R.string.commonsubscriber_17);
                break;
            case 54:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_35);
                break;
            case 60:
                errorInfo = appContext.getString(R.string.commonsubscriber_18);
                break;
            case 200:
                errorInfo = appContext.getString(R.string.commonsubscriber_19);
                break;
            case 201:
                errorInfo = appContext.getString(R.string.commonsubscriber_20);
                break;
            case 202:
                errorInfo = appContext.getString(R.string.commonsubscriber_21);
                break;
            case 203:
                errorInfo = appContext.getString(R.string.commonsubscriber_22);
                break;
            case 204:
                errorInfo = appContext.getString(R.string.commonsubscriber_23);
                break;
            case 205:
                errorInfo = appContext.getString(R.string.commonsubscriber_39);
                break;
            case 210:
                errorInfo = appContext.getString(R.string.commonsubscriber_24);
                break;
            case 211:
                errorInfo = appContext.getString(R.string.commonsubscriber_25);
                break;
            case 212:
                errorInfo = appContext.getString(R.string.commonsubscriber_26);
                break;
            case 213:
                errorInfo = appContext.getString(R.string.commonsubscriber_27);
                break;
            case 214:
                errorInfo = appContext.getString(R.string.commonsubscriber_28);
                break;
            case 215:
                errorInfo = appContext.getString(R.string.commonsubscriber_37);
                break;
            case 300:
                errorInfo = appContext.getString(R.string.commonsubscriber_29);
                break;
            case 301:
                errorInfo = appContext.getString(R.string.commonsubscriber_30);
                break;
            case 302:
                errorInfo = appContext.getString(R.string.commonsubscriber_31);
                break;
            case 303:
                errorInfo = appContext.getString(R.string.commonsubscriber_32);
                break;
            case 400:
                errorInfo = appContext.getString(R.string.commonsubscriber_33);
                break;
            case 401:
                errorInfo = appContext.getString(R.string.commonsubscriber_34);
                break;
            case 402:
                errorInfo = appContext.getString(R.string.commonsubscriber_35);
                break;
            case 403:
                errorInfo = appContext.getString(R.string.commonsubscriber_36);
                break;
            case 405:
                errorInfo = appContext.getString(R.string.commonsubscriber_41);
                break;
            case 600:
                errorInfo = appContext.getString(R.string.commonsubscriber_42);
                break;
            case 601:
                errorInfo = appContext.getString(R.string.commonsubscriber_43);
                break;
            case 602:
                errorInfo = appContext.getString(R.string.commonsubscriber_44);
                break;
            case 603:
                errorInfo = appContext.getString(R.string.commonsubscriber_45);
                break;
            case 604:
                errorInfo = appContext.getString(R.string.commonsubscriber_46);
                break;
            case 605:
                errorInfo = appContext.getString(R.string.commonsubscriber_47);
                break;
            case 606:
                errorInfo = appContext.getString(R.string.commonsubscriber_48);
                break;
            case 607:
                errorInfo = appContext.getString(R.string.commonsubscriber_49);
                break;
            case 608:
                errorInfo = appContext.getString(R.string.commonsubscriber_50);
                break;
            case 613:
                errorInfo = appContext.getString(R.string.commonsubscriber_52);
                break;
            case 614:
                errorInfo = appContext.getString(R.string.commonsubscriber_53);
                break;
            case 615:
                errorInfo = appContext.getString(R.string.commonsubscriber_54);
                break;
            case 616:
                errorInfo = appContext.getString(R.string.commonsubscriber_55);
                break;
            case 617:
                errorInfo = appContext.getString(R.string.commonsubscriber_56);
                break;
            case 618:
                errorInfo = appContext.getString(R.string.commonsubscriber_57);
                break;
            case 999:
                errorInfo = appContext.getString(R.string.abshttpresponselistener_28);
                break;
            default:
                break;
        }
        // The server's message is added on its own line instead of replacing the code's text, so
        // the user sees both; a null or empty message adds nothing.
        if (!TextUtils.isEmpty(t.getMessage())) {
            errorInfo += "\n" + t.getMessage();
        }

        // these result codes are reported without a toast
        if (resultinfo != -400 && resultinfo != -500 && resultinfo != 304 && resultinfo != 36 && resultinfo != 604 && resultinfo != 605 && resultinfo != 606) {
            if (isShowToast) {
                ToastUtil.showViewToastShort(appContext, errorInfo, -1);
            }
        }
        // Every non-"1" result is logged, toasted or not, with the same text the user would see.
        ExceptionUtil.handleException(new ApiException(errorInfo));
    }

    /**
     * Called from both terminal callbacks; a subclass that overrides this must call super or the
     * refresh indicator keeps spinning.
     */
    protected void onFinish() {
        if (null != pulltoRefreshBase) {
            pulltoRefreshBase.onRefreshComplete();
        }
    }
}
