/*
 * Sets pagesLoading, requests page pageIndex + 1 through LazyProvider kind 0, and collects it with
 * PageCollector.
 */
package app.viewmodel

class CounterCoroutine(val owner: AssistantViewModel){
    suspend fun run()
    {
        owner.pagesLoading.update(null, true)
        val page = owner.pageIndex + 1
        val raw = owner.request(LazyProvider(owner, page, 0))
        val filter = PageCollector(owner, page, 0)
        raw.collect(filter)
    }
}
