package app.filemanage

/** A row of the file picker's grid: a [DateHeader] or a [FileCell]. */
abstract class FileListItem
