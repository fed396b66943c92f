// Stand-in for material's package-private NavigationBarPresenter.SavedState, under the name
// ParcelCreator gives it: the selected item id and the badges' saved states.
package app.menu

import com.google.android.material.internal.ParcelableSparseArray

class MenuSavedState {
    var selectedId = 0
    var childStates: ParcelableSparseArray? = null
}
