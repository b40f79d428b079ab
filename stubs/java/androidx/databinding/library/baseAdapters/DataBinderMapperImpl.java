/*
 * Stand-in for the data-binding mapper generated into the library androidx.databinding.library.baseAdapters, which is not served: the app
 * binds none of that library's layouts here, so it maps none.
 */
package androidx.databinding.library.baseAdapters;

public class DataBinderMapperImpl extends androidx.databinding.MergedDataBinderMapper {
}
