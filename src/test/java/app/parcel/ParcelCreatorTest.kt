package app.parcel

import android.app.Application
import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.ixvivan.common.net.exception.CommonException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ParcelCreatorTest {
    private fun roundTrip(kind: Int, write: (Parcel) -> Unit): Any {
        val parcel = Parcel.obtain()
        try {
            write(parcel)
            parcel.setDataPosition(0)
            return ParcelCreator(kind).createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    private fun Parcelable.written(): (Parcel) -> Unit = { writeToParcel(it, 0) }

    @Test
    fun eachKindReadsBackWhatItsClassWrote() {
        val error = roundTrip(3) { it.writeInt(404); it.writeString("not found") } as CommonException
        assertEquals(404, error.code)
        assertEquals("not found", error.message)

        val validator = DateValidatorPointForward.from(1_700_000_000_000L)
        assertEquals(validator, roundTrip(5, validator.written()))

        val constraints = CalendarConstraints.Builder()
            .setStart(1_600_000_000_000L).setEnd(1_700_000_000_000L).setValidator(validator).build()
        assertEquals(constraints, roundTrip(4, constraints.written()))

        assertEquals(3, ParcelCreator(4).newArray(3).size)
        assertThrows(IllegalArgumentException::class.java) { roundTrip(6) {} }
    }
}
