/*
 * Stand-in for the data-binding mapper generated into the library me.tatarka.bindingcollectionadapter2.recyclerview, which is not served: the app
 * binds none of that library's layouts here, so it maps none.
 */
package me.tatarka.bindingcollectionadapter2.recyclerview;

public class DataBinderMapperImpl extends androidx.databinding.MergedDataBinderMapper {
}
