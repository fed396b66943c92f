package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up by this name: the app's mapper and, through its
 * dependencies, those of the libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.solleren.xiaotu.DataBinderMapperImpl());
    }
}
