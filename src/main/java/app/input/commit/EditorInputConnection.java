/*
 * Input connection wrapper that turns content committed by an input method into a content payload
 * and offers it to the held AppCompatEditText. If the requested read permission cannot be granted,
 * or the edit text leaves part of the payload unconsumed, the call goes to the wrapped connection
 * with its original arguments.
 */
package app.input.commit;

import listeners.EditTextHolder;

import compat.MemberActionClickListener;

import holders.SparseTreeMap;

import view.ViewCompat;
import view.ContentInfoBuilder;
import view.ContentInfoBuilderImpl;
import view.ContentInfo;

import lifecycle.ActivityLifecycleHelper;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.AppCompatEditText;

public final class EditorInputConnection extends InputConnectionWrapper {
    public final EditTextHolder editTextHolder;

    public EditorInputConnection(InputConnection target,  EditTextHolder editTextHolder) {
        // false: the wrapped target is fixed for this wrapper's lifetime.
        super(target, false);
        this.editTextHolder = editTextHolder;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // Wraps the platform content info; the clip, link and permission calls below read it back
        // through this holder.
        MemberActionClickListener contentInfoCompat = inputContentInfo == null ? null : new MemberActionClickListener(14, new SparseTreeMap(16, inputContentInfo));
        EditTextHolder inputContentInfoCompat = this.editTextHolder;
        Bundle opts_ = opts;
        // flag 1 asks for read permission on the content URI
        boolean requesting = (flags & 1) != 0;
        if (requesting) {
            try {
                ((InputContentInfo) ((SparseTreeMap) contentInfoCompat.holder).contentInfo).requestPermission();
            } catch (Exception e) {
                // A failed permission request falls back to the wrapped connection with the
                // original arguments.
                return super.commitContent(inputContentInfo, flags, opts);
            }
            InputContentInfo unwrap = (InputContentInfo) ((SparseTreeMap) contentInfoCompat.holder).contentInfo;
            // Copies the caller's bundle, or starts an empty one, so the added entry leaves opts
            // itself unchanged.
            opts_ = opts_ == null ? new Bundle() : new Bundle(opts_);
            // The content info is stored in the extras under this key so the receiver can reach
            // it.
            opts_.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", unwrap);
        }

        // The clip holds one item, the content URI, described by the info's description.
        ClipData clipData = new ClipData(((InputContentInfo) ((SparseTreeMap) contentInfoCompat.holder).contentInfo).getDescription(), new ClipData.Item(((InputContentInfo) ((SparseTreeMap) contentInfoCompat.holder).contentInfo).getContentUri()));

        ContentInfoBuilder builder;
        // From API 31 one builder type is used and below it a plain implementation; both get the
        // same clip and source value 2.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ActivityLifecycleHelper(clipData, 2);
        } else {
            ContentInfoBuilderImpl builderImpl = new ContentInfoBuilderImpl();
            builder = (ContentInfoBuilder)builderImpl;
            builderImpl.clip = clipData;
            builderImpl.source = 2;
        }

        builder.setLinkUri(((InputContentInfo) ((SparseTreeMap) contentInfoCompat.holder).contentInfo).getLinkUri());
        builder.setExtras(opts_);

        ContentInfo payload = builder.build();
        // performReceiveContent returns the part left unconsumed; null means the edit text took it
        // all, so the commit is reported as handled.
        if (ViewCompat.performReceiveContent((AppCompatEditText) inputContentInfoCompat.editText, payload) == null) {
            return true;
        } else {
            return super.commitContent(inputContentInfo, flags, opts);
        }
    }
}
