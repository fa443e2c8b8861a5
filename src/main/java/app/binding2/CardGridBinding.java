/*
 * Gives typed access to the views of the fragment_syrabex layout, so screen code can reach each
 * row, icon and text without doing its own lookups. inflate creates the layout with no parent and
 * passes the root to bind. bind looks up each child by ID, passes the results to the constructor
 * in parameter order, and then fills the five non-final fields. Three of those fields hold the
 * same icon objects the constructor already stored under other names, so a change made through
 * either name affects one view. getRoot returns the root LinearLayout that bind was given.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import net.ralterex.medad.core_ui.view.CoreShimmerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ralterex.medad.R;

/**
 * Each final field is set once, in the constructor. The five public non-final fields are written
 * only by bind, so an instance built by calling the constructor directly leaves them null.
 */
public final class CardGridBinding implements ViewBinding {

    public final LinearLayout rootLayout;
    public final TextView title;
    public final LinearLayout row1;
    public final ImageView icon1;
    public final LinearLayout row2;
    public final ImageView icon2;
    public final TextView subtitle;
    public final TextView caption;
    public final MaterialCardView card;
    public final ShapeableImageView avatar;
    public final LinearLayout row3;
    public final TextView text1;
    public final TextView text2;
    public final LinearLayout row4;
    public final LinearLayout row5;
    public final LinearLayout row6;
    public final ShapeableImageView image;
    public final ImageView icon3;
    public final TextView text3;
    public final ImageView icon4;
    public final TextView text4;
    public final LinearLayout row7;
    public final CoreShimmerView shimmer;
    /** The initials box shown instead of the avatar picture. */
    public View captionContainer;
    /** Retry icons shown when a card's request failed (the same views as icon2, icon4, icon3). */
    public ImageView syraBexProSubscriptionStatusRefreshIcon;
    public ImageView syraBexWalletBalanceRefreshIcon;
    public ImageView syraBexUpdateRefreshIcon;
    /**
     * Typed as a plain View, unlike the icon fields above, so callers must cast it to use anything
     * beyond View methods.
     */
    public View syraBexUpdateAvailableBadge;

    /**
     * Arguments must come in exactly this order. Many parameters share a type (eight
     * LinearLayouts, seven TextViews, four ImageViews), so swapping two of the same type compiles
     * but binds the wrong widget.
     */
    public CardGridBinding(LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, ImageView imageView, LinearLayout linearLayout3, ImageView imageView2, TextView textView2, TextView textView3, MaterialCardView materialCardView, ShapeableImageView shapeableImageView, LinearLayout linearLayout4, TextView textView4, TextView textView5, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, ShapeableImageView shapeableImageView2, ImageView imageView3, TextView textView6, ImageView imageView4, TextView textView7, LinearLayout linearLayout8, CoreShimmerView profileBarView) {
        this.rootLayout = linearLayout;
        this.title = textView;
        this.row1 = linearLayout2;
        this.icon1 = imageView;
        this.row2 = linearLayout3;
        this.icon2 = imageView2;
        this.subtitle = textView2;
        this.caption = textView3;
        this.card = materialCardView;
        this.avatar = shapeableImageView;
        this.row3 = linearLayout4;
        this.text1 = textView4;
        this.text2 = textView5;
        this.row4 = linearLayout5;
        this.row5 = linearLayout6;
        this.row6 = linearLayout7;
        this.image = shapeableImageView2;
        this.icon3 = imageView3;
        this.text3 = textView6;
        this.icon4 = imageView4;
        this.text4 = textView7;
        this.row7 = linearLayout8;
        this.shimmer = profileBarView;
    }

    @Override  // ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    public static CardGridBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach set to false, the root's layout_ attributes have nothing
        // to resolve against; the container the caller later adds the root to decides its size.
        return bind(inflater.inflate(R.layout.fragment_syrabex, null, false));
    }

    /**
     * view must be the layout's root LinearLayout, or the first cast throws ClassCastException.
     * Lookups are not checked for null, so an ID absent under view leaves the matching field null
     * instead of failing here.
     */
    public static CardGridBinding bind(View view) {
        // The three refresh icons are read into locals so that one lookup serves both as a
        // constructor argument (icon2, icon4, icon3) and as the value of the named field set after
        // construction.
        ImageView proRefresh = ViewBindings.findChildViewById(view, R.id.syraBexProRefreshIcon);
        ImageView walletRefresh = ViewBindings.findChildViewById(view, R.id.syraBexWalletRefreshIcon);
        ImageView updateRefresh = ViewBindings.findChildViewById(view, R.id.syraBexUpdateRefreshIcon);
        // findChildViewById is generic, so each result is cast to its parameter's type at this
        // call; a view of the wrong class under an ID throws ClassCastException here.
        CardGridBinding binding = new CardGridBinding((LinearLayout) view,
                ViewBindings.findChildViewById(view, R.id.syraBexTitle),
                ViewBindings.findChildViewById(view, R.id.syraBexDownloadsRow),
                ViewBindings.findChildViewById(view, R.id.syraBexNotificationsIcon),
                ViewBindings.findChildViewById(view, R.id.syraBexProRow),
                proRefresh,
                ViewBindings.findChildViewById(view, R.id.syraBexProStatusText),
                ViewBindings.findChildViewById(view, R.id.syraBexInitialsText),
                ViewBindings.findChildViewById(view, R.id.syraBexProfileCard),
                ViewBindings.findChildViewById(view, R.id.syraBexAvatar),
                ViewBindings.findChildViewById(view, R.id.syraBexProfileRow),
                ViewBindings.findChildViewById(view, R.id.syraBexNameText),
                ViewBindings.findChildViewById(view, R.id.syraBexPhoneText),
                ViewBindings.findChildViewById(view, R.id.syraBexSettingsRow),
                ViewBindings.findChildViewById(view, R.id.syraBexTicketsRow),
                ViewBindings.findChildViewById(view, R.id.syraBexUpdateRow),
                ViewBindings.findChildViewById(view, R.id.syraBexUpdateImage),
                updateRefresh,
                ViewBindings.findChildViewById(view, R.id.syraBexVersionText),
                walletRefresh,
                ViewBindings.findChildViewById(view, R.id.syraBexWalletText),
                ViewBindings.findChildViewById(view, R.id.syraBexWalletRow),
                ViewBindings.findChildViewById(view, R.id.syraBexShimmer));
        // The constructor has no parameters for these fields, so they are filled once it returns.
        // captionContainer and the badge are fresh lookups; the three refresh icons reuse the
        // locals from above.
        binding.captionContainer = ViewBindings.findChildViewById(view, R.id.syraBexInitialsContainer);
        binding.syraBexProSubscriptionStatusRefreshIcon = proRefresh;
        binding.syraBexWalletBalanceRefreshIcon = walletRefresh;
        binding.syraBexUpdateRefreshIcon = updateRefresh;
        binding.syraBexUpdateAvailableBadge = ViewBindings.findChildViewById(view, R.id.syraBexUpdateBadge);
        return binding;
    }
}
