/*
 * Shows a list of text actions with an optional title and a cancel button, and reports which one
 * was tapped. Builder.create() inflates the layout, sets the title's visibility, then calls
 * init(), which adds one inflated row per item, tags each row's text view with its index and keeps
 * the item in itemMap under that same index. Every tap goes to onClick(), which tells apart the
 * cancel button, the full-screen container and an item row by view id, calls the listener and
 * dismisses. show() and dismiss() move the content panel by animating its bottom margin between
 * minus its own height and zero, and the window closes only when the slide-out ends.
 */
package com.prirara.fitness.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.util.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ActionSheetDialog extends Dialog implements View.OnClickListener {
    protected View parentContainer;
    protected View contentContainer;
	protected LinearLayout contentLayout;
	protected TextView cancelView;
	protected OnClickListener outerOnCLickListener;
	/**
	 * Keys are row positions 0..n-1 assigned in init(); onClick() reads the same position back
	 * from the row's tag to find the item.
	 */
	protected HashMap<Integer, ActionSheetItem> itemMap = new HashMap<Integer, ActionSheetDialog.ActionSheetItem>();
	protected TextView titleTextView;
    private boolean isDismissing = false;
    /**
     * Read only when the full-screen container is tapped; defaults to true, so such a tap
     * dismisses.
     */
    private boolean mIsCancelableOutside = true;
	
	public ActionSheetDialog(Context context) {
		super(context, R.style.common_dialog_no_animate);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Filling the whole screen lets the container view receive taps around the content panel,
		// which onClick() treats as an outside tap.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}
	
	@Override
	public void onClick(View v) {
	    int id = v.getId();
		// Cancel notifies the listener before dismissing, so the callback runs while the sheet is
		// still on screen.
		if (id==R.id.actionsheet_cancel) {
		    if (outerOnCLickListener!=null) {
                outerOnCLickListener.onCancelClick();
            }
			dismiss();
		}
		else if (id == R.id.container) {
		    if (mIsCancelableOutside) {
                dismiss();
            }
		}
		else if (id == R.id.action_sheet_item_text) {
		    // The tag is the Integer index set in init(), which is also the itemMap key; e.g.
		    // tapping the third row yields position 2 and the third item.
		    int position = (Integer) v.getTag();
		    ActionSheetItem actionSheetItem = itemMap.get(position);
		    if (outerOnCLickListener!=null) {
                outerOnCLickListener.onItemClick(position, actionSheetItem);
            }
		    dismiss();
		}
	}

    @Override
    public void show() {
        super.show();
        showAnimation();
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancelable) {
        // Only the local flag changes; super is not called, so the base Dialog's own outside-touch
        // setting keeps whatever it had.
        mIsCancelableOutside = cancelable;
    }

    @Override
    public void dismiss() {
        // Only the first dismiss() starts the slide-out. Later calls do nothing until doDismiss()
        // clears isDismissing once the window has closed.
        if (!isDismissing) {
            isDismissing = true;
            ThreadUtils.postUI(new Runnable() {
                @Override
                public void run() {
                    // The target bottom margin is minus the panel height, e.g. a 300-pixel panel
                    // animates to -300 with a duration argument of 200, and doDismiss() runs when
                    // that ends.
                    int h = contentContainer.getHeight();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
                    AnimationUtils.transformMargin(contentContainer, layoutParams.leftMargin, layoutParams.topMargin,
                            layoutParams.rightMargin, h*-1, 200, new AnimationUtils.AnimationCallback() {
                                @Override
                                public void onAnimationStart(View paramView) {
                                    contentContainer.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationFinish(View paramView) {
                                    doDismiss();
                                }

                                @Override
                                public void onAnimationUpdate(View paramView, float paramFloat) {
                                }
                            });
                }
            });
        }
    }

    private void doDismiss() {
        super.dismiss();
        // Clearing the flag after the window closes lets a later dismiss() on a reshown dialog
        // start a new slide-out.
        isDismissing = false;
    }

    private void showAnimation() {
        // INVISIBLE rather than GONE keeps the panel in layout, so getHeight() below returns its
        // real height while it is not yet drawn.
        contentContainer.setVisibility(View.INVISIBLE);
        ThreadUtils.postUI(new Runnable() {
            @Override
            public void run() {
                int h = contentContainer.getHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
                // The panel is first moved to margin -h, its start position, then animated back to
                // bottom margin 0 with a duration argument of 300.
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin,
                        layoutParams.rightMargin, h * -1);
                AnimationUtils.transformMargin(contentContainer, layoutParams.leftMargin,
                                layoutParams.topMargin,
                        layoutParams.rightMargin, 0, 300, new AnimationUtils.AnimationCallback() {
                            @Override
                            public void onAnimationStart(View paramView) {
                                contentContainer.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationFinish(View paramView) {

                            }

                            @Override
                            public void onAnimationUpdate(View paramView, float paramFloat) {
                            }
                        });
            }
        });
    }

    /**
     * Needs setContentView() called first so the findViewById() lookups succeed, and the title's
     * visibility already set; items must not be null, while a null listener only means taps
     * dismiss without a callback.
     */
    protected void init(ArrayList<ActionSheetItem> items, OnClickListener listener){
		this.outerOnCLickListener = listener;
		parentContainer = findViewById(R.id.container);
		contentContainer = findViewById(R.id.content_container);
		contentLayout = (LinearLayout)(this.findViewById(R.id.actionsheet_content));
		cancelView = (TextView)findViewById(R.id.actionsheet_cancel);
		titleTextView = (TextView) findViewById(R.id.action_sheet_title_text);
		parentContainer.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for(int i=0;i<items.size();i++){
			ActionSheetItem actionSheetItem = items.get(i);
			itemMap.put(i, actionSheetItem);
			View view = inflater.inflate(R.layout.action_sheet_item, null);
			// Without a visible title the first row has nothing above it, so its divider is
			// hidden; every later row keeps its divider.
			if (titleTextView.getVisibility() != View.VISIBLE && i==0) {
			    view.findViewById(R.id.divider).setVisibility(View.GONE);
            }

			TextView actionSheetItemTextView = (TextView) view.findViewById(R.id.action_sheet_item_text);
			actionSheetItemTextView.setText(actionSheetItem.name);
			actionSheetItemTextView.setTag(i);
			actionSheetItemTextView.setOnClickListener(this);
			contentLayout.addView(view);
		}
	}

	/**
	 * name is the row text; data is not read by the dialog and is handed back in onItemClick(),
	 * null when the one-argument constructor is used.
	 */
	public static class ActionSheetItem{
		public ActionSheetItem(String name) {
			this(name, null);
		}
		public ActionSheetItem(String name, Object data){
			this.name = name;
			this.data = data;
		}
		
		public String name;
		public Object data;
	}
	
	
	public static class Builder{
		
		public ArrayList<ActionSheetItem> actionSheetItems;
		public String negativeText;
		private Context context;
		private OnClickListener onClickListener;
		private String title;
		
		public Builder(Context context) {
			this.context = context;
		}
		
		public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
		
		public Builder setActionSheetItems(ArrayList<ActionSheetItem> actionSheetItems) {
			this.actionSheetItems = actionSheetItems;
			return this;
		}
		
		public Builder setNegativeText(String negativeButtonText) {
			this.negativeText = negativeButtonText;
			return this;
		}
		
		public Builder setOnClickListener(OnClickListener onClickListener) {
			this.onClickListener = onClickListener;
			return this;
		}
		
		/**
		 * Order matters: content view first so init() can find views, and the cancel text last
		 * because cancelView is only assigned inside init().
		 */
		public ActionSheetDialog create() {
			ActionSheetDialog actionSheetDialog = new ActionSheetDialog(context);
			View layout = LayoutInflater.from(context).inflate(R.layout.dialog_actionsheet, null);
			actionSheetDialog.setContentView(layout);

			// The title's visibility is set before init(), which reads it for the first row's divider.
			TextView titleView = (TextView) layout.findViewById(R.id.action_sheet_title_text);
			if (TextUtils.isEmpty(title)) {
	            titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
			actionSheetDialog.init(actionSheetItems, onClickListener);
			
			actionSheetDialog.cancelView.setText(negativeText);
			return actionSheetDialog;
		}
	}
	
	/**
	 * onCancelClick() fires only for the cancel button; outside taps dismiss without any callback.
	 */
	public interface OnClickListener{
		public void onItemClick(int pos, ActionSheetItem actionSheetItem);
		public void onCancelClick();
	}
}
