package androidx.databinding;

/**
 * What the data-binding compiler generates for the app: DataBindingUtil creates it and it adds the
 * app's layout mapper (which brings the base adapters mapper through collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.elrolix.light.DataBinderMapperImpl());
    }
}
