/*
 * Inflates activity_online_session and binds its ConstraintLayout root and the webView child, an
 * OnlineSessionWebView. inflate inflates detached, attaches to the parent only when asked, and
 * hands the view to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ralterex.medad.R;
import net.ralterex.medad.online_session.OnlineSessionWebView;

/**
 * Holds the views of activity_online_session: the root layout and the session WebView.
 */
public final class OnlineSessionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final OnlineSessionWebView webView;

    public OnlineSessionBinding(ConstraintLayout root, OnlineSessionWebView webView) {
        this.root = root;
        this.webView = webView;
    }

    public static OnlineSessionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the given parent receives the view through addView, so it
        // must not be null in that case.
        View view = inflater.inflate(R.layout.activity_online_session, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** A missing child throws an exception naming the ID that was not found. */
    public static OnlineSessionBinding bind(View view) {
        // The success path returns early; falling through means webView was not found, and the
        // held id names it in the exception.
        int id = R.id.webView;
        OnlineSessionWebView webView = ViewBindings.findChildViewById(view, id);
        if (webView != null) {
            return new OnlineSessionBinding((ConstraintLayout) view, webView);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
