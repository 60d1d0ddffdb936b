/*
 * A WebViewClient subclass that stores one ClientApi and adds no behaviour.
 */
package webviewflutter;

import android.webkit.WebViewClient;

public final class CompatClient extends WebViewClient {

    public final ClientApi api;

    public CompatClient(ClientApi api) {
        this.api = api;
    }
}
