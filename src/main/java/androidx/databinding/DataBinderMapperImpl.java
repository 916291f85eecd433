package androidx.databinding;

/**
 * What the Android Gradle plugin generates: the mapper that DataBindingUtil creates, merging the
 * app module's mapper (com.lianlwl.erpang.DataBinderMapperImpl).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lianlwl.erpang.DataBinderMapperImpl());
    }
}
