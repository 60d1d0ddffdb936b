/*
 * Forwards five WebViewClient callbacks to Dart. Each public method checks its required arguments
 * through NullChecks. send then puts client followed by the remaining arguments into one list,
 * sends it on a channel named after the method, and routes the reply through a ReplyHandler into
 * callback. client itself is not checked and goes into the list as given.
 */
package webviewflutter;

import android.net.http.SslError;
import android.os.Message;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import channels.Messenger;
import futures.FutureUtils;
import nullcheck.NullChecks;
import proxy.ProxyRegistrar;
import tasks.PigeonChannel;
import webreplies.EmptyReply;

// Sends a WebViewClient's callbacks to Dart, each on its own channel.
public final class ClientApi {

    public final ProxyRegistrar registrar;

    public ClientApi(ProxyRegistrar registrar) {
        this.registrar = registrar;
    }

    public void onReceivedClientCertRequest(WebViewClient client, WebView view, ClientCertRequest request, EmptyReply callback) {
        NullChecks.requireParameter(view, "webViewArg");
        NullChecks.requireParameter(request, "requestArg");
        send("onReceivedClientCertRequest", callback, client, view, request);
    }

    public void requestLoading(WebViewClient client, WebView view, WebResourceRequest request, EmptyReply callback) {
        NullChecks.requireParameter(view, "webViewArg");
        NullChecks.requireParameter(request, "requestArg");
        send("requestLoading", callback, client, view, request);
    }

    /**
     * response is checked as well, so this list has four items: client, view, request, response.
     */
    public void onReceivedHttpError(WebViewClient client, WebView view, WebResourceRequest request, WebResourceResponse response, EmptyReply callback) {
        NullChecks.requireParameter(view, "webViewArg");
        NullChecks.requireParameter(request, "requestArg");
        NullChecks.requireParameter(response, "responseArg");
        send("onReceivedHttpError", callback, client, view, request, response);
    }

    /**
     * Both Message arguments are checked and sent in the order dontResend, then resend.
     */
    public void onFormResubmission(WebViewClient client, WebView view, Message dontResend, Message resend, EmptyReply callback) {
        NullChecks.requireParameter(view, "webViewArg");
        NullChecks.requireParameter(dontResend, "dontResendArg");
        NullChecks.requireParameter(resend, "resendArg");
        send("onFormResubmission", callback, client, view, dontResend, resend);
    }

    public void onReceivedSslError(WebViewClient client, WebView view, SslErrorHandler handler, SslError error, EmptyReply callback) {
        NullChecks.requireParameter(view, "webViewArg");
        NullChecks.requireParameter(handler, "handlerArg");
        NullChecks.requireParameter(error, "errorArg");
        send("onReceivedSslError", callback, client, view, handler, error);
    }

    /**
     * A new PigeonChannel is built for each call from the registrar's messenger and codec. Its
     * name is the fixed prefix plus method, so each callback has its own channel. ReplyHandler
     * variant 0 turns a null or multi-item reply into an IllegalStateException before callback
     * sees it.
     */
    private void send(String method, EmptyReply callback, Object... args) {
        new PigeonChannel((Messenger) registrar.messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient." + method, registrar.getCodec(), null, 3)
                .send(FutureUtils.listOf(args), new ReplyHandler(0, callback));
    }
}
