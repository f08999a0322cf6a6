/*
 * Stand-in for the chenenyu Router's @Route annotation (no registry serves it): names the routes a page answers to.
 * Kept at run time, so the app's page router (navigation.Navigator) finds each page from its manifest entry.
 */
package com.chenenyu.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Route {
    String[] value();
}
