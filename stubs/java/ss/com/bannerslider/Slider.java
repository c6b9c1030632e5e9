/*
 * Stand-in for the banner slider library, which no registry here serves: a plain View with its
 * constructors only.
 */
package ss.com.bannerslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Slider extends View {
    public Slider(Context context) {
        super(context);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
