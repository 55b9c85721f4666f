// Stand-in for Material Stepper's com.stepstone.stepper.BlockingStep (not served by any registry): a Step that
// decides itself when the stepper moves. StepperLayout hands it a callback on each Back/Next/Complete click; the page
// changes (or the stepper completes) only when the step calls goToPrevStep()/goToNextStep()/complete() on it.
package com.stepstone.stepper

interface BlockingStep : Step {
    fun onNextClicked(callback: StepperLayout.OnNextClickedCallback?)
    fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback?)
    fun onBackClicked(callback: StepperLayout.OnBackClickedCallback?)
}
