// Stand-in for android.support.v4.app.ActivityCompat of the old support library, which
// arouter-api 1.5.2 was compiled against (an Android build's Jetifier maps it to androidx.core):
// the two calls ARouter's navigation makes, handed on to androidx.core.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
