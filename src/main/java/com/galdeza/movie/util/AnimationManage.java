/*
 * Hands out preset view animations from one lazily created shared instance, which also listens to
 * most of them. Each listened animation is added to a running list when it starts and removed when
 * it ends, so allAnimationEnd can report when none is still playing.
 */
package com.galdeza.movie.util;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds preset animations and keeps track of the ones currently running.
 */
public class AnimationManage implements Animation.AnimationListener {
	/**
	 * Type codes for getAnimation; any other value falls to the default 500 ms fade-in.
	 */
	public static final int INSERT = 4097;
	public static final int DEEPEN = 4098;
	public static final int MARQUEE = 4099;
	protected static AnimationManage animationManage;
	/**
	 * Holds animations between their start and end callbacks; only animations built with this
	 * object as listener are ever added.
	 */
	protected List<Animation> runningAnimations;
	protected double length = 0.0D;

	protected AnimationManage() {
		runningAnimations = new ArrayList<Animation>();
	}

	public static AnimationManage getInstances() {
		if (animationManage == null)
			animationManage = new AnimationManage();
		return animationManage;
	}

	public Animation getAnimation(int type) {
		Animation animation;
		switch (type) {
		case INSERT:
			// Shrinks both axes from full size to 8/9 (about 0.889); no pivot is given, so it
			// scales toward the view's top-left corner.
			animation = new ScaleAnimation(1.0F, 8 / 9F, 1.0F, 8 / 9F);
			animation.setDuration(1000L);
			animation.setInterpolator(new DecelerateInterpolator(0.5F));
			break;
		case DEEPEN:
			animation = new AlphaAnimation(0.0F, 1.0F);
			animation.setDuration(500L);
			animation.setInterpolator(new AccelerateInterpolator(0.5F));
			break;
		case MARQUEE:
			// endless scroll, returned without the tracking listener
			animation = new TranslateAnimation(480.0F, -480.0F, 0.0F, 0.0F);
			// 15 * 1200 = 18000 ms per pass, covering 960 px from +480 to -480 on x.
			animation.setDuration(15 * 1200);
			animation.setStartOffset(0L);
			animation.setRepeatMode(Animation.RESTART);
			animation.setRepeatCount(Animation.INFINITE);
			animation.setInterpolator(new DecelerateInterpolator(0.5F));
			animation.setStartOffset(100L);
			return animation;
		default:
			animation = new AlphaAnimation(0.0F, 1.0F);
			animation.setDuration(500L);
			break;
		}
		// Shared 100 ms delay and tracking listener for INSERT, DEEPEN and the default case.
		animation.setStartOffset(100L);
		animation.setAnimationListener(this);
		return animation;
	}

	protected boolean allAnimationEnd() {
		// Also true before anything has started, since the list starts empty.
		return runningAnimations.size() <= 0;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// List.remove(Object) drops the first entry equal to the finished animation.
		runningAnimations.remove(animation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		runningAnimations.add(animation);
	}
}
