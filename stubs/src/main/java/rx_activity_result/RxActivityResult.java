// Stand-in for the RxActivityResult library (not served by Maven Central); not the library
// itself: only the members this app calls.
package rx_activity_result;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;

import rx.Observable;
import rx.functions.Func0;
import rx.subjects.AsyncSubject;

/**
 * Starts an intent for result from an activity and emits what it returned. The intent is started
 * through a headless fragment added to the activity, whose onActivityResult emits the Result and
 * completes.
 */
public final class RxActivityResult {

    private static Application application;

    private RxActivityResult() {
    }

    /**
     * Call once from Application.onCreate.
     */
    public static void register(Application app) {
        application = app;
    }

    public static <T extends Activity> Builder<T> on(T activity) {
        if (application == null) {
            throw new IllegalStateException("RxActivityResult is not registered in the Application class");
        }
        return new Builder<>(activity);
    }

    public static class Builder<T extends Activity> {

        private final T activity;

        Builder(T activity) {
            this.activity = activity;
        }

        /**
         * Starts the intent when subscribed; emits one Result when the started activity returns.
         */
        public Observable<Result<T>> startIntent(final Intent intent) {
            return Observable.defer(new Func0<Observable<Result<T>>>() {
                @Override
                public Observable<Result<T>> call() {
                    AsyncSubject<Result<T>> subject = AsyncSubject.create();
                    ResultFragment<T> fragment = new ResultFragment<>();
                    fragment.target = activity;
                    fragment.subject = subject;
                    fragment.intent = intent;
                    FragmentManager fm = activity.getFragmentManager();
                    fm.beginTransaction().add(fragment, null).commitAllowingStateLoss();
                    fm.executePendingTransactions();
                    return subject;
                }
            });
        }
    }

    /**
     * Headless fragment that starts the intent once attached and hands back the result.
     */
    public static class ResultFragment<T extends Activity> extends Fragment {

        private static final int REQUEST_CODE = 43;

        T target;
        AsyncSubject<Result<T>> subject;
        Intent intent;

        public ResultFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent == null) {
                // Re-created by the system without its request: nothing to wait for.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            startActivityForResult(intent, REQUEST_CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CODE || subject == null) {
                return;
            }
            subject.onNext(new Result<>(target, resultCode, data));
            subject.onCompleted();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
