/*
 * Produces a blurred copy of a bitmap with RenderScript's intrinsic Gaussian blur, after first
 * shrinking the bitmap to 40 percent of its size. The result stays at the reduced size, so callers
 * rescale it.
 */
package io.melsavel.sdk.ui.utils.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBuilder {

    public static Bitmap blur(Context context, Bitmap image) {

        // For example, a 1080 x 1920 image becomes 432 x 768. That cuts the work and widens the
        // blur relative to the picture once it is scaled back up.
        image = Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * 0.4f), Math.round(image.getHeight() * 0.4f), false);

        Bitmap outputBitmap = Bitmap.createBitmap(image);
        RenderScript renderScript = RenderScript.create(context);

        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, image);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);

        // ScriptIntrinsicBlur accepts radii up to 25 pixels.
        blurScript.setRadius(20);
        blurScript.setInput(tmpIn);
        blurScript.forEach(tmpOut);

        tmpOut.copyTo(outputBitmap);

        // The RenderScript objects are freed explicitly once the result has been copied out.
        tmpIn.destroy();
        tmpOut.destroy();
        blurScript.destroy();
        renderScript.destroy();

        return outputBitmap;
    }
}
