package com.ixvivan.common.widget.tab

/** Where a tab's icon sits against its title. */
enum class TabIconPosition { TOP, BOTTOM, START, END }
