/*
 * A reusable title bar inflated from view_title_bar. It offers a left button, a right image button
 * and a right text button, a title that is either text or an image, a divider and a loading
 * indicator. The three buttons send clicks to onClick, which routes them by view id to the current
 * OnTitleBarButtonClickListener. Unless a listener is set, a left click finishes the activity
 * given to setActivity, and a right click does nothing. setCustomView hides the standard container
 * and stacks the caller's view inside this FrameLayout.
 */
package com.prirara.fitness.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.fitness.R;
import com.prirara.fitness.util.TouchViewUtil;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private ImageView titleImage;
    private TextView title;
    private RelativeLayout container;
    private TextView leftBtn;
    private TextView rightButton;
    private ImageView rightImg;
    private View titlebarDivider;
    private View mLoadingView;
    /**
     * Only used by the default listener; if it is never set, the left button does nothing.
     */
    private Activity activity;
    private View background;

    /**
     * Both right-side buttons, the image and the text, report through onRightButtonClick.
     */
    public interface OnTitleBarButtonClickListener{
        public void onLeftButtonClick();
        public void onRightButtonClick();
    }

    public TitleBar(Context context) {
        super(context);
        initView();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView(){
        // Passing this as the root attaches the layout's contents directly to the bar, so later
        // findViewById calls search them.
        inflate(getContext(), R.layout.view_title_bar, this);
        container = (RelativeLayout)findViewById(R.id.rl_container);
        background = findViewById(R.id.background);
        leftBtn = (TextView)findViewById(R.id.btn_left);
        rightImg = (ImageView)findViewById(R.id.btn_right_img);
        titleImage = (ImageView)findViewById(R.id.tv_title_image);
        rightButton = (TextView)findViewById(R.id.btn_right_txt);
        leftBtn.setOnClickListener(this);
        rightImg.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        title = (TextView)findViewById(R.id.tv_title);
        titlebarDivider = findViewById(R.id.titlebar_divider);
        mLoadingView = findViewById(R.id.titlebar_loading);
        // The loading indicator starts hidden; showLoadingView and dismissLoadingView toggle it.
        mLoadingView.setVisibility(GONE);

        // Passes a normal and a pressed drawable for the left button to TouchViewUtil.
        TouchViewUtil.setTouchState(leftBtn, R.drawable.back_red, R.drawable.back_red_pressed);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public TextView getTitle(){
        return title;
    }

    /**
     * The text title and the title image are mutually exclusive; setting one hides the other.
     */
    public void setTitle(int resId){
        title.setText(resId);
        title.setVisibility(View.VISIBLE);
        titleImage.setVisibility(View.GONE);
    }

    public void setTitle(String message){
        title.setText(message);
        title.setVisibility(View.VISIBLE);
        titleImage.setVisibility(View.GONE);
    }

    public void setTitleImage(int resource){
        titleImage.setImageResource(resource);
        title.setVisibility(View.GONE);
        titleImage.setVisibility(View.VISIBLE);
    }

    public void showDivider() {
        titlebarDivider.setVisibility(View.VISIBLE);
    }

    public void hideDivider() {
        titlebarDivider.setVisibility(View.GONE);
    }

    public void setTitleTextSize(float textSize) {
        title.setTextSize(textSize);
    }

    public void setTitleColor(int titleColor) {
        title.setTextColor(titleColor);
    }

    /**
     * Despite the name, the left button is a TextView.
     */
    public TextView getLeftImgButton(){
        return leftBtn;
    }

    public TextView getRightTxtButton(){
        return rightButton;
    }

    public ImageView getRightImgButton(){
        return rightImg;
    }

    public void showLoadingView(){
        mLoadingView.setVisibility(VISIBLE);
    }

    public void dismissLoadingView(){
        mLoadingView.setVisibility(GONE);
    }

    /**
     * The standard container is hidden rather than removed, and the custom view is added on top of
     * the existing children in this FrameLayout.
     */
    public void setCustomView(View view){
        container.setVisibility(GONE);
        addView(view);
    }

    /**
     * Inflates the resource straight into the bar, the same way as the view overload.
     */
    public void setCustomView(int resId){
        container.setVisibility(GONE);
        inflate(getContext(), resId, this);
    }

    /**
     * Colors the separate background view, not the container that setCustomView hides.
     */
    public void setContainerBgColor(int color) {
        background.setBackgroundColor(color);
    }

    /**
     * The default behavior: the left button finishes the activity only if setActivity was called,
     * and the right buttons do nothing.
     */
    private OnTitleBarButtonClickListener onTitlebarButtonClickListener = new OnTitleBarButtonClickListener() {
        @Override
        public void onLeftButtonClick() {
            if(activity != null){
                activity.finish();
            }
        }

        @Override
        public void onRightButtonClick() {

        }
    };

    /**
     * A null argument is ignored and the current listener is kept, so passing null never clears
     * handling.
     */
    public void setOnTitlebarButtonClickListener(OnTitleBarButtonClickListener onTitlebarButtonClickListener) {
        if(onTitlebarButtonClickListener != null){
            this.onTitlebarButtonClickListener = onTitlebarButtonClickListener;
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by id. Only the three buttons registered in initView reach here, so other ids
        // fall through without any action.
        switch (view.getId()) {
            case R.id.btn_left:
                onTitlebarButtonClickListener.onLeftButtonClick();
                break;

            case R.id.btn_right_img:
                onTitlebarButtonClickListener.onRightButtonClick();
                break;

            case R.id.btn_right_txt:
                onTitlebarButtonClickListener.onRightButtonClick();
                break;
        }
    }
}
