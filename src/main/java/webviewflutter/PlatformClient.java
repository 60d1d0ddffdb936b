/*
 * Same shape as CompatClient: a WebViewClient that stores one ClientApi.
 */
package webviewflutter;

import android.webkit.WebViewClient;

public final class PlatformClient extends WebViewClient {

    public final ClientApi api;

    public PlatformClient(ClientApi api) {
        this.api = api;
    }
}
