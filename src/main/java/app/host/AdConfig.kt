package app.host

/** One ad request's slot: its code id and the wanted size in dp (0: as wide as the screen, any height). */
data class AdConfig(val codeId: String, val width: Float = 0f, val height: Float = 0f)
