/*
 * Binds the text lesson activity's layout: inflate creates it detached, and bind looks up each
 * required view in turn, binding the content block and the bottom sheet through their own
 * bindings; the first absent view throws with its id named.
 */
package lessonbindings;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bhuvaneshw.pdf.PdfViewer;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.ralterex.medad.R;

/**
 * Views of the text lesson screen: the PDF viewer with its content block, the dim overlay, the
 * collapse button and the bottom sheet holding the lesson tabs.
 */
public final class TextLessonContainerBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final LessonContentBinding contentLayout;
    public final PdfViewer pdfViewer;
    public final View bottomContent;
    public final View muteController;
    public final View dimOverlay;
    public final FloatingActionButton fab;
    public final LessonBottomSheetBinding playerBottomSheet;

    /**
     * Private, so a binding exists only once bind found every view.
     */
    private TextLessonContainerBinding(CoordinatorLayout root, LessonContentBinding contentLayout,
            PdfViewer pdfViewer, View bottomContent, View muteController, View dimOverlay, FloatingActionButton fab,
            LessonBottomSheetBinding playerBottomSheet) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.pdfViewer = pdfViewer;
        this.bottomContent = bottomContent;
        this.muteController = muteController;
        this.dimOverlay = dimOverlay;
        this.fab = fab;
        this.playerBottomSheet = playerBottomSheet;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    public static TextLessonContainerBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root is not attached; the caller must attach it itself.
        return bind(inflater.inflate(R.layout.activity_text_lesson_container, null, false));
    }

    public static TextLessonContainerBinding bind(View view) {
        // id is updated before every lookup, so on any failed check it names the view that was
        // absent.
        int id = R.id.lesson_content_layout;
        View contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout != null) {
            // The content block is bound right away, before the remaining lookups; a view absent
            // inside it throws from LessonContentBinding.bind, naming lesson_title_text for
            // instance, even if outer views are absent too.
            LessonContentBinding contentBinding = LessonContentBinding.bind(contentLayout);
            id = R.id.pdf_viewer;
            PdfViewer pdfViewer = ViewBindings.findChildViewById(view, id);
            if (pdfViewer != null) {
                id = R.id.bottom_content;
                View bottomContent = ViewBindings.findChildViewById(view, id);
                if (bottomContent != null) {
                    id = R.id.mute_controller;
                    View muteController = ViewBindings.findChildViewById(view, id);
                    if (muteController != null) {
                        id = R.id.dim_overlay;
                        View dimOverlay = ViewBindings.findChildViewById(view, id);
                        if (dimOverlay != null) {
                            id = R.id.lesson_fab;
                            FloatingActionButton fab = ViewBindings.findChildViewById(view, id);
                            if (fab != null) {
                                // The sheet is bound last, only after every other view was found,
                                // so a view absent inside it is reported only once the outer
                                // checks have passed.
                                id = R.id.player_bottom_sheet;
                                View sheet = ViewBindings.findChildViewById(view, id);
                                if (sheet != null) {
                                    // The root must be a CoordinatorLayout; another type throws
                                    // ClassCastException here.
                                    return new TextLessonContainerBinding((CoordinatorLayout) view, contentBinding,
                                            pdfViewer, bottomContent, muteController, dimOverlay, fab,
                                            LessonBottomSheetBinding.bind(sheet));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached through any failed check; with everything before it found but no dim_overlay,
        // the message names dim_overlay.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
