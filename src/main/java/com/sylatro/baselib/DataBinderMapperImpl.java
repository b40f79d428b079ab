package com.sylatro.baselib;

/**
 * The base module's data-binding mapper: the base module has no layouts of its own.
 */
public class DataBinderMapperImpl extends androidx.databinding.MergedDataBinderMapper {
}
