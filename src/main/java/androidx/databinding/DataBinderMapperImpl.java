package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads: the app's mapper, which brings in the libraries' mappers
 * through its collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.dorvoza.readawrite.DataBinderMapperImpl());
    }
}
