package flashcards

import B7.z_2
import G7.a_2
import H7.j
import J.c_2
import P7.p_2
import a8.x_2
import com.google.android.gms.internal.measurement.B1_2
import databinding.ActivityFlashcardsBinding
import net.ralterex.medad.flashcards.flashcard.FlashcardsActivity

class FlashcardTintCoroutine(
    private val activity: FlashcardsActivity,
    private val colorRes: Int,
    completion: F7.c_2<Any?>?
) : j(2, completion), p_2<x_2, F7.c_2<Any?>, Any?> {

    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = a_2.COROUTINE_SUSPENDED
        // The label keeps the resume point: state 0 starts the 400 ms delay and returns if
        // suspended, and state 1 resumes after it and falls through to the tint.
        when (label) {
            0 -> {
                B1_2.X(result)
                label = 1
                if (a8.z_2.i(400L, this) == suspended) return suspended
            }
            1 -> B1_2.X(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The tint is applied only after the delay finishes, whether it suspended or returned at
        // once.
        val tintList = c_2.c(activity, colorRes)
        (activity.binding!! as ActivityFlashcardsBinding).flipView.setImageTintList(tintList)
        return z_2.a
    }

    override fun create(value: Any?, completion: F7.c_2<*>): F7.c_2<z_2> {
        return FlashcardTintCoroutine(activity, colorRes, completion as F7.c_2<Any?>)
    }

    override fun invoke(p1: x_2, p2: F7.c_2<Any?>): Any? {
        // Each invoke builds a fresh instance, so the label always starts at 0.
        return (create(p1, p2) as FlashcardTintCoroutine).invokeSuspend(z_2.a)
    }
}
