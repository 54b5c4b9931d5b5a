package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this exact name. It hands every layout lookup to the app's
 * own mapper, com.syrolio.DataBinderMapperImpl, and to the mappers that one depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.syrolio.DataBinderMapperImpl());
  }
}
