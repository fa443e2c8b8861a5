// Stand-in for com.bhuvaneshw.pdf.PdfViewer (Bhuvaneshw PDF viewer, PDF.js in a WebView; not served by a registry).
package com.bhuvaneshw.pdf;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A PDF view backed by a WebView: it is initialized once attached to a window, runs the onReady
 * callbacks then (or at once when already initialized), and load() opens a document URL in the
 * WebView.
 */
public class PdfViewer extends FrameLayout {
    private final WebView webView;
    private final List<Function1<? super PdfViewer, Unit>> onReadyListeners = new ArrayList<>();
    private boolean initialized = false;
    private String currentUrl = null;

    public PdfViewer(Context context) {
        this(context, null);
    }

    public PdfViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Here the viewer is ready as soon as it is attached, whereas the library waits for PDF.js
        // to load in its WebView.
        if (!initialized) {
            initialized = true;
            for (Function1<? super PdfViewer, Unit> listener : new ArrayList<>(onReadyListeners)) {
                listener.invoke(this);
            }
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Runs {@code onReady} once the viewer is initialized; at once when it already is. */
    public void onReady(Function1<? super PdfViewer, Unit> onReady) {
        onReadyListeners.add(onReady);
        if (initialized) {
            onReady.invoke(this);
        }
    }

    public void load(String url) {
        load(url, url);
    }

    public void load(String url, String originalUrl) {
        currentUrl = originalUrl;
        // Opens the URL itself in the WebView, without PDF.js rendering it as the library does.
        webView.loadUrl(url);
    }

    public String getCurrentUrl() {
        return currentUrl;
    }
}
