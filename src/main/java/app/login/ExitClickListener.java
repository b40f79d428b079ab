/*
 * Forwards clicks to an ExitView by running a small state loop inside onClick, where one state
 * calls handleExitAction with the clicked view.
 */
package app.login;

import android.view.View;

import com.dornelio.tv.exit.ExitView;

public final class ExitClickListener implements View.OnClickListener {
  public final ExitView exitView;

  public ExitClickListener(ExitView exitView) {
    this.exitView = exitView;
  }

  @Override
  public final void onClick(View view) {
    String state = "\u06e4\u06da\u06d7\u06e7\u06e4\u06e6\u06db\u06dc\u06ec\u06d6\u06d9\u06eb\u06df\u06eb\u06d9\u06e0\u06d8\u06da\u06d9\u06d8\u06dc\u06e4\u06e0\u06df\u06e5\u06e0\u06dc\u06d8\u06e7\u06d8\u06e7";
    // Steps through the states until the terminal one is reached.
    while (true) {
      // Each pass takes the current state string's hash code, XORs it with the fixed constants and
      // branches on the result. The matching case either replaces the state and loops again, calls
      // the exit view, or returns.
      switch (state.hashCode() ^ 0x47 ^ 0x3de ^ 0x2cb ^ 0x21b733d) {
        case -1735999022:
          state = "\u06d9\u06e8\u06e8\u06d8\u06e2\u06e5\u06d7\u06e8\u06e5\u06d8\u06e8\u06e4\u06e8\u06d9\u06e7\u06e6\u06df\u06e0\u06e8\u06e7\u06db\u06e5\u06d8\u06e4\u06d7\u06e7\u06ec\u06e7\u06eb\u06e2\u06e1\u06d6\u06d8\u06d8\u06d9\u06e8\u06d7\u06e2\u06db\u06e2\u06e0\u06e8\u06d8\u06eb\u06e8\u06e8\u06db\u06e5\u06d6\u06e8\u06d9\u06e2\u06ec\u06dc\u06dc\u06df\u06dc\u06e1";
          continue;
        case -1513728969:
          // The only case with an effect outside the loop: the exit view handles the action with
          // the same View that was clicked.
          exitView.handleExitAction(view);
          state = "\u06e6\u06d7\u06e8\u06db\u06df\u06e8\u06d8\u06db\u06d7\u06df\u06e0\u06e4\u06e5\u06d8\u06d7\u06e5\u06e1\u06e5\u06eb\u06d9\u06e4\u06e8\u06e8\u06d8\u06d8\u06e2\u06d7\u06da\u06e2\u06e4\u06e6\u06da\u06e5\u06d8\u06e1\u06d8\u06d9\u06eb\u06dc\u06e8\u06d7\u06e7\u06e8\u06e1\u06dc\u06ec\u06e6\u06d8\u06d8\u06e4\u06eb\u06e5\u06d8";
          continue;
        case -1265528938:
          // Returning ends the loop; the state is a local, so nothing carries over between clicks.
          return;
        case -275726032:
          state = "\u06d9\u06e4\u06e8\u06e6\u06d9\u06d8\u06d9\u06d8\u06e1\u06d8\u06eb\u06da\u06df\u06db\u06e5\u06e5\u06d8\u06e8\u06d7\u06dc\u06e1\u06e7\u06e8\u06d6\u06e0\u06e8\u06d8\u06e7\u06ec\u06e2\u06d8\u06ec\u06e4\u06e8\u06e8\u06e7\u06d8\u06d8\u06d8\u06e7\u06d8\u06e8\u06d9\u06d6\u06d8\u06e0\u06d6\u06d9";
          continue;
        default:
          continue;
      }
    }
  }
}
