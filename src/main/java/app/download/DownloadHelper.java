/*
 * Binds the online-content dialog layout. inflateCardBinding inflates it unattached and resolves
 * five required children through nested null checks, returning the binding only when all five are
 * present. Whichever lookup fails first leaves its id in id, and the code after the nest turns
 * that id into an exception naming the resource.
 */
package app.download;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import net.ralterex.medad.R;

/**
 * The dialog of a course's next online content (from a course card): its title, start and end
 * dates, the notice shown while it is closed, and the button that joins it.
 */
public final class DownloadHelper implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each field holds the child found under the online_access id given in inflateCardBinding: scope
   * the title, utils the start, downloadDao the end, notificationConfig the notice and logger the
   * open button.
   */
  @NonNull
  public final TextView scope;

  @NonNull
  public final TextView utils;

  @NonNull
  public final TextView downloadDao;

  @NonNull
  public final TextView notificationConfig;

  @NonNull
  public final MaterialButton logger;

  public DownloadHelper(@NonNull LinearLayout rootView, @NonNull TextView scope, @NonNull TextView utils,
      @NonNull TextView downloadDao, @NonNull TextView notificationConfig, @NonNull MaterialButton logger) {
    this.rootView = rootView;
    this.scope = scope;
    this.utils = utils;
    this.downloadDao = downloadDao;
    this.notificationConfig = notificationConfig;
    this.logger = logger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadHelper inflateCardBinding(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_online_content_access, null, false);
    // id is updated before each lookup so the code after the nest reports the first absent child.
    // For example, if online_access_end is missing, the title and start were found and the
    // exception names the end view.
    int id = R.id.online_access_title;
    TextView scope = ViewBindings.findChildViewById(rootView, id);
    if (scope != null) {
      id = R.id.online_access_start;
      TextView utils = ViewBindings.findChildViewById(rootView, id);
      if (utils != null) {
        id = R.id.online_access_end;
        TextView downloadDao = ViewBindings.findChildViewById(rootView, id);
        if (downloadDao != null) {
          id = R.id.online_access_notice;
          TextView notificationConfig = ViewBindings.findChildViewById(rootView, id);
          if (notificationConfig != null) {
            id = R.id.online_access_open;
            MaterialButton logger = ViewBindings.findChildViewById(rootView, id);
            if (logger != null) {
              return new DownloadHelper((LinearLayout) rootView, scope, utils, downloadDao, notificationConfig, logger);
            }
          }
        }
      }
    }
    // This is reached only when a lookup returned null; on success the method has already returned
    // from inside the nest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
