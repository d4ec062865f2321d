/*
 * Sets the activity's animatedView to GONE when an animation ends, so the view stops taking layout
 * space as well as being hidden; start and repeat events do nothing.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {

        final RemoveEdegAct activity;

        HideAnimationListener(RemoveEdegAct activity) { this.activity = activity; }

        @Override
        public void onAnimationStart(Animation animation) { }

        @Override
        public void onAnimationEnd(Animation animation) {
            activity.animatedView.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) { }

}
