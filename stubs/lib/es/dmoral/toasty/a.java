// Stand-in for Toasty (obfuscated a): a() = Toasty.normal(), a plain Toast.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class a {
    public static Toast a(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
