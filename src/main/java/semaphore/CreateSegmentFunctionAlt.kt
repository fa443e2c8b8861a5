package semaphore

// Builds a new SemaphoreSegment for the given index and previous segment
class CreateSegmentFunctionAlt : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    override fun invoke(index: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(index, prev, 0)
    }

    /**
     * Built the same way as CreateSegmentFunction; the shared instance below is reused instead of
     * allocating one per call.
     */
    companion object {
        @JvmField
        val CREATE_SEGMENT_ALT = CreateSegmentFunctionAlt()
    }
}
