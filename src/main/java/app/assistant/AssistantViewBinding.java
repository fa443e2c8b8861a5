/*
 * Binds the floating assistant's layout: inflate attaches view_ai_assistant to a parent, takes the
 * newly added last child and hands it to bind, which looks up each required view by id through
 * require and passes them to the constructor. The constructor stores every view and also wraps the
 * chat and conversations error rows in ErrorLayout objects, pairing each row with its own
 * ai_error_message child. A missing required id stops binding with a NullPointerException naming
 * the resource, so no half-filled binding is returned. Every field is final and set once, so a
 * binding holds the same views for its whole life.
 */
package app.assistant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import net.ralterex.medad.R;

/**
 * Holds the views of the floating AI assistant: the draggable bubble (collapsed icon / expanded
 * content with header, history and chat panels, input row) over a dimming overlay.
 */
public final class AssistantViewBinding implements ViewBinding {

    /** An error row of a list with its message text. */
    public static final class ErrorLayout {
        public final LinearLayout root;
        /**
         * May be null: the constructor looks it up with findChildViewById and, unlike the required
         * views, never checks the result.
         */
        public final View messageText;

        public ErrorLayout(LinearLayout root, View messageText) {
            this.root = root;
            this.messageText = messageText;
        }
    }

    public final ConstraintLayout rootLayout;
    public final View overlay;
    public final MaterialCardView bubble;
    public final ImageView collapsedIcon;
    public final LinearLayout expandedContent;
    public final LinearLayout headerView;
    public final TextView titleText;
    public final FrameLayout chatPanel;
    public final RecyclerView messagesList;
    public final ShimmerFrameLayout chatShimmer;
    public final TextView emptyStateView;
    public final LinearLayout chatErrorView;
    public final ErrorLayout chatErrorLayout;
    public final ProgressBar chatLoadNextPageProgress;
    public final FrameLayout historyPanel;
    public final RecyclerView conversationsList;
    public final LinearLayout conversationsErrorView;
    public final ErrorLayout conversationsErrorLayout;
    public final ProgressBar conversationsLoadNextPageProgress;
    public final FrameLayout overlayContainer;
    public final LinearLayout inputContainer;
    public final EditText messageInput;
    public final ImageButton sendButton;

    public AssistantViewBinding(ConstraintLayout rootLayout, View overlay, MaterialCardView bubble, ImageView collapsedIcon, LinearLayout expandedContent, LinearLayout headerView, TextView titleText, FrameLayout chatPanel, RecyclerView messagesList, ShimmerFrameLayout chatShimmer, TextView emptyStateView, LinearLayout chatErrorView, ProgressBar chatLoadNextPageProgress, FrameLayout historyPanel, RecyclerView conversationsList, LinearLayout conversationsErrorView, ProgressBar conversationsLoadNextPageProgress, FrameLayout overlayContainer, LinearLayout inputContainer, EditText messageInput, ImageButton sendButton) {
        this.rootLayout = rootLayout;
        this.overlay = overlay;
        this.bubble = bubble;
        this.collapsedIcon = collapsedIcon;
        this.expandedContent = expandedContent;
        this.headerView = headerView;
        this.titleText = titleText;
        this.chatPanel = chatPanel;
        this.messagesList = messagesList;
        this.chatShimmer = chatShimmer;
        this.emptyStateView = emptyStateView;
        this.chatErrorView = chatErrorView;
        // Both error rows use the same child id; searching from each row's own root keeps the chat
        // and conversations messages apart, because findChildViewById searches only beneath the
        // view it is given.
        this.chatErrorLayout = new ErrorLayout(chatErrorView, ViewBindings.findChildViewById(chatErrorView, R.id.ai_error_message));
        this.chatLoadNextPageProgress = chatLoadNextPageProgress;
        this.historyPanel = historyPanel;
        this.conversationsList = conversationsList;
        this.conversationsErrorView = conversationsErrorView;
        this.conversationsErrorLayout = new ErrorLayout(conversationsErrorView, ViewBindings.findChildViewById(conversationsErrorView, R.id.ai_error_message));
        this.conversationsLoadNextPageProgress = conversationsLoadNextPageProgress;
        this.overlayContainer = overlayContainer;
        this.inputContainer = inputContainer;
        this.messageInput = messageInput;
        this.sendButton = sendButton;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /** Inflates the assistant layout into [parent] (attached) and binds it. */
    public static AssistantViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot true, inflate returns the parent rather than the new view, so the new
        // root has to be fetched from the parent afterwards.
        inflater.inflate(R.layout.view_ai_assistant, parent, true);
        // LayoutInflater adds the inflated root with addView, which appends it, so the last child
        // is the view just inflated; bind then casts it to ConstraintLayout.
        return bind(parent.getChildAt(parent.getChildCount() - 1));
    }

    /**
     * T is inferred from the constructor parameter the result is passed to, so a view with the
     * right id but another class fails with ClassCastException at the call in bind, not here.
     */
    private static <T extends View> T require(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the numeric id into its resource name so the message says
            // which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public static AssistantViewBinding bind(View view) {
        // Arguments must follow the constructor's order exactly; many parameters share types such
        // as LinearLayout, FrameLayout or RecyclerView, so a swapped pair still compiles and binds
        // the wrong views. The root itself must be a ConstraintLayout or the cast throws.
        return new AssistantViewBinding((ConstraintLayout) view,
                require(view, R.id.ai_overlay),
                require(view, R.id.ai_bubble),
                require(view, R.id.ai_collapsed_icon),
                require(view, R.id.ai_expanded_content),
                require(view, R.id.ai_header),
                require(view, R.id.ai_title_text),
                require(view, R.id.ai_chat_panel),
                require(view, R.id.ai_messages_list),
                require(view, R.id.ai_chat_shimmer),
                require(view, R.id.ai_empty_state),
                require(view, R.id.ai_chat_error),
                require(view, R.id.ai_chat_next_page_progress),
                require(view, R.id.ai_history_panel),
                require(view, R.id.ai_conversations_list),
                require(view, R.id.ai_conversations_error),
                require(view, R.id.ai_conversations_next_page_progress),
                require(view, R.id.ai_overlay_container),
                require(view, R.id.ai_input_container),
                require(view, R.id.ai_message_input),
                require(view, R.id.ai_send_button));
    }
}
