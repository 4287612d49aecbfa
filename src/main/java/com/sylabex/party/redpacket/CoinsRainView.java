/*
 * Runs a falling rain of coin images and openable boxes inside a container. addCoin takes an
 * ImageView from imagePool or creates one, places it just above the top edge, and animateFall
 * drops it by rainHeight. FallEndListener removes each landed view and returns it to its pool.
 * When the container empties, it reports openCount, or -1 if no box was opened, to
 * rainStopListener. openDrop counts each box tap, tells firstClickListener about the first one,
 * and shows the open artwork chosen by coinAmount.
 */
package com.sylabex.party.redpacket;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.Random;

public class CoinsRainView extends FrameLayout {

    /**
     * Parent of every falling view. FallEndListener treats its child count reaching 0 as the end
     * of the rain.
     */
    public final FrameLayout container;
    /**
     * Boxes opened so far. openDrop increments it, and it is passed to rainStopListener at the
     * end.
     */
    public int openCount = 0;
    public int clickCount = 0;
    /** Drops added so far; CoinsRainRunnable stops adding after 35. */
    public int dropCount = 0;
    /** Set once the rain area itself is tapped. */
    public boolean clicked = false;
    public boolean hasOpened = false;
    public RainCallback firstClickListener;
    public RainCallback rainStopListener;
    /**
     * Distance each view falls, used as the final translationY of the animation.
     */
    public int rainHeight;
    /**
     * Must be above 30, because addCoin passes viewWidth - 30 to Random.nextInt, which needs a
     * positive bound.
     */
    public int viewWidth;
    public Random random;
    /**
     * Landed boxes and coin images are kept here for reuse instead of being rebuilt.
     */
    public final LinkedList<RainDrop> dropPool = new LinkedList<>();
    public final LinkedList<ImageView> imagePool = new LinkedList<>();
    /**
     * Picks the artwork tier: 5000 or more, 1500 to 4999, or below 1500.
     */
    public int coinAmount = 0;

    public CoinsRainView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(2131559602, this);
        container = findViewById(R.id.containerFl);
        container.setOnClickListener(new RedPacketClickListener(this, 1));
    }

    // Opens the clicked drop's box; the first opening is reported to the first-click listener.
    public static void openDrop(CoinsRainView view, RainDrop drop) {
        // openCount goes from 0 to 1 on the first tap. Only that tap reaches firstClickListener,
        // which receives a count of 1.
        int count = view.openCount + 1;
        view.openCount = count;
        if (count == 1) {
            RainCallback callback = view.firstClickListener;
            if (callback != null) {
                callback.onCount(count);
            }
        }
        view.hasOpened = true;
        drop.image.setImageResource(view.getOpenBoxRes());
    }

    public static int getCloseBoxResFor(CoinsRainView view) {
        return view.getCloseBoxRes();
    }

    public class RainDrop extends FrameLayout {
        public final ImageView image;
        public View.OnClickListener clickListener;
        public final View clickTarget;

        public RainDrop(Context context) {
            super(context);
            LayoutInflater.from(getContext()).inflate(2131559603, this);
            clickTarget = findViewById(R.id.clickTarget);
            image = findViewById(R.id.image);
            // Starts closed, using the tier for coinAmount at the time the drop is created.
            image.setImageResource(getCloseBoxRes());
            clickTarget.setOnClickListener(new RedPacketClickListener(this, 0));
        }

    }

    private int getCloseBoxRes() {
       // For example, a coinAmount of 2000 fails the 5000 test and passes the 1500 test, so it
       // takes the middle resource.
       return coinAmount >= 5000 ? 2131690489 :
               coinAmount >= 1500 ? 2131690490 : 2131690488;
    }

    private int getOpenBoxRes() {
        return coinAmount >= 5000 ? 2131690492 :
                coinAmount >= 1500 ? 2131690493 : 2131690491;
    }

    public final void addCoin() {
        ImageView view;
        if (imagePool.isEmpty()) {
            view = new ImageView(getContext());
        } else {
            // A reused view keeps the translationY it landed with, but animateFall restarts it
            // from 0.
            view = imagePool.poll();

        }
        // New params on every call, so a reused view does not keep its old margins.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int startTop = -90*3;
        int topRandom = 45*3;
        // nextInt(135) - 270 gives a top margin from -270 to -136, so each coin starts above the
        // container's top edge.
        layoutParams.topMargin = random.nextInt(topRandom) + startTop;
        // The left margin ranges from 0 to viewWidth - 31.
        layoutParams.leftMargin = random.nextInt(viewWidth - 10*3);
        view.setLayoutParams(layoutParams);
        view.setImageResource(2131690494);
        container.addView(view);
        animateFall(view);
    }

    public final void animateFall(View view) {
        // Moves the view from 0 to rainHeight over 2800 ms, speeding up as it falls. Its own
        // FallEndListener then removes and recycles that view.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,
                "translationY", 0, rainHeight);
        objectAnimator.setDuration(2800);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        FallEndListener listener = new FallEndListener(this, view);
        objectAnimator.addListener(listener);
        objectAnimator.start();
    }

    public void setOnFirstClickedListener(RainCallback callback) {
        this.firstClickListener = callback;
    }

    public void setOnRainStopListener(RainCallback listener) {
        this.rainStopListener = listener;
    }
}
