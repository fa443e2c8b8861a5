/*
 * Builds bottom sheets entirely in code: a titled list of option rows, or arbitrary content above
 * apply and reset buttons. Both functions create the dialog, show it and return it, so the caller
 * can dismiss it later.
 */
package app.core

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.base.CustomLayout
import app.base.DownloadOption
import app.base.RoomActionItem
import app.base.RoomActionOption
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import net.ralterex.medad.R

/**
 * A bottom sheet with [title] and one row per option: a [RoomActionItem] as icon and text, a
 * [CustomLayout] inflated from its layout and handed to its onBind. Tapping a row dismisses the
 * sheet and hands the row id to [onAction].
 */
fun showOptionsSheet(
    context: Context,
    title: String,
    options: List<RoomActionOption>,
    onAction: (String) -> Any?,
): BottomSheetDialog {
    // The dialog is created before the rows so their click listeners can dismiss it.
    val dialog = BottomSheetDialog(context)
    // 16 dp in pixels; at density 3 this is 48 px.
    val padding = (16 * context.resources.displayMetrics.density).toInt()
    val list = LinearLayout(context)
    list.orientation = LinearLayout.VERTICAL
    // Only top and bottom padding here; the title and each row carry their own side padding.
    list.setPadding(0, padding, 0, padding)
    val titleView = TextView(context)
    titleView.text = title
    titleView.setTypeface(titleView.typeface, Typeface.BOLD)
    titleView.setPadding(padding, 0, padding, padding)
    list.addView(titleView)
    options.forEach { option ->
        val row: View = when (option) {
            is RoomActionItem -> TextView(context).apply {
                setText(option.titleRes)
                gravity = Gravity.CENTER_VERTICAL or Gravity.START
                compoundDrawablePadding = padding
                setPadding(padding, padding, padding, padding)
                setCompoundDrawablesRelativeWithIntrinsicBounds(option.iconRes, 0, 0, 0)
                // A value of 0 means "not set" and keeps the theme's text colour; the icon tint
                // below follows the same rule.
                if (option.textColor != 0) setTextColor(context.getColor(option.textColor))
                if (option.iconTint != 0) compoundDrawableTintList = ColorStateList.valueOf(context.getColor(option.iconTint))
            }
            is CustomLayout -> LayoutInflater.from(context).inflate(option.layoutResId, list, false).also(option.onBind)
            is DownloadOption -> LayoutInflater.from(context).inflate(option.layout, list, false).also { option.callback(it) }
        }
        row.setOnClickListener {
            // Dismissing before onAction means the sheet is already closing when the action runs,
            // for example when the action opens another sheet.
            dialog.dismiss()
            onAction(option.id)
        }
        list.addView(row)
    }
    dialog.setContentView(list)
    dialog.show()
    return dialog
}

/**
 * A bottom sheet with [content] above an apply and a reset button; apply hands the sheet and
 * [content] to [onConfirm], reset hands the sheet to [onReset].
 */
fun showContentSheet(
    context: Context,
    content: View,
    onConfirm: (BottomSheetDialog, View) -> Any?,
    onReset: (BottomSheetDialog) -> Any?,
): BottomSheetDialog {
    (content.parent as? ViewGroup)?.removeView(content)
    // The content was detached from its earlier parent just above, because addView throws
    // IllegalStateException for a view that already has one; this lets the same view be shown
    // again in a new sheet.
    val dialog = BottomSheetDialog(context)
    val padding = (16 * context.resources.displayMetrics.density).toInt()
    val sheet = LinearLayout(context)
    sheet.orientation = LinearLayout.VERTICAL
    sheet.addView(content)
    val buttons = LinearLayout(context)
    buttons.setPadding(padding, padding, padding, padding)
    val apply = MaterialButton(context)
    apply.setText(R.string.dialog_apply)
    // Neither button dismisses the sheet; onConfirm and onReset decide whether to close it.
    apply.setOnClickListener { onConfirm(dialog, content) }
    // Passing the outlined-button attribute as the default style makes reset look secondary next
    // to apply.
    val reset = MaterialButton(context, null, com.google.android.material.R.attr.materialButtonOutlinedStyle)
    reset.setText(R.string.dialog_reset)
    reset.setOnClickListener { onReset(dialog) }
    // A width of 0 with weight 1 splits the row into two equal halves.
    buttons.addView(apply, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    buttons.addView(reset, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    sheet.addView(buttons)
    dialog.setContentView(sheet)
    dialog.show()
    return dialog
}
