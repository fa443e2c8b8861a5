package app.contentmanagement

/** CurriculumAdapter's name for its differ's list listener. */
typealias ItemsListListener = ContentsListListener
