/*
 * Watches page loads in TrafficInfoDetailActivity's WebView. The loading dialog is closed when a
 * page finishes, and page starts are only logged. Every link the page tries to open is turned into
 * a dial intent instead of being loaded.
 */
package com.ixmero.wxzhly.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixmero.framework.util.Logger;

final class TrafficInfoDetailWebViewClient extends WebViewClient {
    final TrafficInfoDetailActivity activity;

    TrafficInfoDetailWebViewClient(TrafficInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        Logger.debug("onPageFinished");
        activity.loadingDialog.dismiss();
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Logger.debug("onPageStarted");
    }

    /**
     * Opens the dialer with the part of the URL after the first colon, prefixed with 0510.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        String number = url;
        // Example: "tel:1234" becomes "tel:05101234". A URL with no colon is passed to the dialer
        // as it is.
        final int beginIndex = number.indexOf(":");
        if (beginIndex != -1) {
            number = "0510" + number.substring(beginIndex + 1);
        }
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
        // Returning true tells the WebView that the URL was handled, so the page never navigates
        // to it.
        return true;
    }
}
