// Stand-in for the networkbench (Tingyun) APM agent: a plain WebViewClient that records nothing.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
}
