/*
 * Shows a five-page intro slider and then hands off to authentication. onCreate sets up the
 * injection component and saved-state holder, shows a forced-update dialog when the intent asks
 * for one, wires the next and skip buttons, and builds one clickable dot per slide. Every page
 * change goes through showSlide. showSlide stores the current page, replaces the fragment with one
 * built from that slide's data, picks an exit animation from the direction and the layout
 * direction, and applies the theme 400 ms later. Leaving the last page or pressing skip records
 * the intro as seen, opens authentication and finishes this activity.
 */
package net.ralterex.medad.intro

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.component.ComponentManager
import app.core.AssistantBaseActivity
import databinding.IntroSlideBinding
import dialogs.ApiCallHelper
import app.inject.ActivityInjector
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import javax.inject.Inject
import app.model.AppVersionStatus
import app.auth.AuthNavigator
import net.ralterex.medad.R
import app.intro.IntroSlideData
import app.intro.IntroSlideFragment
import app.intro.IntroViewModel
import app.intro.SlideTheme
import app.task.SlideAnimationRunnable

/**
 * Serves as its own ComponentManager, so the injection framework reaches its component through
 * generatedComponent.
 */
class IntroSliderActivity : AssistantBaseActivity<IntroSlideBinding>(), ComponentManager {

    /**
     * Lock used only by getComponentManager for creating the manager once.
     */
    private val componentLock = Any()
    /**
     * Volatile so that a manager assigned inside the lock is visible to a thread doing the first,
     * unlocked null check.
     */
    @Volatile private var componentManager: ActivityComponentManager? = null
    /**
     * Set only when the application is a ComponentManager and stays null otherwise, which is why
     * onDestroy uses a safe call.
     */
    private var navigationController: SavedStateHandleHolder? = null

    init {
        // Injects the dependencies once, as soon as a context is available; the injector's
        // injected flag guards against running it again.
        addOnContextAvailableListener(ActivityInjector(this, 4))
    }

    /**
     * Filled in by the injector registered in init, before any click handler can reach
     * navigateToAuth.
     */
    @Inject
    lateinit var authNavigator: AuthNavigator

    /**
     * Created lazily on first access, through the injection-aware factory overridden below.
     */
    private val viewModel: IntroViewModel by viewModels()

    /**
     * Index into slides of the page now shown. showSlide reads it to find the direction before
     * overwriting it, so the first showSlide(0) counts as backward.
     */
    private var currentPage = 0

    /**
     * The order here is the page order. The dot count and the last page the next button allows
     * both come from slides.size.
     */
    private val slides = listOf(
        IntroSlideData(
            imageRes = R.drawable.bg_intro_1,
            floatingIconRes = R.drawable.ic_brain,
            badge = "خوش آمدید",
            title = "دانیس؛ همراه هوشمند یادگیری شما",
            description = "دانیس یک پلتفرم آموزشی چندمنظوره است — برای کسانی که می‌خواهند یاد بگیرند، برای کسانی که می‌خواهند تدریس کنند، و برای کسانی که هر دو را می‌خواهند. اینجا فضایی ساخته‌ایم که یادگیری واقعی اتفاق بیفتد.",
            features = arrayListOf(
                "یادگیری شخصی و سازماندهی محتوای دلخواه",
                "تدریس حرفه‌ای با کمترین هزینه",
                "جلسات آنلاین امن و باکیفیت",
                "دستیار هوش مصنوعی آگاه به محتوای دوره‌های شما"
            ),
            theme = SlideTheme.BLUE,
            buttonText = "ادامه"
        ),
        IntroSlideData(
            imageRes = R.drawable.bg_intro_2,
            floatingIconRes = R.drawable.ic_person_add,
            badge = "برای یادگیرندگان",
            title = "فضای یادگیری خودتان را بسازید",
            description = "در دانیس محدود به دوره‌های از پیش تعریف‌شده نیستید. هر محتوایی که می‌خواهید یاد بگیرید را آپلود کنید و دوره اختصاصی خود را بسازید.",
            features = arrayListOf(
                "آپلود هر نوع محتوای آموزشی دلخواه",
                "ساخت دوره شخصی و توسعه تدریجی آن",
                "دسترسی دائمی به محتوا برای مرور و تکرار",
                "امکان انتشار دوره شخصی برای دیگران، هر زمان که آماده شدید"
            ),
            theme = SlideTheme.PINK,
            buttonText = "ادامه"
        ),
        IntroSlideData(
            imageRes = R.drawable.bg_intro_3,
            floatingIconRes = R.drawable.ic_cast_for_education,
            badge = "برای مدرسان",
            title = "تدریس کنید؛ بدون نگرانی از هزینه‌های اضافه",
            description = "در دانیس به ازای هر دانشجو هیچ هزینه‌ای پرداخت نمی‌کنید. مدل قیمت‌گذاری ما شفاف و بر اساس میزان مصرف واقعی شماست.",
            features = arrayListOf(
                "تعریف آسان دوره‌های آنلاین و آفلاین در یک پلتفرم",
                "حفاظت کامل از محتوای تولیدی شما",
                "تعامل مستقیم و مؤثر با دانشجویان",
                "پرداخت فقط بر اساس فضای ذخیره‌سازی و جلسات مصرف‌شده"
            ),
            theme = SlideTheme.GREEN,
            buttonText = "ادامه"
        ),
        IntroSlideData(
            imageRes = R.drawable.bg_intro_4,
            floatingIconRes = R.drawable.ic_banner_kiosk_person,
            badge = "کلاس آنلاین",
            title = "جلسات آنلاین در سطحی که انتظار دارید",
            description = "بستر جلسات آنلاین دانیس هم برای کلاس‌های درس و هم برای جلسات کاری طراحی شده است — با تمام امکاناتی که یک محیط حرفه‌ای نیاز دارد.",
            features = arrayListOf(
                "واترمارک اختصاصی برای تأمین امنیت جلسات",
                "ضبط ابری رایگان و ضبط محلی توسط کاربر",
                "قابل استفاده به صورت مستقل، بدون نیاز به دوره آموزشی",
                "کنترل کامل تنظیمات در اختیار مدیر جلسه"
            ),
            theme = SlideTheme.RED,
            buttonText = "ادامه"
        ),
        IntroSlideData(
            imageRes = R.drawable.bg_intro_5,
            floatingIconRes = R.drawable.ic_face_4_ai,
            badge = "دستیار هوشمند دانیس",
            title = "دستیاری که محتوای دوره‌هایتان را می‌شناسد",
            description = "دستیار هوش مصنوعی دانیس به محتوای تمام دوره‌های شما دسترسی دارد و می‌تواند مانند یک معلم خصوصی، در هر لحظه پاسخگوی سؤالات شما باشد.",
            features = arrayListOf(
                "پاسخ به سؤالات درباره هر جلسه از هر دوره‌ای",
                "ساخت فلش‌کارت از محتوای ویدیوها و جلسات",
                "به خاطر سپردن پرسش‌وپاسخ‌های قبلی برای یادگیری بهتر",
                "پشتیبانی از دوره‌های شخصی و دوره‌های خریداری‌شده"
            ),
            theme = SlideTheme.ORANGE,
            buttonText = "شروع کنیم"
        )
    )

    private val slideBinding get() = binding

    override fun createBinding() = IntroSlideBinding.inflate(
        layoutInflater
    )

    /**
     * Double-checked creation. The outer check skips the lock once a manager exists, and the inner
     * check stops two racing threads from both creating one.
     */
    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }

        // Never null here, because the manager either already existed or was just assigned under
        // the lock.
        return componentManager!!
    }

    /**
     * Marks the intro as seen before leaving, then finishes so this activity is removed from the
     * task rather than left behind authentication.
     */
    private fun navigateToAuth() {
        viewModel.recordIntroSeenSilently()
        authNavigator.navigateToAuthAsStashed(this, null)
        finish()
    }

    /**
     * Runs first in onCreate, so super.onCreate and the context-available injection happen before
     * the holder is read.
     */
    private fun onCreateInternal(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is ComponentManager) {
            navigationController = getComponentManager().savedStateHandleHolder
            // The extras are only assigned when the holder has none yet. It is cleared in
            // onDestroy so the holder does not keep a reference to this destroyed activity.
            if (navigationController!!.isInvalid) navigationController!!.setExtras(defaultViewModelCreationExtras)
        }
    }

    /**
     * Delegates to the lazily created manager, so it works even when called before onCreate.
     */
    override fun generatedComponent(): Any = getComponentManager().generatedComponent()

    /**
     * Hands the base factory to the injection library's activity factory so that viewModels() can
     * build injected view models.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        onCreateInternal(savedInstanceState)
        // API 33 and later use the typed overload; older versions fall back to the deprecated
        // untyped call.
        val versionStatus = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "version_status",
                AppVersionStatus::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<AppVersionStatus>("version_status")
        }
        // Shown only when both flags are true. For example, hasUpdate true with isForceUpdate
        // false shows nothing. Cancelling the dialog finishes the activity, and the slider setup
        // below still runs behind it.
        if (versionStatus != null && versionStatus.hasUpdate && versionStatus.isForceUpdate) {
            ApiCallHelper.showForceUpdate(this, versionStatus) { }.setOnCancelListener { finish() }
        }
        slideBinding.nextButton.setOnClickListener {
            // With five slides, pages 0 to 3 advance one step, and on page 4 the button ends the
            // intro instead.
            if (currentPage < slides.size - 1) {
                showSlide(currentPage + 1)
            } else {
                navigateToAuth()
            }
        }

        slideBinding.skipButton.setOnClickListener {
            navigateToAuth()
        }

        // Empties the container first so that dots are never added on top of existing children.
        slideBinding.dotsContainer.removeAllViews()
        val dotMargin = resources.getDimensionPixelSize(R.dimen.dot_margin)
        // Each dot captures its own index and can jump straight to any page, including backward,
        // which flips the exit animation.
        repeat(slides.size) { index ->
            val dot = android.view.View(this).apply {
                val size = resources.getDimensionPixelSize(R.dimen.dot_size)
                layoutParams = android.widget.LinearLayout.LayoutParams(size, size).apply {
                    setMargins(dotMargin, 0, dotMargin, 0)
                }
                setBackgroundResource(R.drawable.dot_indicator)
                setOnClickListener {
                    showSlide(index)
                }
            }
            slideBinding.dotsContainer.addView(dot)
        }

        // currentPage is already 0, so this first call counts as backward.
        showSlide(startIndex)
    }

    /**
     * Clears the holder after the base teardown so it keeps no reference to this destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        navigationController?.clear()
    }

    override fun requiresAuth(): Boolean = false

    /**
     * index must be in 0 until slides.size, or slides[index] throws. Passing the current index
     * counts as backward.
     */
    private fun showSlide(index: Int) {
        val isForward = index > currentPage
        currentPage = index
        val slide = slides[index]

        // Passes the slide's fields, the direction and the theme's enum name as arguments, which a
        // recreated fragment keeps.
        val fragment = IntroSlideFragment().apply {
            arguments = Bundle().apply {
                putInt("image_res",      slide.imageRes)
                putInt("floating_icon_res", slide.floatingIconRes)
                putString("badge",       slide.badge)
                putString("title",       slide.title)
                putString("desc",        slide.description)
                putStringArrayList("features", slide.features)
                putBoolean("is_forward", isForward)
                putString("theme_name",  slide.theme.name)
            }
        }

        // Forward in RTL = push text to the left edge.
        val layoutDir = resources.configuration.layoutDirection
        val isRtl = layoutDir == android.util.LayoutDirection.RTL
        // Forward in RTL gives slide_to_left and forward in LTR gives slide_to_right. Going
        // backward swaps them: RTL gets slide_to_right and LTR gets slide_to_left.
        val textExitAnim = when {
            isForward && isRtl -> R.anim.slide_to_left
            isForward -> R.anim.slide_to_right
            isRtl -> R.anim.slide_to_right
            else -> R.anim.slide_to_left
        }
        
        // Fades the new fragment in and slides the old one out. The pop animations are 0 because
        // the transaction is not added to the back stack.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                android.R.anim.fade_in,
                textExitAnim,
                0,
                0
            )
            .replace(R.id.slide_container, fragment)
            .commit()

        // Theme lands after the fragment transition
        slideBinding.slideView.postDelayed(
            SlideAnimationRunnable(this, slide.theme, slide, index),
            400L
        )
    }

    companion object {
        /**
         * Page shown when the activity opens. It matches currentPage's initial value of 0.
         */
        private const val startIndex = 0
    }
}
