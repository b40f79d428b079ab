/*
 * Abstract ActionCallback base whose onResult ignores all of its arguments.
 */
package app.login;

import android.content.Context;

public abstract class ContextActionListener implements ActionCallback {
  public ContextActionListener() {
  }

  @Override
  public void onResult(Context context, ActionEvent event, ActionExtras extras) {

  }
}
