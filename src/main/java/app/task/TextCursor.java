/*
 * Runs several unrelated jobs through one set of fields; the constructor picks the job and records
 * it in mode, which decides what owner and data hold. In mode 3 data is a String and owner a
 * ParsePosition, and readChar, advance, skip, captureState, restoreState and toString walk that
 * string. Modes 1 and 4 pair a sheet behavior with a runnable that scheduleAnimation posts. Mode 2
 * feeds table rows to flushPending, and mode 0 carries a Context for NotificationHelper.
 */
package app.task;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.WeakHashMap;

import lazy.LazyValue;
import markup.ConnectionManager;
import model.Holder;
import numberformat.CodePoints;
import parsing.CharClass;
import parsing.PropertyMatcher;
import runnables.IndexedTask;
import spans.SpanBuilder;
import syntax.Node;
import table.RowSpan;
import tasks.DispatchRunnable;
import ui.callbacks.ListenerAdapter;
import view.ViewSupport;

public final class TextCursor {
    public final int mode;
    public int position;
    public Object owner;
    public Object data;
    public boolean scheduled;

    /**
     * Mode 2: the Holder in data goes into every RowSpan, and owner holds the pending row's list.
     */
    public TextCursor(Holder holder) {
        this.mode = 2;
        this.data = holder;
    }

    /**
     * Visits node's children, then, if a row list is pending in owner, appends a non-breaking
     * space (char 160). A newline goes before it when the text does not already end in one, and
     * the RowSpan is set from start, or from start + 1 when that newline was added. E.g. with text
     * "ab", start 2 and no child output, the text becomes "ab\n" plus the space and the span
     * starts at 3.
     */
    public static void flushPending(TextCursor textCursor, ConnectionManager connectionManager, Node node) {
        int start = connectionManager.length();
        connectionManager.visitChildren(node);
        if (((ArrayList) textCursor.owner) != null) {
            SpanBuilder builder = (SpanBuilder) connectionManager.builder;
            StringBuilder sb = builder.text;
            int length = sb.length();
            boolean addNewLine = false;
            if (length > 0 && '\n' != sb.charAt(length - 1)) {
                addNewLine = true;
            }
            if (addNewLine) {
                builder.append('\n');
            }
            builder.append((char) 160);
            RowSpan rowSpan = new RowSpan((Holder) textCursor.data, (ArrayList) textCursor.owner, textCursor.scheduled, textCursor.position % 2 == 1);
            boolean header = textCursor.scheduled;
            // A header row resets the counter to 0 and other rows add one, so the body rows after
            // a header get false, true, false… for position % 2 == 1.
            textCursor.position = !header ? textCursor.position + 1 : 0;
            connectionManager.setSpans(addNewLine ? start + 1 : start, rowSpan);
            // Clearing owner keeps the same row from being flushed twice.
            textCursor.owner = null;
        }
    }

    /**
     * Returns the next code point, or -1 at the end. Option bit 4 skips whitespace, and bit 2
     * decodes a backslash escape and sets scheduled only then; a bad escape throws
     * IllegalArgumentException.
     */
    public int readChar(int options) {
        int codePoint;
        this.scheduled = false;
        do {
            int index = ((ParsePosition) this.owner).getIndex();
            codePoint = index < ((String) this.data).length() ? CodePoints.codePointAt(index, (String) this.data) : -1;
            advance(CodePoints.charCount(codePoint));
        } while ((options & 4) != 0 && CharClass.isWhitespace(codePoint));
        if (codePoint == 92) {
            if ((options & 2) != 0) {
                // reads the static table so its class is initialized
                char[] chars = PropertyMatcher.chars;
                int escaped = PropertyMatcher.unescapeAt((String) this.data, ((ParsePosition) this.owner).getIndex(), ((String) this.data).length());
                if (escaped >= 0) {
                    // The packed result holds the code point above the low 8 bits and the count of
                    // chars to skip in them: 0x4102 yields 0x41 and skips 2.
                    codePoint = escaped >> 8;
                    skip(escaped & 255);
                    this.scheduled = true;
                } else {
                    throw new IllegalArgumentException("Invalid escape");
                }
            }
        }
        return codePoint;
    }

    /**
     * Snapshots position and the parse index for restoreState to rewind to, and allocates a Holder
     * when given null.
     */
    public Holder captureState(Holder state) {
        if (state == null) {
            state = new Holder(11, (byte) 0);
        }
        state.value = this.position;
        state.offset = ((ParsePosition) this.owner).getIndex();
        return state;
    }

    /**
     * Records position and, if the sheet still has a live view, posts the runnable for the next
     * animation frame once; while scheduled stays true, later calls only update position.
     */
    public void scheduleAnimation(int position) {
        switch (this.mode) {
            case 1: {
                Reference reference = ((BottomSheetBehavior) this.owner).o0;
                if (reference != null && reference.get() != null) {
                    this.position = position;
                    if (!this.scheduled) {
                        View view = (View) ((BottomSheetBehavior) this.owner).o0.get();
                        DispatchRunnable runnable = (DispatchRunnable) this.data;
                        // reads the static map so its class is initialized
                        WeakHashMap animatorMap = ViewSupport.animatorMap;
                        view.postOnAnimation(runnable);
                        this.scheduled = true;
                        break;
                    }
                }
                break;
            }
            // Any mode other than 1 lands here and casts owner to SideSheetBehavior.
            default: {
                Reference reference = ((SideSheetBehavior) this.owner).J;
                if (reference != null && reference.get() != null) {
                    this.position = position;
                    if (!this.scheduled) {
                        View view = (View) ((SideSheetBehavior) this.owner).J.get();
                        IndexedTask task = (IndexedTask) this.data;
                        WeakHashMap animatorMap = ViewSupport.animatorMap;
                        view.postOnAnimation(task);
                        this.scheduled = true;
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Clamps at the string end instead of failing: index 9 of a 10-char string plus 2 becomes 10.
     */
    public void advance(int count) {
        ParsePosition parsePosition = (ParsePosition) this.owner;
        parsePosition.setIndex(parsePosition.getIndex() + count);
        if (((ParsePosition) this.owner).getIndex() > ((String) this.data).length()) {
            ((ParsePosition) this.owner).setIndex(((String) this.data).length());
        }
    }

    public void restoreState(Holder state) {
        ((ParsePosition) this.owner).setIndex(state.offset);
        this.position = state.value;
    }

    /**
     * Unlike advance, this throws on a negative count or on a move past the end, and in the second
     * case the index has already moved.
     */
    public void skip(int count) {
        if (count >= 0) {
            ParsePosition parsePosition = (ParsePosition) this.owner;
            int index = parsePosition.getIndex();
            parsePosition.setIndex(count + index);
            if (((ParsePosition) this.owner).getIndex() <= ((String) this.data).length()) {
                return;
            } else {
                throw new IllegalArgumentException();
            }
        }
        throw new IllegalArgumentException();
    }

    public TextCursor(Context context) {
        this.mode = 0;
        this.data = context;
        this.owner = new ListenerAdapter(19);
        // reads the static field so its class is initialized
        LazyValue lazyHolder = NotificationHelper.lazyHolder;
        this.position = 2132017512;
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 3:
                int index = ((ParsePosition) this.owner).getIndex();
                String str = (String) this.data;
                return str.substring(0, index) + "|" + str.substring(index);
        }
        return super.toString();
    }

    public TextCursor(SideSheetBehavior behavior) {
        this.mode = 4;
        this.owner = behavior;
        this.data = new IndexedTask(14, this);
    }

    /**
     * Mode 3 leaves owner and data null, so the caller must set a ParsePosition and a String
     * before parsing.
     */
    public TextCursor() {
        this.mode = 3;
    }

    public TextCursor(BottomSheetBehavior behavior) {
        this.mode = 1;
        this.owner = behavior;
        this.data = new DispatchRunnable(21, this);
    }
}
