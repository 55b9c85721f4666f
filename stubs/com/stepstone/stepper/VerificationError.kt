// Stand-in for Material Stepper's com.stepstone.stepper.VerificationError (com.stepstone.stepper:material-stepper,
// not served by any registry): what Step.verifyStep() returns when the step may not be left; StepperLayout then
// stays on the step and hands it to step.onError.
package com.stepstone.stepper

class VerificationError(val errorMessage: String)
