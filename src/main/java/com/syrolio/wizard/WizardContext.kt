package com.syrolio.wizard

/**
 * The data a wizard collects over its steps.
 */
interface WizardContext
