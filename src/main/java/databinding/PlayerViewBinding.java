/*
 * Binds the video player widget from the player_view layout. inflate builds the tree unattached,
 * adds it to the parent when asked, and passes it to bind. bind finds every view by ID and only
 * then builds the binding through the private constructor. It checks the six structural views one
 * at a time, nested so that a missing one skips the rest. It looks up all fourteen overlay views
 * before testing them together. Any failure falls through to one NullPointerException naming the
 * ID held in id at that moment.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.google.android.material.card.MaterialCardView;

import net.ralterex.medad.R;

/**
 * Views of the video player widget: the video surfaces inside a gesture layer, the controller,
 * the double-tap seek cards, and the loading, overlay and error views.
 */
@UnstableApi
public final class PlayerViewBinding implements ViewBinding {
    /**
     * All fields are final and set once in the constructor, and bind ensures none of them is null.
     */
    public final FrameLayout root;
    public final FrameLayout playerContainer;
    public final PlayerView secondaryPlayerView;
    public final GestureFrameLayout surfaceTransformView;
    public final PlayerView playerView;
    public final FrameLayout controlsContainer;
    /**
     * The controller is its own view, separate from both PlayerView instances, and bind requires
     * it before the seek and overlay views are looked up.
     */
    public final PlayerControlView controllerView;
    public final MaterialCardView leftSeekCard;
    public final LinearLayout leftSeekView;
    public final LottieAnimationView leftSeekAnimation;
    /**
     * The left and right seek sides each need four views (card, row, animation and label), and
     * bind requires all eight.
     */
    public final TextView leftSeekLabel;
    public final MaterialCardView rightSeekCard;
    public final LinearLayout rightSeekView;
    public final LottieAnimationView rightSeekAnimation;
    public final TextView rightSeekLabel;
    /**
     * Typed as plain View, like loadingIndicator, so bind accepts any view class under that ID.
     */
    public final View backTarget;
    public final MaterialCardView overlayCard;
    public final View loadingIndicator;
    public final TextView speedBoostLabel;
    public final LinearLayout dataStateErrorContainer;
    public final TextView errorText;

    /**
     * Private, and bind is its only caller, so an instance exists only after every required view
     * was found.
     */
    private PlayerViewBinding(FrameLayout root, FrameLayout playerContainer, PlayerView secondaryPlayerView,
            GestureFrameLayout surfaceTransformView, PlayerView playerView, FrameLayout controlsContainer,
            PlayerControlView controllerView, MaterialCardView leftSeekCard, LinearLayout leftSeekView,
            LottieAnimationView leftSeekAnimation, TextView leftSeekLabel, MaterialCardView rightSeekCard,
            LinearLayout rightSeekView, LottieAnimationView rightSeekAnimation, TextView rightSeekLabel,
            View backTarget, MaterialCardView overlayCard, View loadingIndicator, TextView speedBoostLabel,
            LinearLayout dataStateErrorContainer, TextView errorText) {
        this.root = root;
        this.playerContainer = playerContainer;
        this.secondaryPlayerView = secondaryPlayerView;
        this.surfaceTransformView = surfaceTransformView;
        this.playerView = playerView;
        this.controlsContainer = controlsContainer;
        this.controllerView = controllerView;
        this.leftSeekCard = leftSeekCard;
        this.leftSeekView = leftSeekView;
        this.leftSeekAnimation = leftSeekAnimation;
        this.leftSeekLabel = leftSeekLabel;
        this.rightSeekCard = rightSeekCard;
        this.rightSeekView = rightSeekView;
        this.rightSeekAnimation = rightSeekAnimation;
        this.rightSeekLabel = rightSeekLabel;
        this.backTarget = backTarget;
        this.overlayCard = overlayCard;
        this.loadingIndicator = loadingIndicator;
        this.speedBoostLabel = speedBoostLabel;
        this.dataStateErrorContainer = dataStateErrorContainer;
        this.errorText = errorText;
    }

    /**
     * Returns the FrameLayout type itself, so callers can use it as a FrameLayout without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * parent may be null only when attachToParent is false, because the attach step calls addView
     * on it.
     */
    public static PlayerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the widget's own root; attaching
        // during inflation would return parent, and bind would then search and cast the wrong
        // view.
        View view = inflater.inflate(R.layout.player_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Works on any view tree laid out as player_view, not only one built by inflate, as long as
     * its root is a FrameLayout.
     */
    public static PlayerViewBinding bind(View view) {
        // id always holds the ID of the latest lookup, and the final throw names it, so lookup
        // order decides which ID the message reports.
        int id = R.id.player_container;
        FrameLayout playerContainer = ViewBindings.findChildViewById(view, id);
        // Each of the first six views gates the next lookup: if player_container is missing, no
        // other ID is searched and the message names player_container.
        if (playerContainer != null) {
            id = R.id.secondary_player_view;
            PlayerView secondaryPlayerView = ViewBindings.findChildViewById(view, id);
            if (secondaryPlayerView != null) {
                id = R.id.surface_transform_view;
                GestureFrameLayout surfaceTransformView = ViewBindings.findChildViewById(view, id);
                if (surfaceTransformView != null) {
                    id = R.id.player_view;
                    PlayerView playerView = ViewBindings.findChildViewById(view, id);
                    if (playerView != null) {
                        id = R.id.controls_container;
                        FrameLayout controlsContainer = ViewBindings.findChildViewById(view, id);
                        if (controlsContainer != null) {
                            id = R.id.controller_view;
                            PlayerControlView controllerView = ViewBindings.findChildViewById(view, id);
                            // Once the controller is found, the remaining lookups run without
                            // checks in between, and id ends at error_text before any of them is
                            // tested.
                            if (controllerView != null) {
                                id = R.id.left_seek_card;
                                MaterialCardView leftSeekCard = ViewBindings.findChildViewById(view, id);
                                id = R.id.left_seek_view;
                                LinearLayout leftSeekView = ViewBindings.findChildViewById(view, id);
                                id = R.id.left_seek_animation;
                                LottieAnimationView leftSeekAnimation = ViewBindings.findChildViewById(view, id);
                                id = R.id.left_seek_label;
                                TextView leftSeekLabel = ViewBindings.findChildViewById(view, id);
                                id = R.id.right_seek_card;
                                MaterialCardView rightSeekCard = ViewBindings.findChildViewById(view, id);
                                id = R.id.right_seek_view;
                                LinearLayout rightSeekView = ViewBindings.findChildViewById(view, id);
                                id = R.id.right_seek_animation;
                                LottieAnimationView rightSeekAnimation = ViewBindings.findChildViewById(view, id);
                                id = R.id.right_seek_label;
                                TextView rightSeekLabel = ViewBindings.findChildViewById(view, id);
                                id = R.id.back_target;
                                View backTarget = ViewBindings.findChildViewById(view, id);
                                id = R.id.overlay_card;
                                MaterialCardView overlayCard = ViewBindings.findChildViewById(view, id);
                                id = R.id.loading_indicator;
                                View loadingIndicator = ViewBindings.findChildViewById(view, id);
                                id = R.id.speed_boost_label;
                                TextView speedBoostLabel = ViewBindings.findChildViewById(view, id);
                                id = R.id.data_state_error_container;
                                LinearLayout dataStateErrorContainer = ViewBindings.findChildViewById(view, id);
                                id = R.id.error_text;
                                TextView errorText = ViewBindings.findChildViewById(view, id);
                                // A null in any of these fourteen leads to the same throw, with id
                                // left at the last ID assigned, R.id.error_text.
                                if (leftSeekCard != null && leftSeekView != null && leftSeekAnimation != null
                                        && leftSeekLabel != null && rightSeekCard != null && rightSeekView != null
                                        && rightSeekAnimation != null && rightSeekLabel != null && backTarget != null
                                        && overlayCard != null && loadingIndicator != null && speedBoostLabel != null
                                        && dataStateErrorContainer != null && errorText != null) {
                                    // The root is cast to FrameLayout only here, after every
                                    // lookup succeeded, so a root of another type fails with
                                    // ClassCastException rather than the missing-view message.
                                    return new PlayerViewBinding((FrameLayout) view, playerContainer,
                                            secondaryPlayerView, surfaceTransformView, playerView, controlsContainer,
                                            controllerView, leftSeekCard, leftSeekView, leftSeekAnimation,
                                            leftSeekLabel, rightSeekCard, rightSeekView, rightSeekAnimation,
                                            rightSeekLabel, backTarget, overlayCard, loadingIndicator,
                                            speedBoostLabel, dataStateErrorContainer, errorText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any check above fails; getResourceName turns the int ID into its full
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        // Throwing NullPointerException matches the other bindings in this package, so callers see
        // one exception type for any missing required view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
