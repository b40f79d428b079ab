/*
 * Draws a four-part spinner. Each SpinnerDot animates its alpha, start angle and sweep angle over
 * a 2400 ms cycle, and the dots start 300 ms apart. When the bounds change, every child is laid
 * out in the top-left quarter of the centred bounds. drawChildren then rotates the canvas around
 * the centre for each child, so the four copies surround it.
 */
package app.login;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.view.animation.LinearInterpolator;

public class SpinnerDrawable extends SpinnerBaseDrawable {
  /**
   * When true, the children are fitted to a square whose diagonal equals the shorter side of the
   * bounds.
   */
  public boolean keepSquare = false;

  public class SpinnerDot extends SpinnerChildBase {

    public SpinnerDot() {
      this.alpha = 0;
      reset();
      this.rotation = -180;
    }

    @Override
    public ValueAnimator createAnimator() {
      // Keyframes over 2400 ms: from 240 to 600 ms the dot fades in while its start angle swings
      // from -180 to 0. From 1800 to 2160 ms it fades out while the sweep grows to 180.
      float[] fractions = {0.0f, 0.1f, 0.25f, 0.75f, 0.9f, 1.0f};
      AnimatorBuilder builder = new AnimatorBuilder(this);
      builder.addValues(fractions, SpinnerChild.ALPHA, new Integer[]{0, 0, 255, 255, 0, 0});
      builder.addValues(fractions, SpinnerChild.START_ANGLE, new Integer[]{-180, -180, 0, 0, 0, 0});
      builder.addValues(fractions, SpinnerChild.SWEEP_ANGLE, new Integer[]{0, 0, 0, 0, 180, 180});
      builder.duration = 2400L;
      builder.interpolator = new LinearInterpolator();
      return builder.build();
    }
  }

  @Override
  public void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    Rect drawBounds = getCenteredBounds(bounds);
    int minSide = Math.min(drawBounds.width(), drawBounds.height());
    if (this.keepSquare) {
      // For minSide 200, 200*200/2 = 20000, whose integer square root is 141, leaving insets of
      // (200-141)/2 = 29 in a 200-wide box.
      int squareSize = (int) Math.sqrt((minSide * minSide) / 2);
      int insetX = (drawBounds.width() - squareSize) / 2;
      int insetY = (drawBounds.height() - squareSize) / 2;
      drawBounds = new Rect(drawBounds.left + insetX, drawBounds.top + insetY, drawBounds.right - insetX, drawBounds.bottom - insetY);
      minSide = squareSize;
    }
    // Each child gets the square from the top-left corner to one pixel past the centre: for
    // minSide 200 at left 0, right is 101.
    int right = drawBounds.left + (minSide / 2) + 1;
    int bottom = drawBounds.top + (minSide / 2) + 1;
    for (int i = 0; i < getChildCount(); i++) {
      SpinnerChild child = getChild(i);
      child.layout(drawBounds.left, drawBounds.top, right, bottom);
      child.right = child.bounds.right;
      child.bottom = child.bounds.bottom;
    }
  }

  @Override
  public SpinnerChild[] createChildren() {
    SpinnerChild[] mChildren = new SpinnerDot[4];
    for (int i = 0; i < 4; i++) {
      mChildren[i] = new SpinnerDot();
      if (Build.VERSION.SDK_INT >= 24) {
        // Delays of 0, 300, 600 and 900 ms; before API 24 the same spacing is shifted 1200 ms
        // earlier, giving -1200 to -300.
        mChildren[i].delay = i * 300;
      } else {
        mChildren[i].delay = (i * 300) - 1200;
      }
    }
    return mChildren;
  }

  @Override
  public void drawChildren(Canvas canvas) {
    Rect bounds = getCenteredBounds(getBounds());
    for (int i = 0; i < getChildCount(); i++) {
      int count = canvas.save();
      // Rotating about the centre places the four top-left-quarter children at 45, 135, 225 and
      // 315 degrees; restoreToCount undoes each rotation before the next child.
      canvas.rotate((i * 90) + 45, bounds.centerX(), bounds.centerY());
      getChild(i).draw(canvas);
      canvas.restoreToCount(count);
    }
  }
}
