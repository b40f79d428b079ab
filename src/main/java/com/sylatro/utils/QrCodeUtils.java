package com.sylatro.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;
import java.util.Map;

public class QrCodeUtils {
    @Nullable
    private static Bitmap overlayLogo(@Nullable Bitmap qrcode, @Nullable Bitmap logo, float scale) {
        if(qrcode == null) {
            return null;
        } else if(logo == null) {
            return qrcode;
        }
        if (scale < 0.0f || scale > 1.0f) {
            scale = 0.2f;
        }

        int qrcodeWidth = qrcode.getWidth();
        int qrcodeHeight = qrcode.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        Bitmap result = Bitmap.createBitmap(qrcodeWidth, qrcodeHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(qrcode, 0, 0, null);

        int centerX = qrcodeWidth / 2;
        int centerY = qrcodeHeight / 2;
        canvas.scale(qrcodeWidth * scale / logoWidth, qrcodeHeight * scale / logoHeight, centerX, centerY);
        canvas.drawBitmap(logo, centerX - logoWidth / 2, centerY - logoHeight / 2, null);

        return result;
    }

    @Nullable
    public static Bitmap createQrCode(@Nullable String content, int size) {
        // Defaults are UTF-8, error correction level "H", margin "1", black on white, and no
        // background or logo.
        return createStyledQrCode(content, size, "UTF-8", "H", "1",
                Color.BLACK, Color.WHITE,null, null, 0f);
    }

    /**
     * create a new qrcode.
     * @param content content to display by qrcode, must not be empty.
     * @param size qrcode size.
     * @param charset content charset.
     * @param errorCorrectionLevel error correction level.
     * @param margin margin to draw.
     * @param color the color to draw qrcode if blankBitmap is null.
     * @param blankColor the color to draw qrcode's blank position if blankBitmap is null.
     * @param blankBitmap the background bitmap to mask qrcode color.
     * @param logo the log to draw center.
     * @param ratio scale of the logo relative to the qrcode.
     * @return return a new qrcode, or null if create fail.
     */
    @Nullable
    public static Bitmap createStyledQrCode(@Nullable String content, int size,
                                            @Nullable String charset,
                                            @Nullable String errorCorrectionLevel,
                                            @Nullable String margin,
                                            @ColorInt int color,
                                            @ColorInt int blankColor,
                                            @Nullable Bitmap blankBitmap,
                                            @Nullable Bitmap logo,
                                            float ratio) {
        // Empty content or a non-positive size returns null before any encoding.
        if(TextUtils.isEmpty(content)) {
            return null;
        }

        if(size <= 0) {
            return null;
        }

        try {
            Map<EncodeHintType, Object> hints = new Hashtable<>();
            // Hints are set only when non-empty, so otherwise ZXing's defaults apply.
            if(!TextUtils.isEmpty(charset)) {
                hints.put(EncodeHintType.CHARACTER_SET, charset);
            }
            if(!TextUtils.isEmpty(errorCorrectionLevel)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
            }
            if(!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }

            QRCodeWriter qrCodeWriter = new QRCodeWriter();

            BitMatrix bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE,
                    size, size, hints);

            if(blankBitmap != null) {
                // The background is scaled to exactly size×size so getPixel(x, y) stays in range.
                blankBitmap = Bitmap.createScaledBitmap(blankBitmap, size, size, false);
            }

            // Row-major layout: for size 200, pixel (3, 1) is at index 203.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (bitMatrix.get(x, y)) {
                        if(blankBitmap != null) {
                            pixels[y * size + x] = blankBitmap.getPixel(x, y);
                        } else {
                            pixels[y * size + x] = color;
                        }
                    } else {
                        pixels[y * size + x] = blankColor;
                    }
                }
            }

            Bitmap bitmap2Create = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap2Create.setPixels(pixels, 0, size, 0, 0, size, size);

            if (logo != null) {
                return overlayLogo(bitmap2Create, logo, ratio);
            }

            return bitmap2Create;
        } catch (WriterException e) {
            Logger.warn(Log.getStackTraceString(e));
            return null;
        }
    }
}
