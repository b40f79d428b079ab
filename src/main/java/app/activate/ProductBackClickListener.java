/*
 * Click handler for a ProductBackView that closes the product dialog when the view has a callback
 * attached.
 */
package app.activate;

import android.view.View;

import com.tv.core.ui.product.IProductBackView;
import com.dornelio.tv.product.ProductBackView;

public final class ProductBackClickListener implements View.OnClickListener {
    public final ProductBackView view;

    public ProductBackClickListener(ProductBackView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view2) {
        IProductBackView.Callback callback = view.callback;
        // With no callback the click does nothing. Otherwise the callback must be a
        // ProductDialog$1, or the cast throws. The showing flag is cleared first, then the close
        // listener's outer dialog is dismissed if one is set, and finally the ProductDialog
        // itself.
        if (callback != null) {
            ProductDialog$1 dialogCallback = (ProductDialog$1) callback;
            ProductState.setShowing(false);
            ProductDialog.OnCloseListener closeListener = dialogCallback.this$0.closeListener;
            if (closeListener != null) {
                ((ProductHost$1$1) closeListener).this$1.this$0.dismiss();
            }
            dialogCallback.this$0.dismiss();
        }
    }
}
