/*
 * Binds the activity_wallet_container layout: inflate creates it with no parent and keeps the root
 * CoordinatorLayout, the title TextView and the toolbar for screen code. getRoot returns that root
 * for the caller to install.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ralterex.medad.R;

public final class ContentTextBinding implements ViewBinding {

    public final CoordinatorLayout rootLayout;
    public final TextView titleText;
    public final MaterialToolbar toolbar;

    public ContentTextBinding(CoordinatorLayout coordinatorLayout, TextView textView, MaterialToolbar materialToolbar) {
        this.rootLayout = coordinatorLayout;
        this.titleText = textView;
        this.toolbar = materialToolbar;
    }

    @Override  // ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    public static ContentTextBinding inflate(LayoutInflater inflater) {
        // Lookups are not checked for null, so an ID missing under the root leaves its field null.
        // The root cast throws if the layout's top element is not a CoordinatorLayout.
        View view = inflater.inflate(R.layout.activity_wallet_container, null, false);
        return new ContentTextBinding((CoordinatorLayout) view,
                ViewBindings.findChildViewById(view, R.id.walletTitleText),
                ViewBindings.findChildViewById(view, R.id.walletToolbar));
    }
}
