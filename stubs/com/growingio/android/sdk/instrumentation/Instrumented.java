/*
 * Stands in for the Instrumented annotation of the GrowingIO analytics SDK
 * (com.growingio.android.sdk), which is not served. The SDK's build plugin puts it on the methods
 * it hooks (here the click handlers that call VdsAgent.onClick); it carries no data and changes
 * nothing at run time.
 */
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE})
public @interface Instrumented {
}
