/*
 * Measures a view with UNSPECIFIED specs, whose size argument is ignored, and returns the height
 * it asks for.
 */
package unnamed;

import android.view.View;

public class ViewUtil {

    public static int measureHeight(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }
}
