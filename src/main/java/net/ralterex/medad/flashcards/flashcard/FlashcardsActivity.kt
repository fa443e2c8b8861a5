/*
 * Shows a fixed deck of question-and-answer pairs as a swipeable card stack. onCreate builds the
 * deck and attaches a CardStackLayoutManager whose swipe callback asks the adapter to rebind the
 * card now on top with payload 1. It then installs the adapter and submits the deck. The toolbar's
 * navigation button closes the screen, and the next button recolors the two side labels.
 * updateNextButton derives the next button's tint and enabled state only from whether items is
 * empty.
 */
package net.ralterex.medad.flashcards.flashcard

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cardviews.FlashcardsBinding
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import app.core.AssistantBaseActivity
import app.core.KeyedDiffCallback
import app.inject.ActivityInjector
import dagger.hilt.android.AndroidEntryPoint
import flashcards.FlashcardsAdapter
import kotlinx.coroutines.launch
import net.ralterex.medad.R

@AndroidEntryPoint
class FlashcardsActivity : AssistantBaseActivity<FlashcardsBinding>() {

	companion object {
		const val INITIAL_INDEX = 0
	}

	init {
		// Registering from the constructor means the injector runs when a context becomes
		// available, which happens inside super.onCreate, before onCreate touches the binding.
		addOnContextAvailableListener(ActivityInjector(this, 2))
	}

	/**
	 * Only its emptiness is read, by updateNextButton: a non-empty list enables the next button,
	 * and an empty one disables it.
	 */
	private val items = ArrayList<Any>()

	override fun createBinding() = FlashcardsBinding.inflate(layoutInflater)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Each Pair takes the question first and the answer second. The list goes to
		// the adapter only after the layout manager is attached.
		val flashcards = arrayListOf(
			Pair("What is an Activity?", "An Activity is a single screen in an Android app with a user interface."),
			Pair("What is a Fragment?", "A Fragment is a reusable portion of the UI inside an Activity."),
			Pair("What is ViewModel used for?", "ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n" +
					"ViewModel holds UI-related data that survives configuration changes.\n"),
			Pair("What is LiveData?", "LiveData is an observable data holder that respects the lifecycle of components."),
			Pair("What is RecyclerView?", "RecyclerView is a flexible and efficient view for displaying large data sets."),
			Pair("What is Room?", "Room is a persistence library that provides an abstraction layer over SQLite."),
			Pair("What is Retrofit?", "Retrofit is a type-safe HTTP client for Android to handle API calls."),
			Pair("What is Hilt?", "Hilt is a dependency injection library for Android based on Dagger."),
			Pair("What is Coroutines?", "Coroutines simplify asynchronous programming by writing sequential code."),
			Pair("What is Flow?", "Flow is a Kotlin API for handling a stream of data asynchronously."),
			Pair("What is Jetpack Compose?", "Jetpack Compose is a modern UI toolkit for building native Android UIs."),
			Pair("What is Data Binding?", "Data Binding allows you to bind UI components to data sources declaratively.")
		)

		// Inside apply, layoutManager and adapter refer to the card stack's own RecyclerView
		// properties.
		binding.cardStack.apply {

			// Of the listener's callbacks, only onCardSwiped does any work; the others are left
			// empty.
			val manager = CardStackLayoutManager(
				/* context */ this@FlashcardsActivity,
				/* listener */ object : CardStackListener {
					override fun onCardDragging(direction: Direction?, ratio: Float) { }
					override fun onCardDisappeared(view: View?, position: Int) { }
					override fun onCardCanceled() { }
					override fun onCardAppeared(view: View?, position: Int) { }
					override fun onCardRewound() { }

					override fun onCardSwiped(direction: Direction?) {

						// By the time this callback runs, the layout manager has already advanced
						// topPosition past the swiped card. For example, swiping card 0 leaves
						// topPosition at 1, so item 1 is the one rebound.
						val pos = (layoutManager as CardStackLayoutManager).topPosition
						// RecyclerView.NO_POSITION is -1, and notifying that position would not
						// name a real item.
						if(pos != RecyclerView.NO_POSITION) {
							// A non-null payload makes RecyclerView pass it to the payload-aware
							// onBindViewHolder instead of requesting a full rebind of the item.
							adapter?.notifyItemChanged(
								/* position */ pos,
								/* payload */ 1
							)
						}
					}
				}
			)

			// At most 8 cards are laid out as the visible stack behind the top card.
			manager.setVisibleCount(8)
			// Sets the offset between stacked cards, so each card below the top one sits 2 units
			// further down than the one above it.
			manager.setTranslationInterval(2f)

			layoutManager = manager

			// The key selector returns the item itself, so each Pair serves as its own key.
			val flashcardsAdapter = FlashcardsAdapter(KeyedDiffCallback<Any> { it }, 0)
			adapter = flashcardsAdapter
			// The cast only widens the element type, because Kotlin's List is covariant.
			flashcardsAdapter.submitList(flashcards as List<Any>)
		}

		binding.toolbar.setNavigationOnClickListener {
			finish()
		}

		// Pressing next only recolors the labels; it does not move the card stack.
		binding.nextButton.setOnClickListener {
			updateColors()
		}
	}

	/**
	 * Both label backgrounds become red, the left text turns white and the right text turns green.
	 * The as? cast leaves a label's background unchanged when it is not a GradientDrawable,
	 * instead of throwing.
	 */
	private fun updateColors() {

		val color1 = getColor(R.color.colorRed)
		val color2 = getColor(R.color.colorGreen)
		val color3 = getColor(R.color.color_white)

		(binding.leftLabel.background as? GradientDrawable)?.setColor(color1)
		(binding.rightLabel.background as? GradientDrawable)?.setColor(color1)

		binding.leftLabel.setTextColor(color3)
		binding.rightLabel.setTextColor(color2)
	}

	private fun updateNextButton() {

		val isNotEmpty = items.isNotEmpty()
		val tintColor = if (isNotEmpty) R.color.colorControlActivated else R.color.colorControlNormal

		// lifecycleScope runs on Dispatchers.Main.immediate, so a call from the main thread
		// applies the tint at once. The job is cancelled if the activity is already destroyed.
		lifecycleScope.launch {
			binding.nextButton.imageTintList = ColorStateList.valueOf(getColor(tintColor))
		}
		// Clickable and enabled are set together. For example, an empty items list gives
		// colorControlNormal and a disabled button.
		binding.nextButton.isClickable = isNotEmpty
		binding.nextButton.isEnabled = isNotEmpty
	}
}
