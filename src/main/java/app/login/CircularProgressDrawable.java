/*
 * Draws an animated ring progress indicator. One Ring holds the arc's trims, rotation, colors,
 * paints and optional arrow, and draw turns those fractions of a turn into canvas angles. The
 * constructor builds a looping linear 0-to-1 ValueAnimator whose listeners receive this drawable
 * and the ring. applyAnimation maps such a fraction to new trims and rotations, and updateColor
 * blends toward the next color during the last quarter. start snapshots the ring into its previous
 * fields before running, and stop cancels the animator and zeroes all of that state.
 */
package app.login;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * 圆形进度指示器的可绘制类。
 */
public class CircularProgressDrawable extends Drawable implements Animatable {
    /**
     * Keeps the 0-to-1 fraction moving at constant speed; the easing is applied separately through
     * START_INTERPOLATOR inside applyAnimation.
     */
    public static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final Interpolator START_INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * With this single entry, the modulo in updateColor picks the same color as the next one, so
     * the blend changes nothing.
     */
    public static final int[] DEFAULT_COLORS = new int[] { Color.BLACK };

    public Resources resources;  // 资源对象
    public final Ring ring;  // 圆环对象
    /**
     * Degrees the whole canvas is turned about the bounds' center in draw; applyAnimation sets it
     * and stop zeroes it.
     */
    public float rotation;  // 旋转角度
    /**
     * Added to the animation fraction before the multiplication by 216 that produces rotation.
     */
    public float groupRotation;  // 组旋转角度
    public Animator animator;  // 动画器
    /**
     * Set by start when an arc was already showing; it makes applyAnimation run its finishing
     * branch instead of the grow-and-shrink cycle.
     */
    public boolean endChanged;  // 结束变化标志

    /**
     * 构造函数，初始化圆形进度指示器。
     */
    public CircularProgressDrawable(Context context) {
        // A null context throws NullPointerException before any field is assigned.
        if (context == null) {
            throw null;
        }
        this.resources = context.getResources();

        // 初始化圆环
        ring = new Ring();
        // colors must be assigned before setColorIndex, because that method reads colors[index] to
        // seed currentColor.
        ring.colors = DEFAULT_COLORS;  // 设置默认颜色
        ring.setColorIndex(0);
        ring.strokeWidth = 2.5f;  // 设置描边宽度
        // The paint keeps its own width, and drawArc uses the paint, so both values must change
        // together.
        ring.paint.setStrokeWidth(2.5f);
        invalidateSelf();

        setUpAnimators(ring);  // 设置动画
    }

    /**
     * 绘制圆形进度条。
     */
    @Override
    public void draw(Canvas c) {
        Rect bounds = getBounds();

        // 保存当前画布状态并进行旋转
        c.save();
        c.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());

        // 绘制圆环
        Ring currentRing = ring;
        RectF currentRingBounds = currentRing.bounds;
        // With a set radius, the arc's rectangle sits half a stroke outside it. With radius 0 or
        // less, the ring is fitted to the bounds instead: bounds 100×80, arrowWidth 12, arrowScale
        // 1 and stroke 3 give 40 - max(6, 1.5) = 34.
        float arrowRadius = currentRing.radius + (currentRing.strokeWidth / 2.0f);
        if (currentRing.radius <= 0) {
            arrowRadius = Math.min(bounds.width(), bounds.height()) / 2.0f - Math.max(
                    (currentRing.arrowWidth * currentRing.arrowScale) / 2.0f, currentRing.strokeWidth / 2.0f);
        }

        currentRingBounds.set(
                bounds.centerX() - arrowRadius,
                bounds.centerY() - arrowRadius,
                bounds.centerX() + arrowRadius,
                bounds.centerY() + arrowRadius);

        // 设置起始角度和扫描角度
        float startAngle = (currentRing.startTrim + currentRing.rotation) * 360;
        // Trims are fractions of a turn. startTrim 0.1 and endTrim 0.5 with rotation 0 give a 36°
        // start and a 144° sweep; rotation shifts both ends by the same amount.
        float sweepAngle = ((currentRing.endTrim + currentRing.rotation) * 360) - startAngle;

        // 设置绘制颜色
        currentRing.paint.setColor(currentRing.currentColor);
        currentRing.paint.setAlpha(currentRing.alpha);
        float inset = currentRing.strokeWidth / 2.0f;
        // Shrinking by half a stroke makes the center circle's radius equal the ring radius;
        // circlePaint is transparent by default.
        currentRingBounds.inset(inset, inset);

        // 绘制中心圆
        c.drawCircle(currentRingBounds.centerX(), currentRingBounds.centerY(), currentRingBounds.width() / 2.0f, currentRing.circlePaint);

        // 恢复描边
        float restore = -inset;
        // Undoes the inset so the arc is drawn on the larger rectangle.
        currentRingBounds.inset(restore, restore);

        // 绘制进度弧线
        c.drawArc(currentRingBounds, startAngle, sweepAngle, false, currentRing.paint);

        // 如果显示箭头，绘制箭头
        if (currentRing.showArrow) {
            if (currentRing.arrowPath == null) {
                currentRing.arrowPath = new Path();
                // The path is created on first use and reset on later draws, rather than allocated
                // on every frame.
                currentRing.arrowPath.setFillType(Path.FillType.EVEN_ODD);
            } else {
                currentRing.arrowPath.reset();
            }

            // 圆环半径
            float arrowCenterX = (Math.min(currentRingBounds.width(), currentRingBounds.height()) / 2.0f);

            // 绘制箭头路径
            float inset2 = ((float) currentRing.arrowWidth * currentRing.arrowScale) / 2.0f;
            currentRing.arrowPath.moveTo(0, 0);
            currentRing.arrowPath.lineTo((float) currentRing.arrowWidth * currentRing.arrowScale, 0);
            // A triangle with its flat side on y = 0 and its tip arrowHeight × arrowScale below
            // the middle of that side.
            currentRing.arrowPath.lineTo(((float) currentRing.arrowWidth * currentRing.arrowScale) / 2.0f, (float) currentRing.arrowHeight * currentRing.arrowScale);

            // Centers the triangle's base on the ring's rightmost point (0°) and lowers it by half
            // a stroke.
            currentRing.arrowPath.offset(currentRingBounds.centerX() + arrowCenterX - inset2, (currentRingBounds.centerY() + currentRing.strokeWidth / 2.0f));
            currentRing.arrowPath.close();

            currentRing.arrowPaint.setColor(currentRing.currentColor);
            currentRing.arrowPaint.setAlpha(currentRing.alpha);

            // 绘制箭头
            c.save();
            // Turning by start plus sweep carries the 0° arrow to the arc's far end; the inner
            // save and restore keep this turn from leaking into the outer one.
            c.rotate(startAngle + sweepAngle, currentRingBounds.centerX(), currentRingBounds.centerY());
            c.drawPath(currentRing.arrowPath, currentRing.arrowPaint);
            c.restore();
        }

        // 恢复画布
        c.restore();
    }

    @Override
    public int getAlpha() { return ring.alpha; }

    @Override
    public void setAlpha(int alpha) {
        // Stored only on the ring. draw applies it after setColor, because setColor would
        // otherwise replace the paint's alpha.
        ring.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() { return PixelFormat.TRANSLUCENT; }

    /**
     * Snapshots the current trims and rotation so that applyAnimation interpolates from them.
     */
    @Override
    public void start() {
        animator.cancel();
        ring.previousStartTrim = ring.startTrim;
        ring.previousEndTrim = ring.endTrim;
        ring.previousRotation = ring.rotation;

        // After the snapshot, previousStartTrim equals startTrim, so this tests for a non-empty
        // arc. If one is showing, it is finished over 666 ms; otherwise everything restarts from
        // zero on a 1332 ms cycle.
        if (ring.endTrim != ring.previousStartTrim) {
            endChanged = true;
            animator.setDuration(666);
        } else {
            ring.setColorIndex(0);
            ring.previousStartTrim = 0.f;
            ring.previousEndTrim = 0.f;
            ring.previousRotation = 0.f;

            ring.startTrim = 0.f;
            ring.endTrim = 0.f;
            ring.rotation = 0.f;

            animator.setDuration(1332);
        }

        animator.start();
    }

    @Override
    public void stop() {
        // Cancelling comes first so that no further frame overwrites the zeroed state; with both
        // trims at 0, the next draw has zero sweep.
        animator.cancel();
        rotation = 0;
        ring.setShowArrow(false);
        ring.setColorIndex(0);

        ring.previousStartTrim = 0.f;
        ring.previousEndTrim = 0.f;
        ring.previousRotation = 0.f;

        ring.startTrim = 0.f;
        ring.endTrim = 0.f;
        ring.rotation = 0.f;

        invalidateSelf();
    }

    @Override
    public boolean isRunning() { return animator.isRunning(); }

    /**
     * percent is the 0-to-1 animation fraction.
     */
    public void applyAnimation(float percent, Ring ring, boolean skipUpdateColors) {
        if (endChanged) {
            updateColor(percent, ring);
            // 调整起始值和结束值
            float endingMod = (float) (Math.floor(ring.previousRotation / 0.8f) + 1.0);
            float startTrimOffset = ring.previousStartTrim + ((ring.previousEndTrim - 0.01f - ring.previousStartTrim) * percent);
            ring.startTrim = startTrimOffset;
            ring.endTrim = ring.previousEndTrim;
            ring.rotation = ring.previousRotation + (endingMod - ring.previousRotation) * percent;
        } else if (percent != 1.0f || skipUpdateColors) {
            float startingRotation = ring.previousRotation;
            float startTrimOffset;
            float endOffset;

            // The first half grows the head to between 0.01 and 0.8 turn ahead of a fixed tail.
            // The second half holds the head at +0.79 and pulls the tail up behind it.
            if (percent < 0.50f) {
                float scaledTime = percent / 0.50f;
                endOffset = START_INTERPOLATOR.getInterpolation(scaledTime) * 0.79f + 0.01f + ring.previousStartTrim;
                startTrimOffset = ring.previousStartTrim;
            } else {
                float scaledTime = (percent - 0.50f) / 0.50f;
                endOffset = ring.previousStartTrim + 0.79f;
                startTrimOffset = endOffset - ((1.0f - START_INTERPOLATOR.getInterpolation(scaledTime)) * 0.79f + 0.01f);
            }

            // Ring rotation gains 0.21 turn per cycle, and the canvas turns 216° per cycle:
            // percent 0.5 with groupRotation 0 gives 108°.
            float rotationOffset = startingRotation + (0.20999998f * percent);
            float groupOffset = (percent + groupRotation) * 216;

            // 更新起始值和结束值
            ring.startTrim = startTrimOffset;
            ring.endTrim = endOffset;
            ring.rotation = rotationOffset;
            rotation = groupOffset;
        }
    }

    /**
     * Arguments are multiplied by the display density, and arrow sizes are truncated to int: at
     * density 1.5, 12 and 6 become 18 and 9, and a 2.5 stroke becomes 3.75. This method also
     * resets the color index, but it does not invalidate.
     */
    public final void setDimensions(float centerRadius, float strokeWidth, float arrowWidth, float arrowHeight) {
        Ring ring = this.ring;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.density;
        ring.strokeWidth = strokeWidth * density;
        ring.paint.setStrokeWidth(ring.strokeWidth);
        ring.radius = centerRadius * density;
        ring.setColorIndex(0);
        ring.arrowWidth = (int) (arrowWidth * density);
        ring.arrowHeight = (int) (arrowHeight * density);
    }

    public void setSizeForStyle(int style) {
        float centerRadius, strokeWidth, arrowWidth, arrowHeight;

        // Style 0 picks the larger set of sizes; every other value picks the smaller set.
        if (style == 0) {
            centerRadius = 11 * 1.0f;
            strokeWidth = 3 * 1.0f;
            arrowWidth = 12 * 1.0f;
            arrowHeight = 6 * 1.0f;
        } else {
            centerRadius = 7.5f * 1.0f;
            strokeWidth = 2.5f * 1.0f;
            arrowWidth = 10 * 1.0f;
            arrowHeight = 5 * 1.0f;
        }

        // 设置尺寸
        setDimensions(centerRadius, strokeWidth, arrowWidth, arrowHeight);
        invalidateSelf();
    }

    public void updateColor(float interpolatedTime, Ring ring) {
        // 根据时间更新颜色
        int color;
        // Above 0.75, the color blends toward the next entry, wrapping to index 0. For example,
        // 0.875 gives fraction 0.5, which is halfway.
        if (interpolatedTime > 0.75f) {
            // 在当前颜色和下一个颜色之间按各通道插值
            float fraction = (interpolatedTime - 0.75f) / 0.25f;
            int startColor = ring.colors[ring.colorIndex];
            int endColor = ring.colors[(ring.colorIndex + 1) % ring.colors.length];
            int startA = startColor >> 24 & 0xff;
            int startR = startColor >> 16 & 0xff;
            int startG = startColor >> 8 & 0xff;
            int startB = startColor & 0xff;
            // Each channel is unpacked as (c >> shift) & 0xff, interpolated, truncated and shifted
            // back. Here + binds before <<, and << binds before |.
            color = startA + (int) (((endColor >> 24 & 0xff) - startA) * fraction) << 24
                    | startR + (int) (((endColor >> 16 & 0xff) - startR) * fraction) << 16
                    | startG + (int) (((endColor >> 8 & 0xff) - startG) * fraction) << 8
                    | startB + (int) (fraction * ((endColor & 0xff) - startB));
        } else {
            color = ring.colors[ring.colorIndex];
        }
        ring.currentColor = color;
    }

    private void setUpAnimators(final Ring ring) {
        // 动画器设置
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new RingUpdateListener(this, ring));
        // Repeats without end and restarts from 0 on each cycle.
        animator.setRepeatCount(-1);
        animator.setRepeatMode(1);
        animator.setInterpolator(LINEAR_INTERPOLATOR);
        animator.addListener(new RingAnimatorListener(this, ring));
        this.animator = animator;
    }

    /**
     * Mutable state shared by draw, start, stop and applyAnimation; trims and rotation are
     * fractions of a full turn.
     */
    public static class Ring {
        public final RectF bounds = new RectF();
        public final Paint paint = new Paint();
        public final Paint arrowPaint = new Paint();
        public final Paint circlePaint = new Paint();

        public float startTrim = 0.0f;
        public float endTrim = 0.0f;
        public float rotation = 0.0f;
        /**
         * The drawable's constructor overwrites this with 2.5.
         */
        public float strokeWidth = 5.0f;
        public float arrowScale = 1.0f;

        public int alpha = 255;

        public int[] colors;
        public int colorIndex;
        /**
         * Captured by start as the starting points for applyAnimation.
         */
        public float previousStartTrim;
        public float previousEndTrim;
        public float previousRotation;

        public boolean showArrow;

        public Path arrowPath;
        public int arrowWidth;
        public int arrowHeight;
        /**
         * The color actually painted; setColorIndex and updateColor set it.
         */
        public int currentColor;
        /**
         * A value of 0 or less makes draw fit the ring to the bounds.
         */
        public float radius;

        public Ring() {
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            arrowPaint.setStyle(Paint.Style.FILL);
            arrowPaint.setAntiAlias(true);
            circlePaint.setColor(Color.TRANSPARENT);
        }

        public void setColorIndex(int index) {
            colorIndex = index;
            // colors must be non-null and index must be in range, otherwise the array access
            // throws.
            currentColor = colors[colorIndex];
        }

        public void setShowArrow(boolean show) {
            // Only stores the flag; a redraw needs a separate invalidate, as stop does.
            if (showArrow != show) {
                showArrow = show;
            }
        }
    }
}
