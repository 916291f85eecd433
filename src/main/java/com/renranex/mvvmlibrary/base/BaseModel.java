package com.renranex.mvvmlibrary.base;

/**
 * Base of the data sources that view models read through (SocialApiRepository).
 */
public class BaseModel {
}
