package androidx.room

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

class TransactionElement(
        private val transactionThreadControlJob: Job,
        val transactionDispatcher: ContinuationInterceptor
) : CoroutineContext.Element {
    private val refCount = AtomicInteger(0)

    companion object TransactionElementKey : CoroutineContext.Key<TransactionElement>

    override val key: CoroutineContext.Key<TransactionElement>
        get() = TransactionElementKey

    /**
     * Acquires a reference to this transaction element.
     */
    fun acquire() {
        refCount.incrementAndGet()
    }

    /**
     * Releases a reference to the transaction element, if the transaction element is released
     * completely, the transaction job is cancelled.
     */
    fun release() {
        val count = refCount.decrementAndGet()
        if (count < 0) {
            throw IllegalStateException(
                    "Transaction was never started or was already released."
            )
        } else if (count == 0) {
            transactionThreadControlJob.cancel()
        }
    }
}
