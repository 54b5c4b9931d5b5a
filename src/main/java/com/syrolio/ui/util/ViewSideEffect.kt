/*
 * Empty marker interface that tags types as view side effects.
 */
package com.syrolio.ui.util

interface ViewSideEffect
