/*
 * Binds the activity_pro_subscription layout: inflate creates it with no parent and looks up the
 * container, three MaterialButtons, the message text, the shimmer and the toolbar by ID. The view
 * under proSubscriptionError is not stored directly; it is passed to ConnectionManager.bind, and
 * the object that call returns is kept in listView. getRoot returns the root CoordinatorLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import connection.ConnectionManager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import net.ralterex.medad.core_ui.view.CoreShimmerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ralterex.medad.R;

public final class DetailBinding implements ViewBinding {

    public final CoordinatorLayout rootLayout;
    public final ConnectionManager listView;
    public final LinearLayout container;
    public final MaterialButton primaryButton;
    public final CoreShimmerView shimmer;
    public final MaterialButton secondaryButton;
    public final MaterialButton tertiaryButton;
    public final TextView messageText;
    public final MaterialToolbar toolbar;

    /**
     * Three parameters share the MaterialButton type, so argument position alone decides which
     * view becomes primary, secondary or tertiary. inflate supplies the select, status-label and
     * days views in that order.
     */
    public DetailBinding(CoordinatorLayout coordinatorLayout, ConnectionManager downloadErrorNotification, LinearLayout linearLayout, MaterialButton materialButton, CoreShimmerView profileBarView, MaterialButton materialButton2, MaterialButton materialButton3, TextView textView, MaterialToolbar materialToolbar) {
        this.rootLayout = coordinatorLayout;
        this.listView = downloadErrorNotification;
        this.container = linearLayout;
        this.primaryButton = materialButton;
        this.shimmer = profileBarView;
        this.secondaryButton = materialButton2;
        this.tertiaryButton = materialButton3;
        this.messageText = textView;
        this.toolbar = materialToolbar;
    }

    @Override  // ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    public static DetailBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_pro_subscription, null, false);
        // None of the lookups is checked for null. The root cast requires the layout's top element
        // to be a CoordinatorLayout.
        return new DetailBinding((CoordinatorLayout) view,
                ConnectionManager.bind(ViewBindings.findChildViewById(view, R.id.proSubscriptionError)),
                ViewBindings.findChildViewById(view, R.id.proSubscriptionContainer),
                ViewBindings.findChildViewById(view, R.id.proSubscriptionSelectBtn),
                ViewBindings.findChildViewById(view, R.id.proSubscriptionShimmer),
                ViewBindings.findChildViewById(view, R.id.proSubscriptionStatusLabel),
                ViewBindings.findChildViewById(view, R.id.proSubscriptionDaysText),
                ViewBindings.findChildViewById(view, R.id.proSubscriptionStatusAlert),
                ViewBindings.findChildViewById(view, R.id.proSubscriptionToolbar));
    }
}
