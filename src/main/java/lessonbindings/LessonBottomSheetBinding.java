/*
 * Binds the lesson bottom sheet from its root view: bind looks up the header, the mini player
 * container, the tabs and the pager, nesting each check inside the one before, and throws naming
 * the first one absent.
 */
package lessonbindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.ralterex.medad.R;

/** The lesson's bottom sheet: its header, the mini player, and the tabs over their pager. */
public final class LessonBottomSheetBinding implements ViewBinding {
    public final LinearLayout sheetRoot;
    public final View sheetHeader;
    public final FrameLayout miniPlayerContainer;
    public final TabLayout tabs;
    public final ViewPager2 viewPager;

    /**
     * Private so instances exist only after bind found every view.
     */
    private LessonBottomSheetBinding(LinearLayout sheetRoot, View sheetHeader, FrameLayout miniPlayerContainer,
            TabLayout tabs, ViewPager2 viewPager) {
        this.sheetRoot = sheetRoot;
        this.sheetHeader = sheetHeader;
        this.miniPlayerContainer = miniPlayerContainer;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return this.sheetRoot;
    }

    public static LessonBottomSheetBinding bind(View view) {
        // id is reassigned before each lookup, so when a check fails it holds that view's id for
        // the message below.
        int id = R.id.sheet_header;
        View sheetHeader = ViewBindings.findChildViewById(view, id);
        if (sheetHeader != null) {
            id = R.id.mini_player_container;
            FrameLayout miniPlayerContainer = ViewBindings.findChildViewById(view, id);
            if (miniPlayerContainer != null) {
                id = R.id.lesson_tabs;
                TabLayout tabs = ViewBindings.findChildViewById(view, id);
                if (tabs != null) {
                    id = R.id.lesson_view_pager;
                    ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
                    if (viewPager != null) {
                        // The sheet root is cast to LinearLayout, so a differently typed root
                        // throws ClassCastException.
                        return new LessonBottomSheetBinding((LinearLayout) view, sheetHeader, miniPlayerContainer,
                                tabs, viewPager);
                    }
                }
            }
        }
        // Reached when any lookup is null; with the header and mini player found but no
        // lesson_tabs, the message names lesson_tabs.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
