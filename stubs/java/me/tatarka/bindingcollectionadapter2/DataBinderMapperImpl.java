/*
 * Stand-in for the data-binding mapper generated into the library me.tatarka.bindingcollectionadapter2, which is not served: the app
 * binds none of that library's layouts here, so it maps none.
 */
package me.tatarka.bindingcollectionadapter2;

public class DataBinderMapperImpl extends androidx.databinding.MergedDataBinderMapper {
}
