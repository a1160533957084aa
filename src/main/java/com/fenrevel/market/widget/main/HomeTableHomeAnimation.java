/*
 * A Lottie view that turns short animation names into asset paths under the main folder. For
 * example, setAnimation("home") loads "main/home.json".
 */
package com.fenrevel.market.widget.main;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

public class HomeTableHomeAnimation extends LottieAnimationView {

    private static final String MAIN_FOLDER = "main/";
    private static final String JSON_SUFFIX = ".json";

    public HomeTableHomeAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAnimation(String animationName) {
        if (!TextUtils.isEmpty(animationName)) {
            // The suffix is checked before the prefix, so "find", "find.json" and "main/find" all
            // end up as "main/find.json".
            if (!animationName.endsWith(JSON_SUFFIX)) {
                animationName += JSON_SUFFIX;
            }
            if (!animationName.startsWith(MAIN_FOLDER)) {
                animationName = MAIN_FOLDER + animationName;
            }
        }

        // Null or empty names skip both rewrites and reach the base class unchanged.
        super.setAnimation(animationName);
    }
}
