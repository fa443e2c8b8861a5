package common

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A vertical LinearLayoutManager for a list in this context. */
fun Context.linearLayoutManager(): LinearLayoutManager = LinearLayoutManager(this)
