package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil creates by this name; it merges the app module's mapper,
 * which pulls in the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quavoza.kingkongcar.DataBinderMapperImpl());
  }
}
