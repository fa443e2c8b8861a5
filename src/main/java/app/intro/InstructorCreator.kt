package app.intro

/**
 * The routing decision IntroViewModel publishes: [Loading] until it is known, then one of
 * [ToSlider], [ToHome] or [ToOnboarding].
 */
sealed class InstructorCreator
