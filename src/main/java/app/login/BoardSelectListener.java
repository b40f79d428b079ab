package app.login;

import com.dornelio.tv.shared.SharedView;
import com.tv.core.ui.custom.NumberBoardView;

/**
 * Typing on the share-code board: digits add to the code, delete takes the last one back, OK sends
 * the code.
 */
public final class BoardSelectListener implements NumberBoardView.OnSelectListener {
    private static final int MAX = 8;
    public final SharedView view;

    public BoardSelectListener(SharedView view) {
        this.view = view;
    }

    @Override
    public void onSelect(int key) {
        String code = view.hintShown ? "" : SharedView.getPlainText(view);
        if (key == NumberBoardView.KEY_OK) {
            if (!code.isEmpty()) {
                SharedView.submit(view, code);
            }
        } else if (key == NumberBoardView.KEY_DELETE) {
            if (code.length() > 1) {
                SharedView.showSpacedText(view, code.substring(0, code.length() - 1));
            } else {
                view.resetHint();
            }
        } else if (code.length() < MAX) {
            SharedView.showSpacedText(view, code + key);
        }
    }
}
