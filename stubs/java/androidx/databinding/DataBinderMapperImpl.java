/*
 * Stand-in for the class the data-binding compiler generates into the app (absent here): the merged
 * mapper DataBindingUtil uses, handing on to the app's own com.sylatro.DataBinderMapperImpl.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.sylatro.DataBinderMapperImpl());
    }
}
