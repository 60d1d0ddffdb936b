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
        send("onReceivedClientCertRequest", "webViewArg,requestArg", callback, client, view, request);
    }

    public void requestLoading(WebViewClient client, WebView view, WebResourceRequest request, EmptyReply callback) {
        send("requestLoading", "webViewArg,requestArg", callback, client, view, request);
    }

    public void onReceivedHttpError(WebViewClient client, WebView view, WebResourceRequest request, WebResourceResponse response, EmptyReply callback) {
        send("onReceivedHttpError", "webViewArg,requestArg,responseArg", callback, client, view, request, response);
    }

    public void onFormResubmission(WebViewClient client, WebView view, Message dontResend, Message resend, EmptyReply callback) {
        send("onFormResubmission", "webViewArg,dontResendArg,resendArg", callback, client, view, dontResend, resend);
    }

    public void onReceivedSslError(WebViewClient client, WebView view, SslErrorHandler handler, SslError error, EmptyReply callback) {
        send("onReceivedSslError", "webViewArg,handlerArg,errorArg", callback, client, view, handler, error);
    }

    // names are the comma-separated parameter names of args after the client; none may be null.
    private void send(String method, String names, EmptyReply callback, Object... args) {
        String[] name = names.split(",");
        for (int i = 1; i < args.length; i++) {
            NullChecks.requireParameter(args[i], name[i - 1]);
        }
        new PigeonChannel((Messenger) registrar.messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient." + method, registrar.getCodec(), null, 3)
                .send(FutureUtils.listOf(args), new ReplyHandler(0, callback));
    }
}
