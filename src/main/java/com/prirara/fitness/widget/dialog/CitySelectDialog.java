/*
 * Lets the user pick a province and then a city from two linked wheels, with optional default
 * codes for the first selection. Builder.create() inflates the layout, wires the cancel and OK
 * views to the stored listeners, leaves both wheels empty and makes background taps dismiss when
 * allowed. show() slides the content panel in and, only when that animation finishes, calls
 * init(), which attaches the wheel listeners and loads provinces from CityManager; until then
 * getSelectedCity() returns null. Picking a province rebuilds the city wheel and resets the
 * selection, while picking a city updates currentCity, which callers read through
 * getSelectedCity().
 */
package com.prirara.fitness.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.prirara.fitness.R;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.util.animation.AnimationUtils;
import com.prirara.fitness.util.city.CityManager;

import java.util.ArrayList;

public class CitySelectDialog extends Dialog {
    protected View contentContainer;
    private WheelPicker provinceWheel;
    private WheelPicker cityWheel;

    private ArrayList<CityManager.Province> provinceArrayList;
    private ArrayList<CityManager.City> cityArrayList;
    /**
     * Set on the first renderCityList() call; after that every city list, including one reloaded
     * by a later show(), starts at position 0 instead of at defaultCityCode.
     */
    private boolean hasInitToDefaultCity = false;
    /**
     * Zero or negative means no default province, and the first province is selected.
     */
    private int defaultProvinceCode;
    private int defaultCityCode;
    /**
     * Written by renderCityList() and the city wheel listener; stays null until init() has run.
     */
    private CityManager.City currentCity;
    private View background;
    private TextView positiveTextView;
    private OnDialogClickListener onNegativeButtonClickListener;
    private OnDialogClickListener onPositiveButtonClickListener;
    private TextView negativeTextView;

    private boolean isDismissing = false;
    /**
     * Kept here because the background view's click listener, set in create(), decides whether an
     * outside tap dismisses.
     */
    private boolean cancelOnTouchOutside = true;

    public CitySelectDialog(Context context) {
        super(context);
    }

    public CitySelectDialog(Context context, int theme) {
        super(context, theme);
    }

    protected CitySelectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        // Both the base Dialog and the local flag read by the background listener get the new
        // value.
        super.setCanceledOnTouchOutside(cancel);
        cancelOnTouchOutside = cancel;
    }

    /**
     * Returns null if called before the slide-in started by show() has finished, since the wheels
     * are only loaded then.
     */
    public CityManager.City getSelectedCity() {
        return currentCity;
    }

    /**
     * Runs after each slide-in ends; calling show() again attaches new listeners and reloads the
     * province list.
     */
    private void init() {
        provinceWheel.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {

            }

            @Override
            public void onWheelSelected(int i) {
                // i is a province wheel position, used directly as an index into
                // provinceArrayList.
                renderCityList(i);
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });

        cityWheel.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {

            }

            @Override
            public void onWheelSelected(int i) {
                // An out-of-range position only logs, leaving currentCity at its previous city.
                if (i <0 || cityArrayList == null || cityArrayList.size() <= i) {
                    Log.e("CitySelectDialog", "data error");
                }
                else {
                    currentCity = cityArrayList.get(i);
                }
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });

        initProvinceList();
    }

    private void initProvinceList() {
        provinceArrayList = CityManager.getProvinceList();
        ArrayList<String> provinceNameList = new ArrayList<>();
        // Wheel positions are used as indices into provinceArrayList, so these names must come in
        // the same order as that list.
        for (CityManager.Province province : CityManager.getProvinceList()) {
            provinceNameList.add(province.provinceName);
        }

        provinceWheel.setData(provinceNameList);
        int provincePosition = 0;
        // Linear search for the matching code; if none matches, the position stays 0. E.g. when
        // the default code equals the fourth province's code, the wheel starts at position 3.
        if (defaultProvinceCode > 0) {
            for (int i = 0; i < provinceArrayList.size(); i++) {
                if (defaultProvinceCode == provinceArrayList.get(i).code) {
                    provincePosition = i;
                    break;
                }
            }
        }

        provinceWheel.setSelectedItemPosition(provincePosition);

        // The city wheel is filled explicitly here for the initial province.
        renderCityList(provincePosition);
    }

    private void renderCityList(int provincePosition) {
        // A position past the end of the province list leaves the city wheel and currentCity
        // unchanged.
        if (provinceArrayList != null && provinceArrayList.size() > provincePosition) {
            cityArrayList = provinceArrayList.get(provincePosition).cityList;
            ArrayList<String> cityNameArrayList = new ArrayList<>();
            for (CityManager.City city : cityArrayList) {
                cityNameArrayList.add(city.cityName);
            }
            cityWheel.setData(cityNameArrayList);
            int cityPosition = 0;
            // Only the first render looks for defaultCityCode; e.g. if it matches the city at
            // index 5 the wheel moves there and currentCity becomes that city, and if nothing
            // matches the position stays 0.
            if (!hasInitToDefaultCity) {
                hasInitToDefaultCity = true;
                for (int i = 0; i < cityArrayList.size(); i ++) {
                    if (defaultCityCode == cityArrayList.get(i).code) {
                        cityPosition = i;
                        cityWheel.setSelectedItemPosition(cityPosition);
                        break;
                    }
                }
            }
            else {
                // Every later render puts the city wheel back at the first city.
                cityWheel.setSelectedItemPosition(0);
            }

            // Keeps the selection in step with the position chosen above, without waiting for a
            // city wheel event.
            currentCity = cityArrayList.get(cityPosition);
        }
    }

    @Override
    public void show() {
        super.show();
        // INVISIBLE keeps the panel measured, so its height can be read in the posted runnable.
        contentContainer.setVisibility(View.INVISIBLE);
        ThreadUtils.postUI(new Runnable() {
            @Override
            public void run() {
                int h = contentContainer.getHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
                // Starting from bottom margin -h, e.g. -500 for a 500-pixel panel, the margin
                // animates to 0 with a duration argument of 300.
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, h * -1);
                AnimationUtils.transformMargin(contentContainer, layoutParams.leftMargin, layoutParams.topMargin,
                        layoutParams.rightMargin, 0, 300, new AnimationUtils.AnimationCallback() {
                            @Override
                            public void onAnimationStart(View paramView) {
                                contentContainer.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationFinish(View paramView) {
                                // Wheel data and listeners are set up only after the panel has
                                // finished moving in.
                                init();
                            }

                            @Override
                            public void onAnimationUpdate(View paramView, float paramFloat) {
                            }
                        });
            }
        });
    }

    @Override
    public void dismiss() {
        // Only the first dismiss() starts the 200 ms slide-out. Later calls are ignored until
        // the window has closed and the flag is cleared.
        if (!isDismissing) {
            isDismissing = true;
            ThreadUtils.postUI(new Runnable() {
                @Override
                public void run() {
                    int h = contentContainer.getHeight();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
                    // Slides the panel back to bottom margin -h, and doDismiss() closes the window
                    // when that ends.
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
        // Clearing the flag after the window closes allows the next dismiss() to run its
        // animation.
        isDismissing = false;
    }

    public interface OnDialogClickListener {
        /**
         * Neither button dismisses the dialog on its own; the callback gets the dialog and the
         * tapped view and must call dismiss() itself if the dialog should close.
         */
        void onClick(CitySelectDialog dialogInterface, View which);
    }

    public static class Builder {
        private OnDialogClickListener onNegativeButtonClickListener;
        private OnDialogClickListener onPositiveButtonClickListener;
        private Context context;
        private int defaultProvinceCode;
        /**
         * Copied into the dialog by create(); left at 0 they select the first province and, for
         * the city, only a city whose code is 0.
         */
        private int defaultCityCode;


        public Builder setDefaultProvinceCode(int defaultProvinceCode) {
            this.defaultProvinceCode = defaultProvinceCode;
            return this;
        }

        public Builder setDefaultCityCode(int defaultCityCode) {
            this.defaultCityCode = defaultCityCode;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }
        
        public Builder setPositiveButton(OnDialogClickListener onClickListener) {
            this.onPositiveButtonClickListener = onClickListener;
            return this;
        }

        public Builder setNegativeButton(OnDialogClickListener onClickListener) {
            this.onNegativeButtonClickListener = onClickListener;
            return this;
        }

        public CitySelectDialog create() {
            // The dialog uses the platform's translucent theme without a title bar; the inflated
            // layout supplies its own background view.
            int defaultStyle = android.R.style.Theme_Translucent_NoTitleBar;
            View view  = LayoutInflater.from(context).inflate(R.layout.dialog_city_select, null);
            // create() sets the dialog's private fields directly, which the nested class is
            // allowed to do.
            final CitySelectDialog dialog = new CitySelectDialog(context, defaultStyle);
            dialog.setContentView(view);
            dialog.contentContainer = view.findViewById(R.id.content_container);
            dialog.negativeTextView = (TextView) view.findViewById(R.id.cancel_btn);
            dialog.onNegativeButtonClickListener = onNegativeButtonClickListener;
            dialog.onPositiveButtonClickListener = onPositiveButtonClickListener;
            dialog.defaultProvinceCode = defaultProvinceCode;
            dialog.defaultCityCode = defaultCityCode;
            dialog.negativeTextView = (TextView) view.findViewById(R.id.cancel_btn);
            // The cancel view forwards to the negative listener read from the dialog at tap time
            // and does nothing when none is set.
            dialog.negativeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog.onNegativeButtonClickListener != null) {
                        dialog.onNegativeButtonClickListener.onClick(dialog, view);
                    }
                }
            });
            dialog.positiveTextView = (TextView) view.findViewById(R.id.ok_btn);
            dialog.positiveTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog.onPositiveButtonClickListener != null) {
                        dialog.onPositiveButtonClickListener.onClick(dialog, view);
                    }
                }
            });
            dialog.provinceWheel = (WheelPicker) view.findViewById(R.id.province_wheel);
            dialog.provinceWheel.setCurved(false);
            // Both wheels start empty; real data arrives in init() after show().
            dialog.provinceWheel.setData(new ArrayList<String>());
            dialog.cityWheel = (WheelPicker) view.findViewById(R.id.city_wheel);
            dialog.cityWheel.setCurved(false);
            dialog.cityWheel.setData(new ArrayList<String>());

            dialog.background = view.findViewById(R.id.dialog_background);
            // Tapping the background dismisses only while cancelOnTouchOutside is true.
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
