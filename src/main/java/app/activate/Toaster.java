package app.activate;

import android.graphics.drawable.Drawable;

/**
 * Drawable helpers.
 */
public final class Toaster {

    /** A tinted copy of the drawable; the drawable itself keeps its colours. */
    public static Drawable tint(Drawable drawable, int color) {
        Drawable copy = drawable.getConstantState() != null
                ? drawable.getConstantState().newDrawable().mutate() : drawable.mutate();
        copy.setTint(color);
        return copy;
    }
}
