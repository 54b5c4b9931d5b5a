/*
 * Empty marker interface that tags types as view states.
 */
package com.syrolio.ui.util

interface ViewState
