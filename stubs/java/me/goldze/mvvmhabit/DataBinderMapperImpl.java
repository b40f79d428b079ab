/*
 * Stand-in for the data-binding mapper generated into the library me.goldze.mvvmhabit, which is not served: the app
 * binds none of that library's layouts here, so it maps none.
 */
package me.goldze.mvvmhabit;

public class DataBinderMapperImpl extends androidx.databinding.MergedDataBinderMapper {
}
