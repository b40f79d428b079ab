package com.sylatro.baselib.utils

import java.util.concurrent.Executor

/** The same shared pool, as the list adapters reach it. */
class ExecutorHolder private constructor() {
    val executor: Executor get() = ThreadPools.getInstance().getExecutor()

    companion object {
        private val instance = ExecutorHolder()

        @JvmStatic
        fun getInstance(): ExecutorHolder = instance
    }
}
