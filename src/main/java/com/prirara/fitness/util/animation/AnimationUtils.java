/*
 * Animates view scale, margins and rotation by driving a 0-to-1 ValueAnimator and, on each frame,
 * interpolating from a start value toward a target. Fading uses a view AlphaAnimation instead. The
 * value-animator methods share the AnimationCallback contract: onAnimationStart runs right after
 * start(), onAnimationUpdate runs every frame with the eased fraction, and onAnimationFinish runs
 * on the frame where the fraction reaches 1. Each call creates a fresh animator and cancels none
 * already running on the same view, so overlapping calls write the same properties.
 */
package com.prirara.fitness.util.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

public class AnimationUtils {
	/**
	 * The percent passed to onAnimationUpdate is the eased fraction, which for the overshoot
	 * variants goes above 1 before settling back.
	 */
	public static interface AnimationCallback{
		public void onAnimationStart(View animateView); 
		public void onAnimationUpdate(View animatView,float percent);
		public void onAnimationFinish(View animatView);
	}
	public static void zoom(final View view,final float origin,final float target,
			final long duration,final AnimationCallback callback){
		// This short overload always enables the overshoot spring.
		zoom(view, origin, target, duration, callback, true);
	}
	public static void zoom(final View view,final float origin,final float target,
			final long duration,final AnimationCallback callback,final boolean needSpring){
		ValueAnimator valueAnimator=ValueAnimator.ofFloat(0f,1f);
		valueAnimator.setDuration(duration);
		valueAnimator.setInterpolator(new DecelerateInterpolator());
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float percent=(Float) animation.getAnimatedValue();
				// Two easings stack here. The animator's DecelerateInterpolator shapes the raw
				// fraction, and OvershootInterpolator then carries it past 1 before it returns, so
				// the scale briefly exceeds the target. With needSpring false, the decelerated
				// fraction is used directly.
				if(needSpring){
					OvershootInterpolator overshootInterpolator=new OvershootInterpolator();
					percent=overshootInterpolator.getInterpolation(percent);
				}
				// With origin 0.5, target 1.0 and percent 0.5, the scale is 0.75, applied equally
				// to both axes.
				float cur=origin+(target-origin)*percent;
				view.setScaleX(cur);
				view.setScaleY(cur);
				if(callback!=null){
					callback.onAnimationUpdate(view, percent);
					// Fires once, on the frame where the animator's own value reaches 1, so
					// overshoot frames do not trigger it.
					if((Float) animation.getAnimatedValue()>=1){
						callback.onAnimationFinish(view);
					}
				}
			}
		});
		valueAnimator.start();
		if(callback!=null){
			callback.onAnimationStart(view);
		}
	}
	public static void zoomWithTransparent(final View view,final float origin,final float target,final long duration,final AnimationCallback callback){
		// Behaves like the spring zoom, always applying the overshoot; only scale changes here and
		// alpha is never touched.
		ValueAnimator valueAnimator=ValueAnimator.ofFloat(0f,1f);
		valueAnimator.setDuration(duration);
		valueAnimator.setInterpolator(new DecelerateInterpolator());
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float percent=(Float) animation.getAnimatedValue();
				OvershootInterpolator overshootInterpolator=new OvershootInterpolator();
				percent=overshootInterpolator.getInterpolation(percent);
				float cur=origin+(target-origin)*percent;
				view.setScaleX(cur);
				view.setScaleY(cur);
				if(callback!=null){
					callback.onAnimationUpdate(view, percent);
					if((Float) animation.getAnimatedValue()>=1){
						callback.onAnimationFinish(view);
					}
				}
			}
		});
		valueAnimator.start();
		if(callback!=null){
			callback.onAnimationStart(view);
		}
	}
	
	/***
	 * 变换view的外边距
	 */
	public static void transformMargin(final View view, final int expectLeftMargin,
			final int expectTopMargin, final int expectRightMargin,
			final int expectBottomMargin, final long duration,final AnimationCallback callback) {
		// The cast requires MarginLayoutParams, otherwise it throws ClassCastException. The same
		// params object is changed and reassigned on every frame, and setLayoutParams requests a
		// new layout each time.
		final ViewGroup.MarginLayoutParams originLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
		valueAnimator.setDuration(duration);
		// The start margins are captured once, before the animator runs, so each frame
		// interpolates from them rather than from the previous frame.
		final int oriMarginLeft = originLayoutParams.leftMargin;
		final int oriMarginTop = originLayoutParams.topMargin;
		final int oriMarginRight = originLayoutParams.rightMargin;
		final int oriMarginBottom = originLayoutParams.bottomMargin;
		valueAnimator.setInterpolator(new DecelerateInterpolator());
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float percent = (Float) animation.getAnimatedValue();
				AccelerateInterpolator overshootInterpolator = new AccelerateInterpolator();
				// AccelerateInterpolator is applied on top of the decelerated fraction. Both map 0
				// to 0 and 1 to 1, so the final margins land exactly on the targets.
				percent = overshootInterpolator.getInterpolation(percent);
				float curMarginLeft = oriMarginLeft + (expectLeftMargin - oriMarginLeft) * percent;
				float curMarginTop = oriMarginTop + (expectTopMargin - oriMarginTop) * percent;
				float curMarginRight = oriMarginRight + (expectRightMargin - oriMarginRight) * percent;
				float curMarginBottom = oriMarginBottom + (expectBottomMargin - oriMarginBottom) * percent;
				// The casts truncate: a left margin going from 0 to 100 at percent 0.333 becomes
				// 33.
				originLayoutParams.setMargins((int) curMarginLeft, (int) curMarginTop,
						(int) curMarginRight, (int) curMarginBottom);
				view.setLayoutParams(originLayoutParams);
				if (callback != null) {
					callback.onAnimationUpdate(view, percent);
					if (percent >= 1) {
						callback.onAnimationFinish(view);
					}
				}
			}
		});
		valueAnimator.start();
		if (callback != null) {
			callback.onAnimationStart(view);
		}
	}
	
	/***
	 * 旋转View
	 */
	public static void rotate(final View view,final float oriRotation,final float expectRotation,final long duration,final AnimationCallback callback) {
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
		valueAnimator.setDuration(duration);
		valueAnimator.setInterpolator(new DecelerateInterpolator());
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float percent = (Float) animation.getAnimatedValue();
				AccelerateInterpolator overshootInterpolator = new AccelerateInterpolator();
				percent = overshootInterpolator.getInterpolation(percent);
				// Rotating from 0 to 180 degrees at percent 0.25 gives 45.
				float currentRotation = oriRotation + (expectRotation - oriRotation) * percent;
				view.setRotation(currentRotation);
				if (callback != null) {
					callback.onAnimationUpdate(view, percent);
					if (percent >= 1) {
						callback.onAnimationFinish(view);
					}
				}
			}
		});
		valueAnimator.start();
		if (callback != null) {
			callback.onAnimationStart(view);
		}
	}
	
	/**
	 * 透明度持续变化
	 */
	public static void fade(View animateView, float fromAlpha, float toAlpha, long duration) {
		fade(animateView, fromAlpha, toAlpha, duration, null);
	}

	/**
	 * 透明度持续变化
	 */
	public static void fade(View animateView, float fromAlpha, float toAlpha, long duration,
			Animation.AnimationListener listener) {
		// Any running view animation is cleared first, so this fade replaces it. AlphaAnimation
		// changes only the drawn alpha, and without setFillAfter the view shows its own alpha
		// again after the fade ends.
		animateView.clearAnimation();
		AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		alphaAnimation.setInterpolator(new DecelerateInterpolator());
		alphaAnimation.setDuration(duration);
		// The short overload passes null here, so no listener is attached.
		alphaAnimation.setAnimationListener(listener);
		animateView.startAnimation(alphaAnimation);
	}
}
