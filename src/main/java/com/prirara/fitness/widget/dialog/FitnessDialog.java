/*
 * Shows a message dialog with an optional title, content text and up to two buttons, all
 * configured through Builder. create() inflates the layout and hides each of the title, content
 * and buttons whose text is null or empty, attaching a click handler only to buttons that stay
 * visible. The negative button dismisses before calling its listener, while the positive button
 * only calls its listener, leaving dismissal to it. Taps on the layout's background view dismiss
 * the dialog while cancelOnTouchOutside is true.
 */
package com.prirara.fitness.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prirara.fitness.R;

public class FitnessDialog extends Dialog {
    private TextView titleTextView;
    private TextView contentTextView;
    private View background;
    private TextView positiveTextView;
    private TextView negativeTextView;

    /**
     * Read by the background view's click handler created in Builder.create(); defaults to true.
     */
    private boolean cancelOnTouchOutside = true;

    public FitnessDialog(Context context) {
        super(context);
    }

    public FitnessDialog(Context context, int theme) {
        super(context, theme);
    }

    protected FitnessDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        // Updates both the base Dialog and the flag that the background handler checks.
        super.setCanceledOnTouchOutside(cancel);
        cancelOnTouchOutside = cancel;
    }

    public interface OnDialogClickListener {
        void onClick(FitnessDialog dialog, View which);
    }

    public static class Builder {
        private String title;
        private String content;
        public String negativeText;
        public String positiveText;
        private Context context;
        public OnDialogClickListener onNegativeButtonClickListener;
        public OnDialogClickListener onPositiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * A null or empty text hides the button in create(), and its listener is never attached
         * even when one is given here.
         */
        public Builder setPositiveButton(String positiveButtonText, OnDialogClickListener onClickListener) {
            positiveText = positiveButtonText;
            onPositiveButtonClickListener = onClickListener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, OnDialogClickListener onClickListener) {
            this.negativeText = negativeButtonText;
            this.onNegativeButtonClickListener = onClickListener;
            return this;
        }

        public FitnessDialog create() {
            // The platform's translucent theme without a title bar; the inflated layout provides
            // the visible panel and the background view.
            int defaultStyle = android.R.style.Theme_Translucent_NoTitleBar;
            View view  = LayoutInflater.from(context).inflate(R.layout.fitness_dialog, null);
            final FitnessDialog dialog = new FitnessDialog(context, defaultStyle);
            dialog.setContentView(view);
            dialog.titleTextView = (TextView) view.findViewById(R.id.dialog_title);
            dialog.contentTextView = (TextView) view.findViewById(R.id.dialog_content);
            dialog.negativeTextView = (TextView) view.findViewById(R.id.dialog_negative_text);
            dialog.positiveTextView = (TextView) view.findViewById(R.id.dialog_positive_text);
            dialog.background = view.findViewById(R.id.dialog_background);

            // TextUtils.isEmpty() is true for both null and an empty string, so either hides the
            // button.
            if (!TextUtils.isEmpty(negativeText)) {
                dialog.negativeTextView.setText(negativeText);
                dialog.negativeTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissal comes first, so the listener runs after dismiss() has been
                        // called; the listener itself may be null.
                        dialog.dismiss();
                        if (onNegativeButtonClickListener != null) {
                            onNegativeButtonClickListener.onClick(dialog, view);
                        }
                    }
                });
            }
            else {
                dialog.negativeTextView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(positiveText)) {
                dialog.positiveTextView.setText(positiveText);
                dialog.positiveTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No dismiss() here; the positive listener decides whether the dialog
                        // closes.
                        if (onPositiveButtonClickListener != null) {
                            onPositiveButtonClickListener.onClick(dialog, view);
                        }
                    }
                });
            }
            else {
                dialog.positiveTextView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(title)) {
                dialog.titleTextView.setText(title);
            } else {
                // A missing title is set to GONE, so it takes no space in the layout.
                dialog.titleTextView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(content)) {
                dialog.contentTextView.setText(content);
            } else {
                dialog.contentTextView.setVisibility(View.GONE);
            }

            // This handler, not the base Dialog, is what closes the dialog on background taps.
            dialog.background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog.cancelOnTouchOutside) {
                        dialog.dismiss();
                    }
                }
            });
            return dialog;
        }
    }
}
