package app.api

/**
 * Singleton handed to the lesson activities, which pass it on to their flashcards fragment; no
 * member of it is read.
 */
class FlashcardsApi
