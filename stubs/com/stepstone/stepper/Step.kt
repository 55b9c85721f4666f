// Stand-in for Material Stepper's com.stepstone.stepper.Step (not served by any registry): one page of a
// StepperLayout, made by AbstractFragmentStepAdapter.createStep. verifyStep() is asked before Next/Complete
// (null lets the stepper go on), onSelected() runs when the page becomes current, onError(error) when
// verifyStep refused.
package com.stepstone.stepper

interface Step {
    fun verifyStep(): VerificationError?
    fun onSelected()
    fun onError(error: VerificationError)
}
