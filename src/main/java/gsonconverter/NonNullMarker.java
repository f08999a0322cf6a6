/*
 * Empty interface carrying Retrofit's EverythingIsNonNull annotation; with no members,
 * implementing it adds no behavior.
 */
package gsonconverter;

import retrofit2.internal.EverythingIsNonNull;

@EverythingIsNonNull
public interface NonNullMarker {
}
