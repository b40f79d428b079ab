package app.activate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.EnumMap;
import java.util.Map;

import app.login.AppSettings;

/**
 * Image helpers of the account screens: QR images, resource images and pictures from a URL.
 */
public final class ImageHelper {

    /**
     * The QR image of content, size by size pixels (or more where the code needs it), with the
     * given quiet-zone margin in modules.
     */
    public static Bitmap decodeSampled(String content, int size, int margin) throws Exception {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        // The matrix is never smaller than the code needs, so it may be larger than size.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public static void setImage(Context context, Bitmap bitmap, ImageView view) {
        view.setImageBitmap(bitmap);
    }

    public static void setImageRes(Context context, int resId, ImageView view) {
        view.setImageResource(resId);
    }

    public static void loadResourceImage(Context context, int resId, ImageView view) {
        view.setImageResource(resId);
    }

    /** Shows the placeholder, then the picture at url once it has loaded. */
    public static void loadImage(Context context, final String url, int placeholder, final ImageView view) {
        view.setImageResource(placeholder);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        AppSettings.instance.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = conn.getInputStream()) {
                        final Bitmap bitmap = BitmapFactory.decodeStream(in);
                        if (bitmap != null) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    view.setImageBitmap(bitmap);
                                }
                            });
                        }
                    } finally {
                        conn.disconnect();
                    }
                } catch (Throwable ignored) {
                    // the placeholder stays
                }
            }
        });
    }
}
