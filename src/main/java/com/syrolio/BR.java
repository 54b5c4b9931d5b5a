package com.syrolio;

/**
 * Ids of the bindable variables used by the data-binding layouts. The values match
 * DataBinderMapperImpl.InnerBrLookup, which turns them back into names.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;

  public static final int viewmodel = 2;
}
