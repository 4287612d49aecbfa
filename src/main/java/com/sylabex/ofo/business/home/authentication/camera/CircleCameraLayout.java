/*
 * Container layout that reads a circle diameter and border width from XML and, once built,
 * schedules a task on a timer with a 5 ms delay. The timer and task follow the window: detaching
 * cancels both and drops the timer. Attaching again builds a new timer and reschedules if a task
 * is still held.
 */
package com.sylabex.ofo.business.home.authentication.camera;

import app.threads.NamedTimer;


import app.callbacks.BaseFragment2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.thinkingdata.android.ScreenTimerTask;

import java.util.TimerTask;

public class CircleCameraLayout extends RelativeLayout {
    public final Context context;
    public int circleDiameter = 0;
    public int borderWidth = 0;
    public CameraPreview cameraPreview;
    public NamedTimer timer;
    public TimerTask scheduledTask;
    public final BaseFragment2 callback = new BaseFragment2(this, 2);

    public CircleCameraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        timer = new NamedTimer("\u200bcom.sylabex.ofo.business.home.authentication.camera.CircleCameraLayout");

        if (attrs != null) {
            // The attribute at index 2 gives circleDiameter (default -2 px) and index 0 gives
            // borderWidth (default 5 px). getDimension returns pixels, which are truncated to int.
            TypedArray arr = context.obtainStyledAttributes(attrs, com.sylabex.ofo.R.styleable.CircleCameraLayout, -1, -1);
            this.circleDiameter = (int)arr.getDimension(2, -2.0F);
            this.borderWidth = (int)arr.getDimension(0, 5.0F);
            arr.recycle();
        }

        this.scheduleTask();
    }

    public final void scheduleTask() {
        // A new task object is built on each call because a java.util.TimerTask can be scheduled
        // only once.
        this.scheduledTask = new ScreenTimerTask(this, 2);
        if (this.timer != null) {
            this.timer.schedule(this.scheduledTask, 5L);
        }
    }

    public void setCameraPreview(CameraPreview previewView) {
        this.cameraPreview = previewView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.timer == null) {
            this.timer = new NamedTimer("\u200bcom.sylabex.ofo.business.home.authentication.camera.CircleCameraLayout");
            if (this.scheduledTask != null) {
                this.scheduleTask();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (this.timer != null) {
            // cancel() returns true only if the task had not run yet. In that case the reference
            // is kept so the next attach reschedules it; a task that already ran is dropped and
            // does not run again.
            if (this.scheduledTask != null && !this.scheduledTask.cancel()) {
                this.scheduledTask = null;
            }
            this.timer.cancel();
            this.timer = null;
        }
        super.onDetachedFromWindow();
    }
}
