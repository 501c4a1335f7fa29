/*
 * Sets the splash activity's animation field for ButterKnife. findRequiredView throws if the
 * layout lacks the id, and castView throws if the view is another type.
 */
package com.ixrotra.livelaw.activities.splash;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrotra.livelaw.R;

public class SplashActivity_ViewBinding implements Unbinder
{
    public SplashActivity_ViewBinding(SplashActivity activity, View view)
    {
        activity.lottieSplash = Utils.castView(Utils.findRequiredView(view, R.id.lottie_splash, "field 'lottieSplash'"), R.id.lottie_splash, "field 'lottieSplash'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {

    }
}
