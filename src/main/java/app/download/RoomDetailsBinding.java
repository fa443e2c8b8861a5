/*
 * Groups the views of the room screen shell into typed fields: a coordinator root, a toolbar with
 * its balance text and icons, a title, a status card and an action button. There is no inflate or
 * bind, so the creator supplies every view through the constructor. The class is not final, so a
 * subclass can add its own views while keeping these fields and getRoot.
 */
package app.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * The room shell with a wallet-balance toolbar, a title, a status card and an action button, as
 * the room screen's helpers (title per destination, balance collector) read it; the room
 * container's binding is one.
 */
public class RoomDetailsBinding implements ViewBinding {
    public final CoordinatorLayout root;
    /**
     * A nested binding rather than a bare view, so balance code reaches the text and both icons
     * through one field.
     */
    public final Toolbar toolbar;
    public final TextView titleText;
    public final StatusCard statusCard;
    public final MaterialButton actionButton;

    public RoomDetailsBinding(CoordinatorLayout root, Toolbar toolbar, TextView titleText, StatusCard statusCard,
                              MaterialButton actionButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.statusCard = statusCard;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The toolbar and its wallet balance views. */
    public static final class Toolbar implements ViewBinding {
        public final MaterialToolbar root;
        public final TextView toolbarBalanceText;
        public final ImageView toolbarBalanceIcon;
        public final ImageView toolbarBalanceRefreshIcon;

        /**
         * Its getRoot returns the MaterialToolbar itself, not the coordinator root of the outer
         * binding.
         */
        public Toolbar(MaterialToolbar root, TextView toolbarBalanceText, ImageView toolbarBalanceIcon,
                       ImageView toolbarBalanceRefreshIcon) {
            this.root = root;
            this.toolbarBalanceText = toolbarBalanceText;
            this.toolbarBalanceIcon = toolbarBalanceIcon;
            this.toolbarBalanceRefreshIcon = toolbarBalanceRefreshIcon;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    /** The card showing the room status. */
    public static final class StatusCard implements ViewBinding {
        public final MaterialCardView card;

        /**
         * The card is both the only field and what getRoot returns.
         */
        public StatusCard(MaterialCardView card) {
            this.card = card;
        }

        @Override
        public View getRoot() {
            return card;
        }
    }
}
