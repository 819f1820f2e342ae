package androidx.databinding;

/** The mapper that the data-binding runtime loads: it hands on to the app's own, com.app.tgtg.DataBinderMapperImpl. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.app.tgtg.DataBinderMapperImpl());
  }
}
