/*
 * An ImageView that draws its picture clipped to rounded corners, each with its own radius. Radii
 * come from XML attributes or from setCorner. On each draw, setUpShader turns the current drawable
 * into a bitmap shader scaled to cover the view. onDraw then fills either a rounded rectangle,
 * when all four radii match, or a path built corner by corner. setIsKeep turns the rounding off
 * and falls back to plain ImageView drawing.
 */
package com.prirara.fitness.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.prirara.fitness.R;
import com.prirara.lib.imageviewer.ImageLoadManager;

public class RoundCornerImageView extends ImageView {
    private static final String TAG = "RoundCornerImageView";


    private Matrix mMatrix;
    private BitmapShader mBitmapShader;
    private Paint mBitmapPaint;
    private RectF mRoundRect;
    /**
     * When true, onDraw hands off to ImageView and ignores the corner radii and the shader.
     */
    private boolean mIsKeep = false;

    /**
     * Radii in pixels; all default to 0, which means square corners.
     */
    private float topLeftRoundCorner;
    private float topRightRoundCorner;
    private float bottomLeftRoundCorner;
    private float bottomRightRoundCorner;

    public RoundCornerImageView(Context context) {
        super(context);
        init();
        initRoundCorner(null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initRoundCorner(attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        initRoundCorner(attrs);
    }

    private void init() {
        mMatrix = new Matrix();
        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
    }

    /**
     * Attribute 0, when it is zero or more, sets all four corners and overrides the per-corner
     * attributes. Otherwise each corner is read on its own and defaults to 0.
     */
    private void initRoundCorner(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);

            // index 0: uniform corner; indices 1-4: top-left, top-right, bottom-left, bottom-right
            float roundCorner = typedArray.getDimension(0, -1);
            if(roundCorner >= 0){
                bottomRightRoundCorner = roundCorner;
                bottomLeftRoundCorner = roundCorner;
                topRightRoundCorner = roundCorner;
                topLeftRoundCorner = roundCorner;
            }else{
                topLeftRoundCorner = typedArray.getDimension(1, 0);
                topRightRoundCorner = typedArray.getDimension(2, 0);
                bottomLeftRoundCorner = typedArray.getDimension(3, 0);
                bottomRightRoundCorner = typedArray.getDimension(4, 0);
            }
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(mIsKeep){
            super.onDraw(canvas);
            return;
        }

        // With no drawable nothing is painted at all, not even a background from ImageView.onDraw.
        if(getDrawable() == null){
            return;
        }

        // The shader is rebuilt on every draw, so a drawable change shows up without any extra
        // hook.
        setUpShader();

        if(topLeftRoundCorner == topRightRoundCorner && topLeftRoundCorner == bottomLeftRoundCorner && topLeftRoundCorner == bottomRightRoundCorner){
            // mRoundRect is set in onSizeChanged and spans the full view.
            canvas.drawRoundRect(mRoundRect, topLeftRoundCorner, topLeftRoundCorner, mBitmapPaint);
        }else{
            // For mixed radii, each corner is an arc inside a square twice its radius at that
            // corner, joined by straight edges along the view's measured bounds.
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            Path path = new Path();

            path.moveTo(0,topLeftRoundCorner);
            path.addArc(new RectF(0,0, topLeftRoundCorner * 2,topLeftRoundCorner * 2),180,90);
            path.lineTo(width - topRightRoundCorner,0);
            path.addArc(new RectF(width - topRightRoundCorner * 2,0, width,topRightRoundCorner * 2),270,90);
            path.lineTo(width, height - bottomRightRoundCorner);
            path.addArc(new RectF(width - bottomRightRoundCorner * 2, height - bottomRightRoundCorner * 2, width, height),0,90);
            path.lineTo(0, height-bottomLeftRoundCorner);
            path.addArc(new RectF(0, height - bottomLeftRoundCorner * 2, bottomLeftRoundCorner * 2, height),90,90);
            path.lineTo(0,topLeftRoundCorner);
            path.close();
            canvas.drawPath(path, mBitmapPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        // Rebuilt on each size change so the uniform-corner draw always covers the current bounds.
        mRoundRect = new RectF(0, 0, getWidth(), getHeight());
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }

    private void setUpShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        Bitmap bmp = drawableToBitamp(drawable);
        if(bmp == null){
            return;
        }

        mBitmapShader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Takes the larger of the two scale factors so the bitmap covers the whole view. For
        // example, a 200x100 view with a 100x100 bitmap gives max(2, 1) = 2, so the bitmap becomes
        // 200x200. There is no translation, so the overflow is cut from the right and bottom.
        float scale = Math.max((getWidth() * 1.0f) / bmp.getWidth(),
                (getHeight() * 1.0f) / bmp.getHeight());
        mMatrix.setScale(scale, scale);
        mBitmapShader.setLocalMatrix(mMatrix);
        mBitmapPaint.setShader(mBitmapShader);
    }

    /**
     * A BitmapDrawable supplies its bitmap directly. Any other drawable is drawn into a new
     * RGB_565 bitmap, which has no alpha channel, at its intrinsic size. A drawable with no
     * positive intrinsic size returns null, and then no shader is set up.
     */
    private Bitmap drawableToBitamp(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            bitmap = bd.getBitmap();
        } else {
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();

            if(w <= 0 || h <= 0){
                return null;
            }

            bitmap = Bitmap.createBitmap(w, h,
                    Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Sets all four radii to the same value; the uniform values then take the drawRoundRect branch
     * in onDraw.
     */
    public void setCorner(float corner){
        bottomRightRoundCorner = corner;
        bottomLeftRoundCorner = corner;
        topRightRoundCorner = corner;
        topLeftRoundCorner = corner;

        invalidate();
    }

    /**
     * Sets each radius separately and redraws the view.
     */
    public void setCorner(float topLeft, float topRight, float bottomLeft, float bottomRight){
        topLeftRoundCorner = topLeft;
        topRightRoundCorner = topRight;
        bottomLeftRoundCorner = bottomLeft;
        bottomRightRoundCorner = bottomRight;

        invalidate();
    }


    /**
     * Loads through ImageLoadManager, with a transparent drawable used for both of the last two
     * resource arguments.
     */
    public void setImageUrl(String imageUrl){
        ImageLoadManager.getInstance().loadImage(this, imageUrl, R.drawable.transparent, R.drawable.transparent);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }

    /**
     * Assumes the view already has layout params, for example after being inflated into a parent.
     * Calling setLayoutParams again triggers the relayout.
     */
    public void setLayoutWidth(int width){
        getLayoutParams().width = width;
        setLayoutParams(getLayoutParams());
    }

    public void setLayoutHeight(int height){
        getLayoutParams().height = height;
        setLayoutParams(getLayoutParams());
    }

    /**
     * Invalidates so the switch between rounded and plain drawing shows at once.
     */
    public void setIsKeep(boolean isKeep) {
        mIsKeep = isKeep;

        invalidate();
    }
}
