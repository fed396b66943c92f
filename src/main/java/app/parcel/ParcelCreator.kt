package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.menu.MenuSavedState
import app.savedstate.ValueSavedState
import com.google.android.material.datepicker.CalendarConstraints.DateValidator
import com.google.android.material.datepicker.b
import com.google.android.material.datepicker.e
import com.google.android.material.datepicker.q_2
import com.google.android.material.internal.w
import com.google.android.material.slider.f
import com.google.android.material.slider.g
import com.ixvivan.common.net.exception.CommonException
import java.util.Locale

class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            0 -> {
                val state = FileManageViewModel(0)
                state.alpha = 255
                state.number = -2
                state.maxCharacterCount = -2
                state.maxNumber = -2
                state.isVisible = true

                state.resId = parcel.readInt()
                state.backgroundColor = parcel.readSerializable() as Int?
                state.textColor = parcel.readSerializable() as Int?
                state.textAppearanceResId = parcel.readSerializable() as Int?
                state.shapeAppearanceResId = parcel.readSerializable() as Int?
                state.shapeAppearanceOverlayResId = parcel.readSerializable() as Int?
                state.textShapeAppearanceResId = parcel.readSerializable() as Int?
                state.textShapeAppearanceOverlayResId = parcel.readSerializable() as Int?
                state.alpha = parcel.readInt()
                state.text = parcel.readString()
                state.number = parcel.readInt()
                state.maxCharacterCount = parcel.readInt()
                state.maxNumber = parcel.readInt()
                state.contentDescription = parcel.readString()
                state.contentDescriptionNumberless = parcel.readString()
                state.contentDescriptionQuantityStrings = parcel.readInt()
                state.gravity = parcel.readSerializable() as Int?
                state.horizontalPadding = parcel.readSerializable() as Int?
                state.verticalPadding = parcel.readSerializable() as Int?
                state.horizontalOffsetWithoutText = parcel.readSerializable() as Int?
                state.verticalOffsetWithoutText = parcel.readSerializable() as Int?
                state.horizontalOffsetWithText = parcel.readSerializable() as Int?
                state.verticalOffsetWithText = parcel.readSerializable() as Int?
                state.largeFontVerticalOffsetAdjustment = parcel.readSerializable() as Int?
                state.additionalHorizontalOffset = parcel.readSerializable() as Int?
                state.additionalVerticalOffset = parcel.readSerializable() as Int?
                state.isVisible = parcel.readSerializable() as Boolean?
                state.numberLocale = parcel.readSerializable() as Locale?
                state.autoAdjustToWithinGrandparentBounds = parcel.readSerializable() as Boolean?

                state
            }
            1 -> {
                val savedState = ValueSavedState(parcel)

                savedState.value = parcel.readValue(ValueSavedState::class.java.classLoader) as Int?

                savedState
            }
            2 -> {
                val menuState = MenuSavedState()

                menuState.selectedId = parcel.readInt()
                menuState.childStates = parcel.readParcelable<w>(MenuSavedState::class.java.classLoader)

                menuState
            }
            3 -> {
                CommonException(parcel.readInt(), parcel.readString())
            }
            4 -> {
                val first = parcel.readParcelable<q_2>(q_2::class.java.classLoader)
                val second = parcel.readParcelable<q_2>(q_2::class.java.classLoader)
                val third = parcel.readParcelable<q_2>(q_2::class.java.classLoader)
                val dateValidator = parcel.readParcelable<DateValidator>(DateValidator::class.java.classLoader)
                val value = parcel.readInt()

                b(first, second, dateValidator, third, value)
            }
            5 -> {
                e(parcel.readLong())
            }
            6 -> {
                q_2.b(parcel.readInt(), parcel.readInt())
            }
            7 -> {
                val sliderState = f(parcel)

                sliderState.a = parcel.readFloat()
                sliderState.b = parcel.readFloat()

                sliderState.c = ArrayList()
                parcel.readList(sliderState.c, Float::class.java.classLoader)

                sliderState.d = parcel.readFloat()
                sliderState.e = parcel.createBooleanArray()!![0]

                sliderState
            }
            else -> {
                g(parcel)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            0 -> {
                arrayOfNulls<FileManageViewModel>(size)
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
                arrayOfNulls<b>(size)
            }
            5 -> {
                arrayOfNulls<e>(size)
            }
            6 -> {
                arrayOfNulls<q_2>(size)
            }
            7 -> {
                arrayOfNulls<f>(size)
            }
            else -> {
                arrayOfNulls<g>(size)
            }
        } as Array<Any?>
    }
}
