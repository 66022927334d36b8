package android.databinding;

/**
 * The app's merged mapper, which DataBindingUtil uses: the app module's mapper and, through its
 * dependencies, those of the libraries.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.melriza.cloudshop.DataBinderMapperImpl());
    }
}
