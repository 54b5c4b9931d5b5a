package com.syrolio.data.di

/**
 * The coroutine dispatchers that [Dispatcher] tells apart.
 */
enum class DcaDispatchers {
    Default,
    IO
}
