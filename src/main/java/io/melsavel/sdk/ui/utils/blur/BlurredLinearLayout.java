/*
 * A LinearLayout that can paint a blurred screenshot of the current activity behind its children.
 * Enabling blur posts a delayed task that captures the active activity's root view, blurs it with
 * BlurBuilder, scales it to this layout's size and asks for a redraw. onDraw then paints that
 * bitmap first, and the blurred image is built once and kept.
 */
package io.melsavel.sdk.ui.utils.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import io.melsavel.sdk.Melsavel;
import io.melsavel.sdk.analytics.state.activity.ActivityStateMonitor;

public class BlurredLinearLayout extends LinearLayout {

    /**
     * Cached blurred backdrop sized to this view; it stays null until drawBlurImage succeeds.
     */
    Bitmap blurImage;
    private boolean blurEnabled = false;


    public BlurredLinearLayout(Context context, AttributeSet attr) {
        super(context, attr);
        scheduleBlur();
    }

    public BlurredLinearLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        scheduleBlur();
    }

    public BlurredLinearLayout(Context context) {
        super(context);
        scheduleBlur();
    }

    private void scheduleBlur(){

        // The capture runs 50 ms later on a Handler bound to the calling thread's looper. This
        // gives the view time to be laid out, since drawBlurImage scales to getWidth() and
        // getHeight().
        if(!this.blurEnabled) return;

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                drawBlurImage();
            }
        }, 50);
    }

    public void setBlurEnabled(boolean blurEnabled) {
        this.blurEnabled = blurEnabled;
        if(blurEnabled) scheduleBlur();
    }

    public void drawBlurImage() {

        // Once a backdrop exists, further calls do nothing, so it is not refreshed when the screen
        // below changes or the view is resized.
        if(blurImage == null){

            // With no recorded active activity there is nothing to capture, and blurImage stays
            // null so a later call can try again.
            if(ActivityStateMonitor.activeActivity == null){
                return;
            }

            Bitmap bmp = getScreenShot(((ActivityStateMonitor.activeActivity).getWindow().getDecorView().findViewById(android.R.id.content)));
            bmp = BlurBuilder.blur(Melsavel.getAppContext(), bmp);
            blurImage = Bitmap.createScaledBitmap(bmp, getWidth(), getHeight(), true);
            invalidate();
        }
    }

    public Bitmap getScreenShot(View view) {
        View screenView = view.getRootView();
        // The drawing cache is switched on only long enough to build a bitmap from it.
        screenView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
        screenView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (blurImage != null){
            // This is drawn before super.onDraw, and children are drawn after onDraw, so the
            // backdrop sits behind them, anchored at the top-left corner.
            canvas.drawBitmap(blurImage, 0, 0, null);
        }

        canvas.drawColor(Color.TRANSPARENT);

        super.onDraw(canvas);
    }

}
