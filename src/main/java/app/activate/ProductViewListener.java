/*
 * Reacts to the product view's events. Closing posts a refresh to its content view and, when
 * immediate and a listener is set, reloads channels. A pay click sets the global payClicked flag
 * and clears paid. A paid event reloads channels and, only for the first one after a click,
 * resumes playback and marks paid.
 */
package app.activate;

import android.text.TextUtils;

import com.tv.core.ui.product.IProductView;
import com.dornelio.tv.product.ProductView;

public class ProductViewListener implements ProductCallback {
    public final ProductView view;

    public ProductViewListener(ProductView view) {
        this.view = view;
    }

    @Override
    public void onClosed(boolean immediate) {
        view.contentView.post(new ProductRefreshTask(this));
        if (immediate) {
            IProductView.Listener listener = view.listener;
            if (listener != null) {
                ChannelRepository.instance.reload(false, true);
            }
        }
    }

    @Override
    public void onPayClicked() {
        // 标志为点击支付
        SelectedProduct.payClicked = true;
        SelectedProduct.paid = false;
        // Click reporting is limited to products of type 14, and reporting failures are ignored.
        if (TextUtils.equals(SelectedProduct.type, "14")) {
            try {
                PayReporter.reportClick("TV收银台", view.product.getTitle(), view.product.getPrice());
            } catch (Throwable ignore) {

            }
        }
    }

    @Override
    public void onPaid() {
        ProductView v = view;
        IProductView.Listener listener = v.listener;
        if (listener != null) {
            ChannelRepository.instance.reload(true, true);

            // payClicked with paid still false makes repeated paid events resume playback and
            // report success only once per click.
            if (SelectedProduct.payClicked && !SelectedProduct.paid) {
                // 支付成功 - 恢复播放
                LiveController.instance.resumePlay();
                SelectedProduct.paid = true;
                if (SelectedProduct.isPremium()) {
                    try {
                        PayReporter.reportSuccess("TV收银台", SelectedProduct.product.getTitle(), SelectedProduct.product.getPrice());
                    } catch (Throwable ignore) {

                    }
                }
            }
        }
    }
}
