package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: it merges the app module's mapper, which in turn brings in
 * its dependencies' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dormetro.notebook.DataBinderMapperImpl());
  }
}
