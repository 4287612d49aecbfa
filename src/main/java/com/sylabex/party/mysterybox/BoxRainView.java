/*
 * Hosts a rain of tappable boxes and decorative images that fall through a container.
 * RainDropSpawner adds items on a timer and animateFall moves each one down. When an item's
 * animation ends, DropFallListener removes it and returns it to dropPool or imagePool for reuse.
 * The prize amount picks the closed and open box images by tier, and the rain-stop callback fires
 * once the container is empty.
 */
package com.sylabex.party.mysterybox;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylabex.party.R;
import com.sylabex.party.redpacket.RainCallback;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Random;

public class BoxRainView extends FrameLayout {
    /**
     * DropFallListener reports this when the rain stops, but only if clicked is true; otherwise it
     * sends -1.
     */
    public int clickCount = 0;
    /**
     * Counts the boxes spawned so far; RainDropSpawner stops adding them after 35.
     */
    public int dropCount = 0;
    /**
     * Stays zero until RainDropSpawner's first run copies the view's width and height into
     * areaWidth and fallDistance.
     */
    public int areaWidth;
    public int fallDistance;
    public final FrameLayout container;
    public final HashMap<View, ObjectAnimator> animators = new HashMap<>();
    public boolean clicked = false;
    public RainCallback onFirstClickedListener;
    public RainCallback onRainStopListener;
    public final LinkedList<RainDrop> dropPool = new LinkedList<>();
    public final LinkedList<ImageView> imagePool = new LinkedList<>();
    public Random random;

    public int prizeAmount = 0;

    // Adds one decorative falling image, reusing a pooled one when available
    public final void addImageDrop() {
        ImageView image;
        if (imagePool.isEmpty()) {
            image = new ImageView(getContext());
        } else {
            image = imagePool.poll();
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // nextInt(135) - 270 gives -270 to -136, so each image starts above the visible top;
        // random must be set and areaWidth must be above 30, or nextInt throws.
        params.topMargin = random.nextInt(135) - 270;
        params.leftMargin = random.nextInt(areaWidth - 30);
        image.setLayoutParams(params);
        image.setImageResource(R.mipmap.jvh);

        container.addView(image);
        animateFall(image, false);
    }

    // Lets the view fall by fallDistance; cached animators are kept per view
    public final void animateFall(View item, boolean cache) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(item, "translationY", 0, fallDistance);
        animator.setDuration(2800L);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new DropFallListener(this, item));
        // Only boxes pass true, and the map keeps their animators keyed by view.
        if (cache) animators.put(item, animator);
        animator.start();
    }

    public int getCloseRes() {
        // The tiers by prizeAmount are up to 1999, 2000 to 4999, then 5000 and up; for example,
        // 3000 picks the middle image.
        if (prizeAmount <= 1999) {
            return R.mipmap.dkw;
        } else if (prizeAmount <= 4999) {
            return R.mipmap.dky;
        } else {
            return R.mipmap.dkx;
        }
    }

    public int getOpenRes() {
        if (prizeAmount <= 1999) {
            return R.mipmap.dl0;
        } else if (prizeAmount <= 4999) {
            return R.mipmap.dl2;
        } else {
            return R.mipmap.dl1;
        }
    }

    public void setOnFirstClickedListener(RainCallback listener) {
        this.onFirstClickedListener = listener;
    }

    public void setOnRainStopListener(RainCallback listener) {
        this.onRainStopListener = listener;
    }

    public BoxRainView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.lt, this);
        container = findViewById(R.id.ddx);
        container.setOnClickListener(new MysteryBoxClickListener(this, 1));
    }

    /**
     * The class is inner rather than static, so it needs an outer view (view.new RainDrop) and
     * reads prizeAmount when it is created to pick its closed image.
     */
    public class RainDrop extends FrameLayout {
        public final View body;
        public final ImageView image;
        public View.OnClickListener clickListener;

        public RainDrop(Context context) {
            super(context);
            LayoutInflater.from(getContext()).inflate(R.layout.lh, this);
            body = findViewById(R.id.boxBottom);
            image = findViewById(R.id.boxTop);
            image.setImageResource(getCloseRes());
            body.setOnClickListener(new MysteryBoxClickListener(this, 0));
        }
    }
}
