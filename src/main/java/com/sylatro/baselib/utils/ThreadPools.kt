package com.sylatro.baselib.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The app's shared worker pool. */
class ThreadPools private constructor() {
    private val executor: ExecutorService = Executors.newFixedThreadPool(4)

    fun getExecutor(): ExecutorService = executor

    companion object {
        private val instance = ThreadPools()

        @JvmStatic
        fun getInstance(): ThreadPools = instance
    }
}
