/*
 * Reads T's static CREATOR field by reflection, with reified T supplying the class; a null or
 * non-Creator value raises IllegalArgumentException.
 */
package parcel.creator

import android.os.Parcelable

inline fun <reified T : Parcelable> getCreator(): Parcelable.Creator<T> {
    return T::class.java.getDeclaredField("CREATOR").run {
        (get(null) as? Parcelable.Creator<T>)
            ?: throw IllegalArgumentException("Could not access CREATOR field in class ${T::class.simpleName}")

    }
}
