// Stand-in for com.willy.ratingbar.RotationRatingBar (the SimpleRatingBar library), which no
// registry serves: the rating bar the app's rating dialog inflates, without the rotation animation.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class RotationRatingBar extends BaseRatingBar {

    public RotationRatingBar(Context context) {
        super(context);
    }

    public RotationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
