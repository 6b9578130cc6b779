/*
 * Construction registers only the app's mapper, so every binding lookup goes through that mapper
 * or the mappers it collects.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates at class load; the build tool normally generates it. It
 * hands every layout lookup to the app's mapper, which in turn brings in the library adapters'
 * mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.raltevik.epicon.DataBinderMapperImpl());
  }
}
