package androidx.databinding;

/**
 * The app's root data-binding mapper, which DataBindingUtil creates. It joins the app module's
 * mapper; that one names the mappers of the other modules, which are added in turn.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ixrito.com.DataBinderMapperImpl());
    }
}
