package com.zenrivik;

/**
 * The capture module's data-binding mapper: its layouts use view binding only, so it binds none and
 * every lookup falls through to the other mappers.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
