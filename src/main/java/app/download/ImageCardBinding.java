/*
 * Binds a card layout whose root is a MaterialCardView and keeps only its image view. bind
 * requires five child views to be present but stores just img_field_header_fingerprint, and
 * getRoot returns the card for every variant.
 */
package app.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import net.ralterex.medad.R;
import app.views.ViewFinder;

public final class ImageCardBinding implements ViewBinding {

    /**
     * Only selects a branch in getRoot; bind sets it to 0.
     */
    public final int variant;

    public final MaterialCardView rootCard;
    public final ImageView imageView;

    public ImageCardBinding(MaterialCardView rootCard, ImageView imageView, int variant) {
        this.variant = variant;
        this.rootCard = rootCard;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {

        switch (this.variant) {
            case 0:
                return this.rootCard;
            case 1:
                return this.rootCard;
            case 2:
                return this.rootCard;
            default:
                return this.rootCard;
        }
    }

    /**
     * Checks btn_accept, btn_reject, btn_scan_qr, img_field_header_fingerprint and txt_device_id
     * in that order through ViewFinder, with i holding the current id so the exception names the
     * first one missing. For example, if btn_reject is absent, the message names btn_reject and no
     * binding is built.
     */
    public static ImageCardBinding bind(View rootView) {
        int i = R.id.btn_accept;
        if (((ImageView) ViewFinder.findChildViewById(R.id.btn_accept, rootView)) != null) {
            i = R.id.btn_reject;
            if (((TextView) ViewFinder.findChildViewById(R.id.btn_reject, rootView)) != null) {
                i = R.id.btn_scan_qr;
                if (((TextView) ViewFinder.findChildViewById(R.id.btn_scan_qr, rootView)) != null) {
                    i = R.id.img_field_header_fingerprint;
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.img_field_header_fingerprint, rootView);
                    if (imageView != null) {
                        i = R.id.txt_device_id;
                        if (((TextView) ViewFinder.findChildViewById(R.id.txt_device_id, rootView)) != null) {
                            // The root cast throws ClassCastException if the bound view is not a
                            // MaterialCardView.
                            return new ImageCardBinding((MaterialCardView) rootView, imageView, 0);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
