/*
 * Acts as one Parcelable.Creator for several types, with kind choosing which type a parcel is read
 * into and which typed array newArray creates. Kinds 0 and 4 delegate to the library's own
 * creators. Kinds 1 and 2 read fields into fresh state objects, kind 3 rebuilds a CommonException
 * from an int and a string, and kind 5 builds a forward date validator from a long. Any other kind
 * throws IllegalArgumentException in both methods.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.menu.MenuSavedState
import app.savedstate.ValueSavedState
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.internal.ParcelableSparseArray
import com.ixvivan.common.net.exception.CommonException

class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            0 -> {
                BadgeDrawable.SavedState.CREATOR.createFromParcel(parcel)
            }
            1 -> {
                val savedState = ValueSavedState(parcel)

                // This read comes after whatever the ValueSavedState constructor reads from the
                // same parcel, so the writer must use that same order. A stored value that is not
                // an Int throws ClassCastException.
                savedState.value = parcel.readValue(ValueSavedState::class.java.classLoader) as Int?

                savedState
            }
            2 -> {
                val menuState = MenuSavedState()

                // The selected id is read before the child states, and the writer has to use the
                // same order.
                menuState.selectedId = parcel.readInt()
                menuState.childStates = parcel.readParcelable<ParcelableSparseArray>(MenuSavedState::class.java.classLoader)

                menuState
            }
            3 -> {
                CommonException(parcel.readInt(), parcel.readString())
            }
            4 -> {
                CalendarConstraints.CREATOR.createFromParcel(parcel)
            }
            5 -> {
                DateValidatorPointForward.from(parcel.readLong())
            }
            else -> throw IllegalArgumentException("Unknown parcel kind: $kind")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            0 -> {
                arrayOfNulls<BadgeDrawable.SavedState>(size)
            }
            1 -> {
                arrayOfNulls<ValueSavedState>(size)
            }
            2 -> {
                arrayOfNulls<MenuSavedState>(size)
            }
            3 -> {
                arrayOfNulls<CommonException>(size)
            }
            4 -> {
                arrayOfNulls<CalendarConstraints>(size)
            }
            5 -> {
                arrayOfNulls<DateValidatorPointForward>(size)
            }
            else -> throw IllegalArgumentException("Unknown parcel kind: $kind")
        } as Array<Any?>
    }
}
