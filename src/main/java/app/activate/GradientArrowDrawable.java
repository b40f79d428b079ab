/*
 * Draws a rounded-rectangle body with a downward-pointing triangle arrow hanging below it,
 * optionally filled with a linear gradient. onBoundsChange divides the bounds into the body and a
 * strip of arrowHeight beneath it, and stores the body size in rect, bodyWidth and bodyHeight for
 * draw to reuse. One paint holds alpha, color filter and shader, so the body and the arrow share
 * the same fill.
 */
package app.activate;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class GradientArrowDrawable extends Drawable {
    public int arrowGravity;
    public int arrowHeight;
    public int arrowWidth;
    public int bodyHeight;
    public int bodyWidth;
    public int cornerRadius;
    public int endColor;
    public int gradientType;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int startColor;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, so edges are smoothed.
     */
    public final Paint paint = new Paint(1);
    public final RectF rect = new RectF();
    public final Path path = new Path();

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        // Alpha 0 maps to PixelFormat.TRANSPARENT (-2), 255 to OPAQUE (-1), and any other value to
        // TRANSLUCENT (-3).
        int alpha = getAlpha();
        if (alpha != 0) {
            return alpha != 255 ? -3 : -1;
        }
        return -2;
    }

    public GradientArrowDrawable() {
        // -1 means no gradient, and arrow gravity defaults to center.
        this.gradientType = -1;
        this.arrowGravity = 1;
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        LinearGradient linearGradient = null;
        int i = this.gradientType;
        // Type 0 runs left to right across the body width, and type 1 runs top to bottom over body
        // plus arrow; any other non-negative type leaves the paint's current shader in place.
        if (i >= 0) {
            if (i == 0) {
                linearGradient = new LinearGradient(0.0f, 0.0f, this.bodyWidth, 0.0f, this.startColor, this.endColor, Shader.TileMode.CLAMP);
            } else if (i == 1) {
                linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, this.bodyHeight + this.arrowHeight, this.startColor, this.endColor, Shader.TileMode.CLAMP);
            }
            if (linearGradient != null) {
                this.paint.setShader(linearGradient);
            }
        }
        RectF rectF = this.rect;
        int i2 = this.cornerRadius;
        canvas.drawRoundRect(rectF, i2, i2, this.paint);
        int i3 = this.arrowGravity;
        // 0: left, 1: center, 2: right; other values draw no arrow
        int cornerInset = i3 != 0 ? i3 != 1 ? i3 != 2 ? -1 : (this.bodyWidth - getCornerInset()) - this.arrowWidth : (int) ((this.bodyWidth / 2.0f) - (this.arrowWidth / 2.0f)) : getCornerInset();
        boolean z = cornerInset != -1;
        if (z) {
            this.path.reset();
            this.path.setFillType(Path.FillType.EVEN_ODD);
            // The triangle starts at the body's bottom edge, spans x to x + arrowWidth, and has
            // its tip at the midpoint, arrowHeight lower.
            this.path.moveTo(cornerInset, this.bodyHeight);
            this.path.rLineTo(this.arrowWidth, 0.0f);
            this.path.rLineTo(-(this.arrowWidth / 2.0f), this.arrowHeight);
            this.path.close();
        }
        if (z) {
            canvas.drawPath(this.path, this.paint);
        }
    }

    public final int getCornerInset() {
        // Keeps edge arrows clear of the rounded corner, capped at half the smaller body side; a
        // 100x40 body with radius 30 gives min(50, 20, 30) = 20.
        return (int) Math.min(Math.min(this.bodyWidth / 2.0f, this.bodyHeight / 2.0f), this.cornerRadius);
    }

    @Override // android.graphics.drawable.Drawable
    public void onBoundsChange(Rect bounds) {
        this.bodyWidth = bounds.width();
        // The bottom arrowHeight pixels are reserved for the arrow, so the body rect ends above
        // them.
        this.bodyHeight = bounds.height() - this.arrowHeight;
        RectF rectF = this.rect;
        rectF.left = 0.0f;
        rectF.top = 0.0f;
        rectF.right = this.bodyWidth;
        rectF.bottom = this.bodyHeight;
        super.onBoundsChange(bounds);
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override // android.graphics.drawable.Drawable
    public int getAlpha() {
        return this.paint.getAlpha();
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override // android.graphics.drawable.Drawable
    public boolean getPadding(Rect padding) {
        // The extra bottom padding keeps content out of the arrow strip; returning true reports
        // that the drawable supplies padding.
        padding.set(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom + this.arrowHeight);
        return true;
    }
}
