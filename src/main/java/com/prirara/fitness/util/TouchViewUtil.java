/*
 * Gives views a pressed look by swapping drawable resources while touched, and tests whether a
 * touch falls inside a view's visible area. setTouchState installs a listener that, on press and
 * on release or cancel, chooses how to apply the resource by view type: image for ImageView,
 * compound drawables through setTextViewDrawable for TextView, background otherwise. The listener
 * returns false, so the view's own click and touch handling still run.
 */
package com.prirara.fitness.util;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class TouchViewUtil {
	public static void setTouchState(final View view, final int normalResId,
			final int pressedResId) {
		if (view != null) {
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: {
						if (v instanceof ImageView) {
							((ImageView) v).setImageResource(pressedResId);
						} else if (v instanceof TextView) {
							setTextViewDrawable((TextView) v, pressedResId);
						} else {
							v.setBackgroundResource(pressedResId);
						}
						break;
					}
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL: {
						// The ImageView test comes first, and a Button, being a TextView, has its
						// compound drawables swapped rather than its background.
						if (v instanceof ImageView) {
							((ImageView) v).setImageResource(normalResId);
						} else if (v instanceof TextView) {
							setTextViewDrawable((TextView) v, normalResId);
						} else {
							v.setBackgroundResource(normalResId);
						}
						break;
					}
					}
					return false;
				}
			});
		}
	}

	private static void setTextViewDrawable(TextView textView, int resId) {
		if (textView != null) {
			Drawable[] drawables = textView.getCompoundDrawables();
			Drawable left = drawables[0];
			Drawable top = drawables[1];
			Drawable right = drawables[2];
			Drawable bottom = drawables[3];
			Drawable tempDrawable = textView.getResources().getDrawable(resId);
			// Only sides that already hold a drawable are replaced, all with the same new
			// drawable. A TextView with no compound drawables is therefore left unchanged.
			if (left != null) {
				left = tempDrawable;
			}
			if (top != null) {
				top = tempDrawable;
			}
			if (right != null) {
				right = tempDrawable;
			}
			if (bottom != null) {
				bottom = tempDrawable;
			}
			// The intrinsic-bounds setter sizes each drawable to its own natural dimensions.
			textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
		}
	}
	
	 public static boolean isTouchInView(View touchedView, MotionEvent motionEvent){
	 	Rect rect = new Rect();
     touchedView.getGlobalVisibleRect(rect);
     // The visible rectangle is compared against raw screen coordinates with inclusive edges, so a
     // touch exactly on the right or bottom edge counts as inside.
     if(motionEvent.getRawX()<rect.left||motionEvent.getRawX()>rect.right
             ||motionEvent.getRawY()<rect.top||motionEvent.getRawY()>rect.bottom){
     	return false;
     }
     return true;
	 }
}
