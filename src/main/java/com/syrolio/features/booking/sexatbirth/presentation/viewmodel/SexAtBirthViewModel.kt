/*
 * Holds the sex-at-birth screen state in a StateFlow: updateValue records the chosen value, and
 * saveData sends it with a patient id through the use case, then sets the error or navigate flag
 * from the result.
 */
package com.syrolio.features.booking.sexatbirth.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrolio.features.booking.sexatbirth.domain.model.SexAtBirthValue
import com.syrolio.features.booking.sexatbirth.domain.usecase.SendSexAtBirthValue
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SexAtBirthViewModel @Inject constructor(
    private val useCase: SendSexAtBirthValue,
) : ViewModel() {

    /**
     * Lets saveData ignore repeat calls while a save is still running, and is cleared when that
     * save finishes.
     */
    private var saveDataJob: Job? = null

    companion object {
        data class SexAtBirthUiState(
            val isLoading: Boolean = false,
            val isError: Boolean = false,
            val selectedSex: SexAtBirthValue? = null,
            val navigate: Boolean = false,
        )
    }

    private val _uiState = MutableStateFlow(SexAtBirthUiState())
    val uiState: StateFlow<SexAtBirthUiState> = _uiState.asStateFlow()

    fun saveData(patientId: String) {
        if (saveDataJob?.isActive == true) return
        saveDataJob = viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            // With nothing selected the use case is not called and the result counts as a failure,
            // so isError becomes true.
            val success = uiState.value.selectedSex?.let {
                useCase.execute(patientId, it)
            } ?: false
            // Clears isLoading in both outcomes, leaving navigate and isError as opposites after
            // each completed save.
            _uiState.update { it.copy(isError = !success, isLoading = false, navigate = success) }
            saveDataJob = null
        }
    }

    fun updateValue(newValue: SexAtBirthValue) {
        _uiState.update { it.copy(selectedSex = newValue) }
    }
}
