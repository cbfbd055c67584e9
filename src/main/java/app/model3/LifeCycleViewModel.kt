package app.model3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenCreated
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class LifeCycleViewModel(private val lifeCycle: Lifecycle, private val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * The returned Job is the outer launch; block runs in a child launch of it, so the outer
     * Job completes only after block does.
     */
    protected fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch {
            this.launch(block = block)
        }
    }

    /**
     * block runs only while the lifecycle is at least CREATED and is suspended otherwise; the Job
     * lives in viewModelScope.
     */
    protected fun launchWhenCreated(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch {
            lifeCycle.whenCreated(block)
        }
    }
}
