/*
 * Runnable that, when run, switches a product agreement view from its loading state to showing the
 * given HTML as styled text.
 */
package app.activate;

import android.text.Html;

import com.dornelio.tv.product.ProductAgreementView;

public final class AgreementTextUpdater implements Runnable {
  public final ProductAgreementView agreementView;

  public final String html;

  public AgreementTextUpdater(ProductAgreementView agreementView, String html) {
    this.agreementView = agreementView;
    this.html = html;
  }

  @Override
  public final void run() {
    ProductAgreementView view = this.agreementView;
    String content = this.html;
    // 8 is View.GONE, so the loading view leaves the layout.
    view.loadingView.setVisibility(8);
    view.contentText.setText(Html.fromHtml(content));
  }
}
