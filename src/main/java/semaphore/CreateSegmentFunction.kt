package semaphore

// Builds a new SemaphoreSegment for the given index and previous segment
class CreateSegmentFunction : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    /**
     * Each new segment starts with 0 passed as its third argument, linked to the given previous
     * segment, which is null for the first.
     */
    override fun invoke(index: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(index, prev, 0)
    }

    companion object {
        @JvmField
        val CREATE_SEGMENT = CreateSegmentFunction()
    }
}
