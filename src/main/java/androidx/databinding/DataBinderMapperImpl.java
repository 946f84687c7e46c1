package androidx.databinding;

/** The mapper DataBindingUtil loads (normally generated): it hands lookups to the app module's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.common.module.DataBinderMapperImpl());
    }
}
