/*
 * Base ViewModel for a state, event and side-effect contract: screens read uiState, pass events to
 * onEvent and collect one-time side effects, while subclasses change state via setState reducers.
 */
package com.syrolio.ui.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class ContractViewModel<UiState : ViewState, Event : ViewEvent, SideEffect : ViewSideEffect>(
  initialState: UiState,
) : ViewModel() {

  private val _uiState = MutableStateFlow(initialState)
  val uiState: StateFlow<UiState> = _uiState

  /**
   * This is a rendezvous channel, so each effect reaches one collector and send waits for a
   * receiver.
   */
  private val _sideEffect = Channel<SideEffect>()
  val sideEffect: Flow<SideEffect> = _sideEffect.receiveAsFlow()

  fun setSideEffect(builder: () -> SideEffect) {
    // Launched so callers need not suspend; builder runs inside the coroutine.
    viewModelScope.launch {
      _sideEffect.send(builder())
    }
  }

  fun setState(reducer: UiState.() -> UiState) {
    // update may rerun the reducer if the state changed concurrently.
    _uiState.update { it.reducer() }
  }

  abstract fun onEvent(event: Event)
}
