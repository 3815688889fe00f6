/*
 * Glide transformation that first center-crops the image to the target size and then draws it with
 * the top two corners rounded and the bottom corners square. The radius is given in dp and
 * converted to pixels once, in the constructor. The disk cache key is made from a fixed ID plus
 * the radius, so results for different radii are cached separately.
 */
package com.quavoza.kingkongcar.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class GlideTopRoundTransform extends BitmapTransformation {

    // 圆角半径
    private float roundingRadius = 0;

    public GlideTopRoundTransform(int dp) {
        // The system display density converts dp to pixels; 8 dp at density 2.0 gives a 16 px
        // radius.
        this.roundingRadius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        final Bitmap toCrop = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, toCrop);
    }

    private static final String ID = "com.bumptech.glide.load.resource.bitmap.GlideTopRoundTransform";

    /**
     * CHARSET comes from Glide's Key interface and turns the ID into the bytes written to the
     * cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);


    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);

        // The radius goes into the key as four float bytes, so 16 px and 24 px results never share
        // a cache entry.
        byte[] radiusData = ByteBuffer.allocate(4).putFloat(roundingRadius).array();
        messageDigest.update(radiusData);
    }


    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The output bitmap is taken from Glide's pool to reuse memory, and has the same size as
        // the cropped source.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);


        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        // The rounded rectangle rounds all four corners; the plain rectangle drawn next from the
        // radius down to the bottom covers the lower corners, so only the top ones stay rounded.
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), roundingRadius, roundingRadius, paint);
        canvas.drawRect(new RectF(0, roundingRadius, source.getWidth(), source.getHeight()), paint);

        return result;
    }
}
