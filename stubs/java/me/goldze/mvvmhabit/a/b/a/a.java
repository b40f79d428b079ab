/*
 * Obfuscated name of mvvmhabit's image binding ViewAdapter (mvvmhabit is not served), with the
 * adapters the app's bindings call: a picture file when it is there, else a drawable resource.
 */
package me.goldze.mvvmhabit.a.b.a;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;

public final class a {
    private a() {
    }

    /** The splash logo: the cached picture file if present, else the resource. */
    public static void a(ImageView imageView, int resId, String picturePath) {
        if (!TextUtils.isEmpty(picturePath) && new File(picturePath).isFile()) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(picturePath));
        } else if (resId != 0) {
            imageView.setImageResource(resId);
        }
    }

    /** mvvmhabit's setImageUri: the picture at url (Glide), the placeholder until it is in. */
    public static void c(ImageView imageView, String url, int placeholderRes) {
        if (!TextUtils.isEmpty(url)) {
            com.bumptech.glide.Glide.with(imageView).load(url).placeholder(placeholderRes).into(imageView);
        } else if (placeholderRes != 0) {
            imageView.setImageResource(placeholderRes);
        }
    }

    /** The player banner: the same rule as the splash logo. */
    public static void b(ImageView imageView, int resId, String picturePath) {
        a(imageView, resId, picturePath);
    }
}
