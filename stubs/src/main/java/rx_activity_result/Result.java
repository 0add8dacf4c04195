// Stand-in for the RxActivityResult library (not served by Maven Central); not the library
// itself: only the members this app calls.
package rx_activity_result;

import android.app.Activity;
import android.content.Intent;

/**
 * What a started activity returned, with the activity that started it.
 */
public class Result<T extends Activity> {

    private final T targetUI;
    private final int resultCode;
    private final Intent data;

    public Result(T targetUI, int resultCode, Intent data) {
        this.targetUI = targetUI;
        this.resultCode = resultCode;
        this.data = data;
    }

    public Intent data() {
        return data;
    }
}
