/*
 * Shows a full-screen translucent menu built from a list of named items and reports which row was
 * tapped. The Builder inflates the layout, adds one row per item tagged with its index, and wires
 * every row to one proxy listener on the dialog. That listener maps the tag back to an item, calls
 * the client listener and then closes the dialog. Background taps close the dialog only while the
 * touch-outside flag is set.
 */
package com.prirara.fitness.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.fitness.R;

import java.util.ArrayList;

public class FitnessMenuDialog extends Dialog {

    private View background;

    public FitnessMenuDialog(Context context) {
        super(context);
    }

    public FitnessMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected FitnessMenuDialog(Context context, boolean cancelable,
                                DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * A menu entry: name becomes the row text, and data is never read by the dialog but is handed
     * back to the listener with the item.
     */
    public static class MenuItem {
        public String name;
        public Object data;

        public MenuItem(String name) {
            this(name, null);
        }

        public MenuItem(String name, Object data) {
            this.name = name;
            this.data = data;
        }

    }

    /**
     * The builder assigns its own list reference here, without copying it. The proxy listener
     * looks items up in this list at click time, so edits made to the list after create change
     * which item is reported, but the rows are not rebuilt.
     */
    public ArrayList<MenuItem> menuItems = new ArrayList<>();

    public static class Builder {

        private ArrayList<MenuItem> menuItems = new ArrayList<>();
        private Context context;
        private OnMenuItemClickListener onMenuItemClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMenuItems(ArrayList<MenuItem> menuItems) {
            this.menuItems = menuItems;
            return this;
        }

        public Builder setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
            this.onMenuItemClickListener = onMenuItemClickListener;
            return this;
        }

        /**
         * Each row's index matches its position in menuItems, which is how the proxy listener
         * resolves a click; for example, tapping the third row yields position 2.
         */
        public FitnessMenuDialog create() {
            int themeResId = android.R.style.Theme_Translucent_NoTitleBar;
            View contentView = LayoutInflater.from(context).inflate(R.layout.fitness_menu_dialog, null);
            final FitnessMenuDialog dialog = new FitnessMenuDialog(context, themeResId);
            dialog.setContentView(contentView);
            dialog.menuItems = menuItems;
            dialog.onMenuItemClickListener = onMenuItemClickListener;
            LinearLayout container = (LinearLayout) contentView.findViewById(R.id.container);
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            for (int i = 0; i < menuItems.size(); i++) {
                View menuItemView = layoutInflater.inflate(R.layout.view_menu_item, null);
                // the item position is read back by the proxy click listener
                menuItemView.setTag(i);
                TextView textView = (TextView) menuItemView.findViewById(R.id.menu_text);
                textView.setText(menuItems.get(i).name);
                menuItemView.setOnClickListener(dialog.onMenuItemProxyClickListener);
                container.addView(menuItemView);
            }
            dialog.background = contentView.findViewById(R.id.dialog_background);
            // The flag is read at tap time, so a call to setCanceledOnTouchOutside(false) made
            // after create still takes effect.
            dialog.background.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (dialog.cancelOnTouchOutside) {
                        dialog.dismiss();
                    }
                }
            });
            return dialog;
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        cancelOnTouchOutside = cancel;
    }

    /**
     * Defaults to true, so background taps close the menu unless this is turned off.
     */
    private boolean cancelOnTouchOutside = true;

    public interface OnMenuItemClickListener {
        void onClick(FitnessMenuDialog dialog, int position, MenuItem MenuItem);
    }

    OnMenuItemClickListener onMenuItemClickListener;

    /**
     * One instance is shared by every row. The bounds and null checks guard only the callback; the
     * dialog is dismissed after any row tap, even with no listener or an out-of-range position.
     */
    View.OnClickListener onMenuItemProxyClickListener = new View.OnClickListener() {


        @Override
        public void onClick(View v) {

            int position = (int) v.getTag();
            if (position >= 0 && position < menuItems.size() && onMenuItemClickListener != null) {
                onMenuItemClickListener.onClick(FitnessMenuDialog.this, position, menuItems.get(position));
            }
            dismiss();
        }
    };
}
