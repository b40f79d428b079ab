package com.sylatro.app

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the screens' view models, each with the application.
 */
class AppViewModelFactory private constructor(private val application: Application) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getConstructor(Application::class.java).newInstance(application)

    companion object {
        @Volatile
        private var instance: AppViewModelFactory? = null

        @JvmStatic
        fun getInstance(application: Application): AppViewModelFactory =
            instance ?: synchronized(this) { instance ?: AppViewModelFactory(application).also { instance = it } }
    }
}
