package app.parcel.creators

/** Made and dropped by LessonListFragment when its list is set up; it holds nothing. */
class ItemCreator
