// Stand-in for the animated-image library's looping drawable under the name the code uses: played
// a set number of loops (setLoopCount), telling its callbacks when it starts and ends. It is the
// decoder's AnimatedImage with the library's other member names.
package anim;

import android.graphics.drawable.Animatable2;

import decoder.AnimatedImage;

public abstract class LoopingAnimDrawable extends AnimatedImage {
    public boolean getStarted() {
        return isStarted();
    }

    public void addAnimationCallback(Animatable2.AnimationCallback callback) {
        registerAnimationCallback(callback);
    }
}
