/*
 * Binds a list of Course records to four card layouts in a RecyclerView. getItemViewType turns
 * each course's role and device-activation flags into a view type from 1 to 4. onCreateViewHolder
 * inflates the matching binding and wraps it in a holder class, and onBindViewHolder picks its
 * branch by that holder class, so all three must agree on the numbering. Every branch fills the
 * title, institute name and avatar; three of them also show watched progress, and the first two
 * describe the course's next content with buttons. The handlers passed to the constructor go to
 * the holders, and click listeners carry user actions out.
 */
package app.courses

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.actions.ItemAction
import app.courses.cards.FormBinding2
import app.core.KeyedDiffCallback
import app.privono.appkinds.PrivoNoActionHandler
import app.databinding.BottomSheetBinding
import app.diff.ItemComparator
import app.courses.cards.DetailPanelBinding
import app.model.ContentType
import app.model.Course
import app.model.DefaultAvatar
import app.model.ImageAvatar
import app.model.OnlineContent
import app.model.Role
import app.model.VideoContent
import app.courses.cards.SimpleItemBinding
import com.bumptech.glide.Glide

/**
 * ListAdapter keeps the current list and diffs each list given to submitList against it with the
 * supplied callback, so getItem returns the course now at a bound position. The four constructor
 * handlers are only handed on to holders in onCreateViewHolder; this class does not call them
 * itself.
 */
class TaskListAdapter(
    private val onItemAction: ItemHandler,
    private val onSecondaryAction: ItemHandler,
    private val onRetryAction: ItemHandler,
    private val imageLoader: PrivoNoActionHandler
) : ListAdapter<Course, RecyclerView.ViewHolder>(KeyedDiffCallback(ItemComparator(25))) {

    /**
     * Role.of maps the course's raw role value. This when is an expression with no else branch, so
     * its cases cover every Role value. The number returned is the viewType passed to
     * onCreateViewHolder. Example: a COMMUNITY course with currentDeviceActivated false and
     * canActivateCurrentDevice true gets 3.
     */
    override fun getItemViewType(position: Int): Int = when (Role.of(getItem(position).role)) {
        Role.UNCATEGORIZED, Role.LIBRARY, Role.LANGUAGE -> 1
        // Activation is checked first, so an activated course is type 2 whatever
        // canActivateCurrentDevice says. A community course with neither flag set falls to type 4.
        Role.COMMUNITY -> if (getItem(position).currentDeviceActivated) 2 else if (getItem(position).canActivateCurrentDevice) 3 else 4
    }

    /**
     * A holder's class was fixed by its view type when it was created, so this type-check chain
     * selects the layout. Holders are reused for other positions, so each branch sets both states
     * of every view it toggles, not only the state it needs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is FullItemViewHolder) {
            val binding = holder.binding
            val loadingContext = binding.root.context
            binding.title.text = item.title
            binding.subtitle.text = item.instituteTitle
            // An ImageAvatar hides the initials card and loads the URL into the image view. A
            // DefaultAvatar does the reverse and shows the initials. Both views are set each time
            // because a recycled holder may still show the other state.
            when (val avatar = item.instituteAvatar) {
                is ImageAvatar -> {
                    binding.initialsCard.visibility = View.GONE
                    binding.imageView.visibility = View.VISIBLE
                    // Glide loads the image off the main thread and center-crops it to fill the
                    // view. Because the request targets the view, a later load into the same
                    // recycled view replaces it.
                    Glide.with(binding.root.context)
                        .load(avatar.url)
                        .centerCrop()
                        .into(binding.imageView)
                }

                is DefaultAvatar -> {
                    binding.imageView.visibility = View.GONE
                    binding.initialsCard.visibility = View.VISIBLE
                    binding.initialsText.text = avatar.initials
                    // Color.parseColor throws on a string it cannot read. The catch then paints
                    // the teal_700 resource color, so a malformed color in the data does not abort
                    // the bind.
                    try {
                        binding.initialsText.setBackgroundColor(
                            Color.parseColor(avatar.backgroundColor)
                        )
                    } catch (e: Exception) {
                        binding.initialsText.setBackgroundColor(
                            binding.root.context.getColor(
                                R.color.teal_700
                            )
                        )
                    }
                }
            }
            val nextContent = item.nextContent
            // Progress label: a null percentage reads as unseen and 100 reads as completed. 0
            // reads as unseen only when there is no next content. Any other value is printed from
            // the Float, so 42 shows as 42.0%, and 0 with next content shows as 0.0%.
            val progress = item.watchedPercentage?.toFloat()?.let {
                when (it) {
                    100f -> loadingContext.getString(R.string.completed)
                    0f -> if (nextContent == null) loadingContext.getString(R.string.unseen) else "$it%"
                    else -> "$it%"
                }
            } ?: loadingContext.getString(R.string.unseen)
            binding.progressText.text = progress
            // Bar value: a null percentage, or 0 with no next content, fills the bar to 100.
            // Otherwise toInt truncates the Float, so 42.7 gives 42.
            val progressValue =
                item.watchedPercentage?.toFloat()?.let { if (it != 0f || nextContent != null) it.toInt() else 100 }
                    ?: 100
            binding.progressBar.setProgress(progressValue)
            // With a next item, the action row and divider are shown and the buttons describe that
            // item. Without one, the row is removed.
            if (nextContent != null) {
                binding.actionLayout.visibility = View.VISIBLE
                binding.divider.visibility = View.VISIBLE
                binding.nextTitleView.text = nextContent.title
                // Each content type sets the tertiary button's icon and type label, the primary
                // button's verb (resume, or join for online content) and the secondary button's
                // text.
                when (nextContent.contentType) {
                    ContentType.VIDEO -> {
                        binding.tertiaryButton.icon =
                            binding.root.context.getDrawable(R.drawable.ic_play_arrow_white_24)
                        binding.tertiaryButton.text =
                            binding.root.context.getString(R.string.content_type_video)
                        binding.primaryButton.text = loadingContext.getString(R.string.resume)
                        // The video duration is divided by 60 before the minutes label is
                        // appended, so a duration of 600 yields 10.
                        binding.secondaryButton.text = "${
                            (nextContent.details as? VideoContent)?.duration?.div(
                                60
                            )
                        } ${loadingContext.getString(R.string.minutes)}"
                    }

                    ContentType.ONLINE -> {
                        binding.tertiaryButton.icon =
                            binding.root.context.getDrawable(R.drawable.baseline_circle_24)
                        binding.tertiaryButton.text =
                            binding.root.context.getString(R.string.content_type_online)
                        binding.primaryButton.text = loadingContext.getString(R.string.join)
                        // Unlike the video case, the online duration is shown as stored, with no
                        // division.
                        binding.secondaryButton.text = "${
                            (nextContent.details as? OnlineContent)?.duration
                        } ${loadingContext.getString(R.string.minutes)}"
                    }

                    // Holders are reused, so the article and chapter cases set both button
                    // texts too; the second shows the content's type, as it has no duration.
                    ContentType.ARTICLE -> {
                        binding.tertiaryButton.icon =
                            binding.root.context.getDrawable(R.drawable.baseline_article_24)
                        binding.tertiaryButton.text =
                            binding.root.context.getString(R.string.content_type_article)
                        binding.primaryButton.text = loadingContext.getString(R.string.resume)
                        binding.secondaryButton.text =
                            binding.root.context.getString(R.string.content_type_article)
                    }

                    ContentType.CHAPTER -> {
                        binding.tertiaryButton.icon =
                            binding.root.context.getDrawable(R.drawable.baseline_new_label_24)
                        binding.tertiaryButton.text =
                            binding.root.context.getString(R.string.content_type_chapter)
                        binding.primaryButton.text = loadingContext.getString(R.string.resume)
                        binding.secondaryButton.text =
                            binding.root.context.getString(R.string.content_type_chapter)
                    }

                    else -> {}
                }
            } else {
                binding.actionLayout.visibility = View.GONE
                // The divider is made INVISIBLE rather than GONE, so it keeps its space in the
                // layout while the action row collapses.
                binding.divider.visibility = View.INVISIBLE
            }

            // The last argument selects which action the listener runs.
            binding.primaryButton.setOnClickListener(
                ItemMultiClickListener(
                    holder,
                    item,
                    0
                )
            )
            // A new listener is made on every bind so that it holds this position's holder and
            // item, not those of an earlier bind of the same reused holder.
            binding.root.setOnClickListener(
                ItemMultiClickListener(
                    holder,
                    item,
                    1
                )
            )
            // The menu button gets selector 2. Only this layout wires a third listener.
            binding.menuButton.setOnClickListener(ItemMultiClickListener(holder, item, 2))
        } else if (holder is ActionItemViewHolder) {
            // View type 2, for activated community courses, uses the same avatar, progress and
            // next-content rules as the first branch, applied to FormBinding2 fields. The avatar
            // image goes into phoneInput and the initials into titleView; the progress label goes
            // into pushSwitch and the bar value into darkModeSwitch.
            val binding = holder.binding
            val loadingContext = binding.root.context
            binding.notifySwitch.text = item.title
            binding.subtitleView.text = item.instituteTitle
            when (val avatar = item.instituteAvatar) {
                is ImageAvatar -> {
                    binding.emailInput.visibility = View.GONE
                    binding.phoneInput.visibility = View.VISIBLE
                    Glide.with(binding.root.context)
                        .load(avatar.url)
                        .centerCrop()
                        .into(binding.phoneInput)
                }

                is DefaultAvatar -> {
                    binding.phoneInput.visibility = View.GONE
                    binding.emailInput.visibility = View.VISIBLE
                    binding.titleView.text = avatar.initials
                    try {
                        binding.titleView.setBackgroundColor(
                            Color.parseColor(avatar.backgroundColor)
                        )
                    } catch (e: Exception) {
                        binding.titleView.setBackgroundColor(
                            binding.root.context.getColor(
                                R.color.teal_700
                            )
                        )
                    }
                }
            }
            val nextContent = item.nextContent
            val progress = item.watchedPercentage?.toFloat()?.let {
                when (it) {
                    100f -> loadingContext.getString(R.string.completed)
                    0f -> if (nextContent == null) loadingContext.getString(R.string.unseen) else "$it%"
                    else -> "$it%"
                }
            } ?: loadingContext.getString(R.string.unseen)
            binding.pushSwitch.text = progress
            val progressValue =
                item.watchedPercentage?.toFloat()?.let { if (it != 0f || nextContent != null) it.toInt() else 100 }
                    ?: 100
            binding.darkModeSwitch.setProgress(progressValue)
            // Here addressInput is the row that is removed when there is no next content, and
            // nameInput is made INVISIBLE, keeping its space.
            if (nextContent != null) {
                binding.addressInput.visibility = View.VISIBLE
                binding.nameInput.visibility = View.VISIBLE
                binding.cityInput.text = nextContent.title
                when (nextContent.contentType) {
                    ContentType.VIDEO -> {
                        binding.nameLayout.icon =
                            binding.root.context.getDrawable(R.drawable.ic_play_arrow_white_24)
                        binding.nameLayout.text =
                            binding.root.context.getString(R.string.content_type_video)
                        binding.cancelButton.text = loadingContext.getString(R.string.resume)
                        // Same minute conversion as in the first layout: a duration of 600 gives
                        // 10.
                        binding.saveButton.text = "${
                            (nextContent.details as? VideoContent)?.duration?.div(
                                60
                            )
                        } ${loadingContext.getString(R.string.minutes)}"
                    }

                    ContentType.ONLINE -> {
                        binding.nameLayout.icon =
                            binding.root.context.getDrawable(R.drawable.baseline_circle_24)
                        binding.nameLayout.text =
                            binding.root.context.getString(R.string.content_type_online)
                        binding.cancelButton.text = loadingContext.getString(R.string.join)
                        binding.saveButton.text = "${
                            (nextContent.details as? OnlineContent)?.duration
                        } ${loadingContext.getString(R.string.minutes)}"
                    }

                    ContentType.ARTICLE -> {
                        binding.nameLayout.icon =
                            binding.root.context.getDrawable(R.drawable.baseline_article_24)
                        binding.nameLayout.text =
                            binding.root.context.getString(R.string.content_type_article)
                        binding.cancelButton.text = loadingContext.getString(R.string.resume)
                        binding.saveButton.text =
                            binding.root.context.getString(R.string.content_type_article)
                    }

                    ContentType.CHAPTER -> {
                        binding.nameLayout.icon =
                            binding.root.context.getDrawable(R.drawable.baseline_new_label_24)
                        binding.nameLayout.text =
                            binding.root.context.getString(R.string.content_type_chapter)
                        binding.cancelButton.text = loadingContext.getString(R.string.resume)
                        binding.saveButton.text =
                            binding.root.context.getString(R.string.content_type_chapter)
                    }

                    else -> {}
                }
            } else {
                binding.addressInput.visibility = View.GONE
                binding.nameInput.visibility = View.INVISIBLE
            }
            // Only two listeners are attached here, for selectors 0 and 1, and they are built with
            // ItemActionClickListener instead of ItemMultiClickListener.
            binding.cancelButton.setOnClickListener(
                ItemActionClickListener(
                    holder,
                    item,
                    0
                )
            )
            binding.root.setOnClickListener(
                ItemActionClickListener(
                    holder,
                    item,
                    1
                )
            )
        } else if (holder is SimpleItemViewHolder) {
            // View type 3, for community courses that can activate this device, shows only the
            // title, institute and avatar, with no progress or next content.
            val binding = holder.binding
            binding.title.text = item.title
            binding.subtitle.text = item.instituteTitle
            when (val avatar = item.instituteAvatar) {
                is ImageAvatar -> {
                    binding.initialsCard.visibility = View.GONE
                    binding.imageView.visibility = View.VISIBLE
                    Glide.with(binding.root.context)
                        .load(avatar.url)
                        .centerCrop()
                        .into(binding.imageView)
                }

                is DefaultAvatar -> {
                    binding.imageView.visibility = View.GONE
                    binding.initialsCard.visibility = View.VISIBLE
                    binding.initialsText.text = avatar.initials
                    try {
                        binding.initialsText.setBackgroundColor(
                            Color.parseColor(avatar.backgroundColor)
                        )
                    } catch (e: Exception) {
                        binding.initialsText.setBackgroundColor(
                            binding.root.context.getColor(
                                R.color.teal_700
                            )
                        )
                    }
                }
            }
            // The action button's listener is built from ItemAction with the holder and current
            // item, and it is rebuilt on each bind like the others.
            binding.actionButton.setOnClickListener(ItemAction(23, holder, item))
        } else if (holder is CardViewHolder) {
            // View type 4, for community courses that cannot be activated here, shows the avatar
            // and progress. The initials go into detailText, inside secondaryButton. This branch
            // attaches no click listener.
            val binding = holder.binding
            binding.titleText.text = item.title
            binding.subtitleText.text = item.instituteTitle
            when (val avatar = item.instituteAvatar) {
                is ImageAvatar -> {
                    binding.secondaryButton.visibility = View.GONE
                    binding.thumbnailView.visibility = View.VISIBLE
                    Glide.with(binding.root.context)
                        .load(avatar.url)
                        .centerCrop()
                        .into(binding.thumbnailView)
                }

                is DefaultAvatar -> {
                    binding.thumbnailView.visibility = View.GONE
                    binding.secondaryButton.visibility = View.VISIBLE
                    binding.detailText.text = avatar.initials
                    try {
                        binding.detailText.setBackgroundColor(
                            Color.parseColor(avatar.backgroundColor)
                        )
                    } catch (e: Exception) {
                        binding.detailText.setBackgroundColor(
                            binding.root.context.getColor(
                                R.color.teal_700
                            )
                        )
                    }
                }
            }
            // Same label and bar rules as the first branch: with a percentage of 0 and no next
            // content, the label reads unseen and the chip's progress is 100.
            val loadingContext = binding.root.context
            val nextContent = item.nextContent
            val progress = item.watchedPercentage?.toFloat()?.let {
                when (it) {
                    100f -> loadingContext.getString(R.string.completed)
                    0f -> if (nextContent == null) loadingContext.getString(R.string.unseen) else "$it%"
                    else -> "$it%"
                }
            } ?: loadingContext.getString(R.string.unseen)
            binding.tertiaryView.text = progress
            val progressValue =
                item.watchedPercentage?.toFloat()?.let { if (it != 0f || nextContent != null) it.toInt() else 100 }
                    ?: 100
            binding.chip.setProgress(progressValue)
        }
    }

    /**
     * Each binding is inflated with attachToParent false because RecyclerView adds the item view
     * to the list itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The numbers here must match those returned by getItemViewType. Any other value throws
        // IllegalArgumentException, which getItemViewType does not produce because it returns only
        // 1 to 4.
        return when (viewType) {
            1 -> {
                val binding =
                    BottomSheetBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                // Only this holder receives onSecondaryAction. The imageLoader handler goes to
                // types 1 and 2.
                FullItemViewHolder(binding, onItemAction, onSecondaryAction, imageLoader)
            }

            2 -> {
                val binding =
                    FormBinding2.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ActionItemViewHolder(binding, onItemAction, imageLoader)
            }

            3 -> {
                val binding =
                    SimpleItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                // Type 3 gets only onRetryAction, and type 4 below gets no handler at all.
                SimpleItemViewHolder(binding, onRetryAction)
            }

            4 -> {
                val binding =
                    DetailPanelBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                CardViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Invalid view type: $viewType")
        }
    }
}
