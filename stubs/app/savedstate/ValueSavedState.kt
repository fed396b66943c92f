// Stand-in for material's MaterialCheckBox saved state (absent from material 1.4.0, the newest material
// that Debian's aapt links here), under the name ParcelCreator gives it: the view's super state, then
// the value ParcelCreator reads after it.
package app.savedstate

import android.os.Parcel
import android.view.View

class ValueSavedState(parcel: Parcel) : View.BaseSavedState(parcel) {
    var value: Int? = null
}
